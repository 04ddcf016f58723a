/*
 * Click handler for the crop screen: type 0 cancels and closes it, and any other type saves the
 * cropped image and returns it to the caller. Saving takes the bitmap from the crop view, writes
 * it as a JPEG into the app cache, wraps the file in a FileProvider content URI and finishes with
 * RESULT_OK, carrying that URI under cropped_image_uri.
 */
package app.avatar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tordadex.xmy_client.component.change_avatar.ImageCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import kotlin.io.CloseableKt;

public final class CropClickListener implements View.OnClickListener {
    public final ImageCropActivity activity;
    public final int type;

    public CropClickListener(ImageCropActivity imageCropActivity, int type) {
        this.type = type;
        this.activity = imageCropActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Activity activity = this.activity;
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            default:
                ImageCropActivity imageCropActivity = this.activity;
                Log.d("ImageCrop", "用户点击确定按钮，开始裁剪");
                try {
                    Bitmap croppedBitmap = imageCropActivity.getBinding().cropImageView.getCroppedBitmap();
                    // A null crop shows a toast and leaves the screen open, so the user can try
                    // again.
                    if (croppedBitmap == null) {
                        Toast.makeText(imageCropActivity, "裁剪失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File dir = new File(imageCropActivity.getCacheDir(), "cropped_avatars");
                    // The result of mkdirs is not checked; if the folder cannot be made, opening
                    // the stream throws and the outer catch reports it.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The millisecond timestamp gives each save its own name, as in
                    // cropped_avatar_<millis>.jpg, so earlier crops are not overwritten.
                    File file = new File(dir, "cropped_avatar_" + System.currentTimeMillis() + ".jpg");
                    OutputStream stream = new FileOutputStream(file);
                    // the stream is closed on both paths, passing on the failure that occurred while writing
                    try {
                        // Quality 90 is on the JPEG scale of 0 to 100.
                        croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                        stream.flush();
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(stream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(stream, null);
                    // The authority must match a FileProvider declared as package name plus
                    // ".provider"; otherwise getUriForFile throws and the catch below shows the
                    // failure toast.
                    Uri uri = FileProvider.getUriForFile(imageCropActivity, imageCropActivity.getApplicationContext().getPackageName() + ".provider", file);
                    Intent intent = new Intent();
                    intent.putExtra("cropped_image_uri", uri);
                    // Lets the receiving activity read the content URI without direct access to
                    // the cache file.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    imageCropActivity.setResult(Activity.RESULT_OK, intent);
                    imageCropActivity.finish();
                    Log.d("ImageCrop", "图片裁剪完成，保存到私有目录: " + uri);
                    return;
                } catch (Exception e) {
                    Log.e("ImageCrop", "裁剪保存失败", e);
                    Toast.makeText(imageCropActivity, "裁剪保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
