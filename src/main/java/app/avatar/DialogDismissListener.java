/*
 * Click listener that closes a bottom-sheet dialog. Both the 0 branch and the branch for any other
 * type call dismiss, so the type value never changes what a click does; the listener only holds a
 * reference to the dialog it closes.
 */
package app.avatar;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final int type;
    public final BottomSheetDialog dialog;

    public DialogDismissListener(BottomSheetDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BottomSheetDialog dialog = this.dialog;
                dialog.dismiss();
                return;
            default:
                BottomSheetDialog dialog2 = this.dialog;
                dialog2.dismiss();
                return;
        }
    }
}
