/*
 * Handles confirm-order clicks with two actions chosen by kind: kind 0 opens
 * FamilyMemberInfoActivity, and any other kind opens the payment type picker.
 */
package app.confirmorder.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderActivity;
import com.tordadex.xmy_client.component.confirm_order.PayTypeSelectHandler;
import com.tordadex.xmy_client.component.confirm_order.PayTypeDialog;
import com.tordadex.xmy_client.component.family_member_info.FamilyMemberInfoActivity;

final public class ConfirmOrderClickListener implements View.OnClickListener {
    public final int kind;
    public final ConfirmOrderActivity activity;

    public ConfirmOrderClickListener(ConfirmOrderActivity confirmOrderActivity, int kind) {
        this.kind = kind;
        this.activity = confirmOrderActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Context context = this.activity;
                // The screen is started from the activity itself, so no new-task flag is needed.
                context.startActivity(new Intent(context, FamilyMemberInfoActivity.class));
                return;
            }
            default: {
                ConfirmOrderActivity activity = this.activity;
                // A new PayTypeDialog is built on each click, and its selection goes to a
                // PayTypeSelectHandler bound to this activity. The ChoosePayTypeDialog tag lets
                // the fragment manager find the shown instance.
                PayTypeDialog payTypeDialog = new PayTypeDialog();
                payTypeDialog.setOnSelected(new PayTypeSelectHandler(activity));
                payTypeDialog.show(activity.getSupportFragmentManager(), "ChoosePayTypeDialog");
                return;
            }
        }
    }
}
