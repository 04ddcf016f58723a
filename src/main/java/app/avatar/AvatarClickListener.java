/*
 * Handles clicks on the avatar-change screen, with the constructor's type choosing the action: 0
 * closes the activity, and any other value shows an explanatory top toast about camera use, then
 * posts an AvatarPermissionTask of type 2, whose default branch requests the camera permission.
 */
package app.avatar;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.tordadex.xmy_client.component.change_avatar.ChangeAvatarActivity;

import app.location.core.TopToast;

public final class AvatarClickListener implements View.OnClickListener {
    public final ChangeAvatarActivity activity;
    public final int type;

    public AvatarClickListener(ChangeAvatarActivity changeAvatarActivity, int type) {
        this.type = type;
        this.activity = changeAvatarActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Activity activity = this.activity;
                activity.finish();
                return;
            default:
                ChangeAvatarActivity changeAvatarActivity = this.activity;
                Log.d("ChangeAvatarActivity", "准备显示相机权限说明弹窗");
                // The toast goes first so the explanation is already on screen when the system
                // permission dialog appears over it.
                TopToast.Companion.show(changeAvatarActivity, "相机权限使用说明",
                        "用于拍摄照片设置为您的个人头像，让其他用户更好地认识您。");
                // request the camera permission shortly after the explanation is shown
                changeAvatarActivity.getWindow().getDecorView().postDelayed(new AvatarPermissionTask(changeAvatarActivity, 2), 100L);
                return;
        }
    }
}
