/*
 * Adjusts a bottom sheet dialog's drag behavior when the dialog is shown, and the kind passed in
 * picks the variant. It finds the sheet container through the Material design_bottom_sheet id, so
 * it has to be registered as the dialog's show listener rather than run before the dialog is on
 * screen.
 */
package app.confirmorder.listeners;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.confirm_order.PayTypeDialog;

final public class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        // Kind 0 opens the sheet fully expanded, and every other kind leaves the opening state
        // alone.
        switch (this.kind) {
            case 0: {
                AppCompatDialog sheetDialog = this.dialog;
                FrameLayout frameLayout = sheetDialog.findViewById(R.id.design_bottom_sheet);
                // If the container is missing, the dialog is left untouched.
                if (frameLayout != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
                    // With collapsing skipped, dragging the sheet down hides it instead of
                    // stopping at the peek height.
                    behavior.setSkipCollapsed(true);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
                return;
            }
            default: {
                AppCompatDialog sheetDialog = this.dialog;
                FrameLayout frameLayout = sheetDialog.findViewById(R.id.design_bottom_sheet);
                if (frameLayout != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
                    behavior.setSkipCollapsed(true);
                    return;
                }
                return;
            }
        }
    }
}
