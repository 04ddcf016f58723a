/*
 * Runnable posted against the avatar-change activity whose type selects one of four jobs: 0 resets
 * the avatar preview's zoom, 1 and 2 request storage read access, and any other value finishes the
 * activity.
 */
package app.avatar;

import android.app.Activity;
import android.util.Log;

import com.tordadex.xmy_client.component.change_avatar.ChangeAvatarActivity;
import com.tordadex.xmy_client.databinding.ActivityChangeAvatarBinding;

import androidx.core.app.ActivityCompat;
import app.ui2.BaseBindingActivity;

public final class AvatarTask implements Runnable {
    public final ChangeAvatarActivity activity;
    public final int type;

    public AvatarTask(ChangeAvatarActivity changeAvatarActivity, int type) {
        this.type = type;
        this.activity = changeAvatarActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                BaseBindingActivity baseBindingActivity = this.activity;
                ((ActivityChangeAvatarBinding) baseBindingActivity.getBinding()).pvAvatar.setScale(1.0f);
                Log.d("ChangeAvatar", "图片缩放重置完成");
                return;
            case 1:
                ChangeAvatarActivity changeAvatarActivity = this.activity;
                // Both storage cases use REQUEST_STORAGE_PERMISSION, so the result handler cannot
                // tell them apart by code; this case asks for the newer READ_MEDIA_IMAGES, while
                // case 2 asks for the older read/write pair.
                ActivityCompat.requestPermissions(changeAvatarActivity, new String[]{"android.permission.READ_MEDIA_IMAGES"}, changeAvatarActivity.REQUEST_STORAGE_PERMISSION);
                return;
            case 2:
                ChangeAvatarActivity changeAvatarActivity2 = this.activity;
                ActivityCompat.requestPermissions(changeAvatarActivity2, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, changeAvatarActivity2.REQUEST_STORAGE_PERMISSION);
                return;
            default:
                Activity activity = this.activity;
                activity.finish();
                return;
        }
    }
}
