/*
 * Routes clicks on the account setting screen by the integer action fixed at construction. One
 * branch opens personal info when a session is logged in and otherwise shows a login prompt
 * dialog. One logs out and closes the screen, three open WebViewActivity on different agreement
 * tabs, and any other value opens LoginActivity. The prompt dialog gets a new instance of this
 * listener as its listener, so confirming it re-enters onClick with another action value.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.tordadex.AppContext;
import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.account_setting.AccountSettingActivity;
import com.tordadex.xmy_client.component.agreement.WebViewActivity;
import com.tordadex.xmy_client.component.login.LoginActivity;
import com.tordadex.xmy_client.component.personal_info.PersonalInfoActivity;

import app.auth.UserSession;
import ui.dialog.CommonDialogFragment;

/**
 * Click handler for the account setting screen; the action index selects what the click does.
 */
public final class AccountSettingClickListener implements View.OnClickListener {
    /**
     * Compared against AccountSettingActivity constants in onClick; a value that matches none of
     * them falls through to the default branch.
     */
    public final int action;

    public final AccountSettingActivity activity;

    public AccountSettingClickListener(AccountSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case AccountSettingActivity.PERSONAL_INFO: {
                AccountSettingActivity activity = this.activity;
                // The login check happens at click time rather than at construction, so a listener
                // built before login still routes to personal info once the session is logged in.
                if (UserSession.INSTANCE.isLoggedIn()) {
                    activity.startActivity(new Intent(activity, PersonalInfoActivity.class));
                } else {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    // When there is no fragment manager, the click does nothing: it neither opens
                    // a screen nor shows the prompt.
                    if (supportFragmentManager != null) {
                        CommonDialogFragment dialog = CommonDialogFragment.Companion.newInstance(supportFragmentManager);
                        dialog.messageRes = R.string.login_prompt;
                        dialog.cancelText = R.string.ignore;
                        // confirming the prompt opens the login screen (default action)
                        dialog.listener = new AccountSettingClickListener(activity, 5);
                        dialog.show();
                    }
                }
                return;
            }
            case AccountSettingActivity.LOG_OUT: {
                Activity activity2 = this.activity;
                // Logout runs on the application-wide instance before finish(), so the session is
                // cleared before this screen closes.
                AppContext.Companion.getInstance().logout();
                activity2.finish();
                return;
            }
            case AccountSettingActivity.SERVICE_TERM: {
                Context context = this.activity;
                // The three agreement branches differ only in the extra_default_tab value, with
                // the same title and tabs flag, so adding another page means copying this block
                // with a new tab key.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("extra_title", "用户协议");
                intent.putExtra("extra_show_tabs", true);
                intent.putExtra("extra_default_tab", "service_terms");
                context.startActivity(intent);
                return;
            }
            case AccountSettingActivity.VIP_PROTOCOL: {
                Context context2 = this.activity;
                Intent intent2 = new Intent(context2, WebViewActivity.class);
                intent2.putExtra("extra_title", "用户协议");
                intent2.putExtra("extra_show_tabs", true);
                intent2.putExtra("extra_default_tab", "vip_agreement");
                context2.startActivity(intent2);
                return;
            }
            case AccountSettingActivity.SERVICE_COMMITMENT: {
                Context context3 = this.activity;
                Intent intent3 = new Intent(context3, WebViewActivity.class);
                intent3.putExtra("extra_title", "用户协议");
                intent3.putExtra("extra_show_tabs", true);
                intent3.putExtra("extra_default_tab", "bathing_commitment");
                context3.startActivity(intent3);
                return;
            }
            default: {
                Context context4 = this.activity;
                // Reached both by direct clicks with an unmatched action and by the confirm click
                // of the login prompt built above.
                context4.startActivity(new Intent(context4, LoginActivity.class));
                return;
            }
        }
    }
}
