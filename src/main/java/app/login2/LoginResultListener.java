package app.login2;

import androidx.appcompat.app.AppCompatActivity;

import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.login.LoginActivity;
import com.tordadex.xmy_client.databinding.ActivityLoginBinding;
import app.auth.UserSession;

/**
 * Only the activity-result callback is shown. It needs target to be a LoginActivity and does not
 * read type.
 */
public final class LoginResultListener implements com.google.android.material.tabs.c.b_2, androidx.activity.result.b_2 {
    public final int type;
    public final Object target;

    public LoginResultListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void a(Object o) {
        LoginActivity activity = (LoginActivity) target;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) o;
        // Any result other than OK leaves both flags and the checkbox unchanged.
        if (result.a == AppCompatActivity.RESULT_OK) {
            activity.agreementBrowsed = true;
            // 保存协议已查看标志
            UserSession.INSTANCE.putBoolean("agreement_browsed_for_login", true);
            activity.agreed = true;
            ((ActivityLoginBinding) activity.getBinding()).checkbox.setImageResource(R.drawable.picture_icon_sel_small);
        }
    }
}
