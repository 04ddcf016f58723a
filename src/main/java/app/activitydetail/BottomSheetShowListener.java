/*
 * Makes a BottomSheetDialog open fully expanded as soon as it is shown. The dialog is captured
 * when the listener is built, and onShow uses that reference, not the DialogInterface argument. It
 * looks up the sheet's container by the Material design_bottom_sheet id and changes that
 * container's behavior.
 */
package app.activitydetail;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * BottomSheet显示监听器
 * 实现DialogInterface.OnShowListener接口，专门处理BottomSheetDialog的显示事件
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog d = dialog;
        
        int bottomSheetId = com.tordadex.xmy_client.R.id.design_bottom_sheet; // Material组件底部表单ID
        android.widget.FrameLayout bottomSheet = d.findViewById(bottomSheetId);
        // If the container is not found, the sheet keeps its default state. Skipping the collapsed
        // state also means a drag down hides the sheet instead of stopping half open.
        if (bottomSheet != null) {
            BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setSkipCollapsed(true);
            // 展开底部表单
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
