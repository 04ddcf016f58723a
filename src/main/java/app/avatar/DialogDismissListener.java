package app.avatar;

import android.view.View;

import com.tordadex.xmy_client.component.change_avatar.ChangeAvatarActivity;
import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Handles a click by dismissing the held dialog. Every type value dismisses the same way, so the
 * type does not change the outcome.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int type;
    public final BottomSheetDialog dialog;

    public DialogDismissListener(BottomSheetDialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BottomSheetDialog dialog = this.dialog;
                int i = ChangeAvatarActivity.DEFAULT_REQUEST;
                dialog.dismiss();
                return;
            default:
                BottomSheetDialog dialog2 = this.dialog;
                int i2 = ConfirmOrderActivity.ERROR_NONE;
                dialog2.dismiss();
                return;
        }
    }
}
