/*
 * Requests image read access for the confirm-order screen when run, with the kind choosing the
 * permission set. Both sets use request code 101, so results for either arrive under the same
 * code.
 */
package app.confirmorder.listeners;

import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderActivity;

import androidx.core.app.ActivityCompat;

final public class StoragePermissionRequester implements Runnable {
    public final int kind;
    public final ConfirmOrderActivity activity;

    public StoragePermissionRequester(ConfirmOrderActivity confirmOrderActivity, int kind) {
        this.kind = kind;
        this.activity = confirmOrderActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ConfirmOrderActivity activity = this.activity;
                // Kind 0 asks only for READ_MEDIA_IMAGES, the media permission used from Android
                // 13 on. Other kinds ask for the older read and write storage pair.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_IMAGES"}, 101);
                return;
            }
            default: {
                ConfirmOrderActivity activity = this.activity;
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 101);
                return;
            }
        }
    }
}
