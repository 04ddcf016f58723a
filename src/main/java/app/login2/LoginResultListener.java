/*
 * Handles the result of an activity launched from the login screen: on RESULT_OK it marks the
 * agreement as browsed, saves that flag in the user session under agreement_browsed_for_login,
 * sets the agreed state and shows the selected checkbox icon.
 */
package app.login2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.login.LoginActivity;
import app.auth.UserSession;

public final class LoginResultListener implements ActivityResultCallback<ActivityResult> {
    public final int type;
    public final Object target;

    public LoginResultListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // The target must be a LoginActivity or this cast throws ClassCastException; any other
        // result code leaves the screen unchanged.
        LoginActivity activity = (LoginActivity) target;
        if (result.getResultCode() == AppCompatActivity.RESULT_OK) {
            activity.setAgreementBrowsed(true);
            // 保存协议已查看标志
            UserSession.INSTANCE.putBoolean("agreement_browsed_for_login", true);
            activity.setAgreed(true);
            activity.getBinding().checkbox.setImageResource(R.drawable.picture_icon_sel_small);
        }
    }
}
