/*
 * Handles the deregistration and remaining agreement clicks of the account setting screen, chosen
 * by the action fixed at construction. The DEREGISTER branch only shows a confirmation dialog
 * whose listener is another instance of this class, so the deregistration itself runs in the
 * default branch when that dialog's click arrives. Three branches open WebViewActivity on the
 * privacy, payment and bathing agreement tabs with the same title and tabs flag as the other
 * listener. The default branch depends on the activity's viewModel having been assigned before any
 * click.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.account_setting.AccountSettingActivity;
import com.tordadex.xmy_client.component.agreement.WebViewActivity;

import ui.dialog.CommonDialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the account setting screen covering deregistration and further agreement pages.
 */
public final class AccountSettingDeregisterListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values matching no AccountSettingActivity constant used here
     * all lead to deregistration.
     */
    public final int action;

    public final AccountSettingActivity activity;

    public AccountSettingDeregisterListener(AccountSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case AccountSettingActivity.DEREGISTER: {
                AccountSettingActivity activity = this.activity;
                CommonDialogFragment.Companion companion = CommonDialogFragment.Companion;
                // Unlike the personal info prompt in AccountSettingClickListener, the fragment
                // manager is passed on without a null check.
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                CommonDialogFragment dialog = companion.newInstance(supportFragmentManager);
                dialog.reset();
                dialog.messageRes = R.string.deregister_confirm;
                // confirming runs the deregistration (default action)
                dialog.listener = new AccountSettingDeregisterListener(activity, 4);
                dialog.show();
                return;
            }
            case AccountSettingActivity.PRIVACY_POLICY: {
                Context context = this.activity;
                // Same pattern as the agreement branches in AccountSettingClickListener; only the
                // tab key changes between these three blocks.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("extra_title", "用户协议");
                intent.putExtra("extra_show_tabs", true);
                intent.putExtra("extra_default_tab", "privacy_policy");
                context.startActivity(intent);
                return;
            }
            case AccountSettingActivity.PAYMENT_PROTOCOL: {
                Context context2 = this.activity;
                Intent intent2 = new Intent(context2, WebViewActivity.class);
                intent2.putExtra("extra_title", "用户协议");
                intent2.putExtra("extra_show_tabs", true);
                intent2.putExtra("extra_default_tab", "payment_agreement");
                context2.startActivity(intent2);
                return;
            }
            case AccountSettingActivity.NURSING_AGREEMENT: {
                Context context3 = this.activity;
                Intent intent3 = new Intent(context3, WebViewActivity.class);
                intent3.putExtra("extra_title", "用户协议");
                intent3.putExtra("extra_show_tabs", true);
                intent3.putExtra("extra_default_tab", "bathing_agreement");
                context3.startActivity(intent3);
                return;
            }
            // This branch runs with no confirmation of its own; the dialog from the DEREGISTER case reaches it
            // by passing 4.
            default: {
                AccountSettingActivity activity2 = this.activity;
                // viewModel is read at click time; if the activity never assigned it, the branch
                // below throws instead of deregistering.
                AccountSettingViewModel accountSettingViewModel = activity2.viewModel;
                if (accountSettingViewModel != null) {
                    // launches the deregistration in the view model's scope
                    accountSettingViewModel.deregister();
                    return;
                } else {
                    // This call throws an exception naming the property, so the throw on the next
                    // line is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }
    }
}
