/*
 * Runnable posted against the avatar screen to ask for access. Type 0 and any unlisted value, such
 * as the 2 posted by AvatarClickListener, request CAMERA under the activity's
 * REQUEST_CAMERA_PERMISSION code. Type 1 instead opens the system all-files-access settings page
 * for this app.
 */
package app.avatar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tordadex.xmy_client.component.change_avatar.ChangeAvatarActivity;

import androidx.core.app.ActivityCompat;

public final class AvatarPermissionTask implements Runnable {
    public final ChangeAvatarActivity activity;
    public final int type;

    public AvatarPermissionTask(ChangeAvatarActivity changeAvatarActivity, int type) {
        this.type = type;
        this.activity = changeAvatarActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeAvatarActivity changeAvatarActivity;
        switch (this.type) {
            case 0:
                changeAvatarActivity = this.activity;
                // The grant or denial arrives later through the activity's permission-result
                // callback, matched by this request code.
                ActivityCompat.requestPermissions(changeAvatarActivity, new String[]{"android.permission.CAMERA"}, changeAvatarActivity.REQUEST_CAMERA_PERMISSION);
                return;
            case 1:
                Context context = this.activity;
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                // The package: URI built from this app's package name opens the settings page for
                // this app rather than the general list.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return;
            default:
                changeAvatarActivity = this.activity;
                ActivityCompat.requestPermissions(changeAvatarActivity, new String[]{"android.permission.CAMERA"}, changeAvatarActivity.REQUEST_CAMERA_PERMISSION);
                return;
        }
    }
}
