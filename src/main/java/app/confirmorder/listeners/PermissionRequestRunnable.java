/*
 * A deferred permission step for the confirm-order screen, posted to run later, as
 * ConfirmOrderActionListener does with kind 2. Kind 1 opens the system all-files-access settings
 * page, and every other kind requests the camera permission.
 */
package app.confirmorder.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderActivity;

import androidx.core.app.ActivityCompat;

final public class PermissionRequestRunnable implements Runnable {
    public final int kind;
    public final ConfirmOrderActivity activity;

    public PermissionRequestRunnable(ConfirmOrderActivity confirmOrderActivity, int kind) {
        this.kind = kind;
        this.activity = confirmOrderActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ConfirmOrderActivity activity = this.activity;
                // The answer arrives in the activity's permission result callback under
                // REQUEST_CAMERA_PERMISSION.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, activity.REQUEST_CAMERA_PERMISSION);
                return;
            }
            case 1: {
                Context context = this.activity;
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                // The package: URI points the settings page at this app rather than at the general
                // app list.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return;
            }
            default: {
                ConfirmOrderActivity activity = this.activity;
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, activity.REQUEST_CAMERA_PERMISSION);
                return;
            }
        }
    }
}
