/*
 * Handles two click actions on the activity detail screen. Action 0 checks the session and then
 * either starts loading family members or shows a login prompt. Any other action opens the login
 * screen. The prompt is given a new instance with action 1 as its listener, so confirming it leads
 * to the login screen. The prompt is stored in the activity's dialog field so that a later click
 * can tell whether one is already showing.
 */
package app.activitydetail;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.annotation.NonNull;

import app.auth.UserSession;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.activitydetail.DetailContentActivity;
import com.tordadex.xmy_client.component.activitydetail.DetailContentActivity.FamilyMembersLoader;
import com.tordadex.xmy_client.component.login.LoginActivity;
import ui.dialog.CommonDialogFragment;

public final class DetailActivityClickListener implements View.OnClickListener {

    /**
     * 0 runs the register-continue flow, and every other value opens the login screen.
     */
    public final int action;

    @NonNull
    public final DetailContentActivity activity;

    public DetailActivityClickListener(@NonNull DetailContentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                handleClickRegisterContinue(activity);
                break;
            default:
                handleClickLoginNow(activity);
                break;
        }
    }

    /**
     * Both the start and the not-logged-in branch return early on a finishing or destroyed
     * activity, because a dialog or coroutine started then would have no live activity to use.
     */
    private static void handleClickRegisterContinue(@NonNull DetailContentActivity activity) {
        // 检查Activity状态
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // 首先关闭可能已打开的对话框
        activity.dismissDialogs();

        // 使用UserSession检查登录状态
        String openId = UserSession.INSTANCE.getOpenId();
        boolean isLogin = UserSession.INSTANCE.isLoggedIn();
        
        Log.d("DetailContentActivity", "登录状态检查：");
        Log.d("DetailContentActivity", "openId=" + openId);
        Log.d("DetailContentActivity", "isLogin=" + isLogin);

        if (isLogin) {
            // 已登录用户，在生命周期作用域中启动加载协程
            Log.d("DetailContentActivity", "开始请求未注册家庭成员列表");
            // The coroutine runs in the activity's lifecycle scope, so it is cancelled when the
            // activity is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FamilyMembersLoader(activity, null));
        } else {
            // 检查Activity是否已经处于可以显示对话框的状态
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // 先关闭现有对话框再显示新对话框
            try {
                // 检查现有对话框状态
                if (activity.dialog instanceof CommonDialogFragment) {
                    // If a CommonDialogFragment is attached and its dialog is visible, the click
                    // returns here, so repeated taps do not stack login prompts.
                    boolean isAdded = activity.dialog != null && activity.dialog.isAdded();
                    if (isAdded) {
                        boolean isShowing = activity.dialog != null && 
                                           activity.dialog.getDialog() != null && 
                                           activity.dialog.getDialog().isShowing();
                        if (isShowing) {
                            return; // 不要显示新的登录对话框
                        }
                    }
                }

                // 关闭已有的对话框后再显示新对话框
                activity.dismissDialogs();

                CommonDialogFragment loginDialog = CommonDialogFragment.Companion.newInstance(activity.getSupportFragmentManager());
                loginDialog.messageRes = R.string.login_prompt;
                loginDialog.cancelText = R.string.ignore;
                // Action 1 makes the dialog's button call handleClickLoginNow.
                loginDialog.listener = new DetailActivityClickListener(activity, 1);

                // The dialog is stored before show() so the visibility check above finds it on the
                // next click.
                activity.dialog = loginDialog;
                loginDialog.show();
            } catch (Exception e) {
                // A failure while building or showing the prompt is only logged, and the click
                // then ends with no dialog.
                Log.e("DetailContentActivity", "显示登录对话框失败", e);
            }
        }
    }

    /**
     * This takes any Context, and the login screen is started with no extra flags or extras.
     */
    private static void handleClickLoginNow(@NonNull Context activity) {
        // 跳转到登录页面
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        activity.startActivity(loginIntent);
    }
}
