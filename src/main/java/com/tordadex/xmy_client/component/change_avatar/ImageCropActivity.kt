/*
 * Loads the image whose Uri arrives in the image_uri extra into the crop view and wires the
 * cancel, reset and confirm buttons to listeners that each receive this activity and a code.
 * Loading runs in initData before the listeners are set, and a missing Uri or a failed decode
 * shows a toast and finishes the activity. onCreate also deletes files older than seven days from
 * the cropped_avatars folder in the cache directory.
 */
package com.tordadex.xmy_client.component.change_avatar

import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast

import com.tordadex.xmy_client.databinding.ActivityImageCropBinding

import app.click.ClickDispatcher
import app.avatar.CropClickListener
import app.ui2.BaseBindingActivity

import java.io.File

class ImageCropActivity : BaseBindingActivity<ActivityImageCropBinding>() {
    private var imageUri: Uri? = null

    override fun initData() {
        imageUri = intent.getParcelableExtra("image_uri")
        if (imageUri == null) {
            Log.e("ImageCrop", "未接收到图片URI")
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show()
            // finish() does not end onCreate, which still sets the listeners and runs the cleanup.
            finish()
            return
        }

        loadImage()
    }

    override fun initListener() {
        binding.btnCancel.setOnClickListener(CropClickListener(this, 0))

        binding.btnReset.setOnClickListener(ClickDispatcher(this, 10))

        binding.btnConfirm.setOnClickListener(CropClickListener(this, 1))
    }

    fun loadImage() {
        try {
            // Decodes the full image through the content resolver; the crop view fits it to its
            // frame when it is set.
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
            binding.cropImageView.setImageBitmap(bitmap)
            Log.d("ImageCrop", "图片加载成功: $imageUri")
        } catch (e: Exception) {
            Log.e("ImageCrop", "图片加载失败", e)
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initListener()

        // 清理超过七天的旧裁剪文件
        try {
            val cacheDir = File(cacheDir, "cropped_avatars")
            if (cacheDir.exists()) {
                val currentTime = System.currentTimeMillis()
                // A file is deleted only if it is a plain file older than 7 * 24 * 60 * 60 * 1000
                // = 604,800,000 ms, which fits in an Int. A file whose lastModified is 0 counts as
                // old.
                cacheDir.listFiles()?.forEach { file ->
                    if (file.isFile && (currentTime - file.lastModified() > 7 * 24 * 60 * 60 * 1000)) {
                        val deleted = file.delete()
                        Log.d("ImageCrop", "清理旧文件: ${file.name}, 结果: $deleted")
                    }
                }
            }
        } catch (e: Exception) {
            // Cleanup errors are only logged, so they do not stop the crop screen from opening.
            Log.w("ImageCrop", "清理旧文件时出错", e)
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
