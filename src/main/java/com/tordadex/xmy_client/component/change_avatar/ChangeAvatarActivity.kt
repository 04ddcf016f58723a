/*
 * Shows the user's current avatar and replaces it with a new image that is picked from the gallery
 * or taken with the camera, then cropped and uploaded through ChangePersonalInfoViewModel.
 * initData reads the "headicon" and "sex" extras, gets the view model, registers observers for
 * success, response and uploadState, and shows either the remote image or a default resource
 * chosen by sex. Both image sources go through startCrop to ImageCropActivity, and only the crop
 * result updates the view and starts an upload. The request codes are how onActivityResult and
 * onRequestPermissionsResult tell these flows apart. currentPhotoPath links a camera launch to its
 * result, and pendingUri holds a cropped image whose upload has been deferred.
 */
package com.tordadex.xmy_client.component.change_avatar

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.avatar.AvatarClickListener
import app.avatar.AvatarPermissionTask
import app.avatar.AvatarTask
import app.avatar.UploadStatusObserver
import app.ui2.BaseBindingActivity
import app.click.ClickDispatcher
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityChangeAvatarBinding
import androidx.core.content.ContextCompat
import app.profile.edit.ChangePersonalInfoViewModel
import app.location.core.TopToast
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChangeAvatarActivity : BaseBindingActivity<ActivityChangeAvatarBinding>() {
    lateinit var viewModel: ChangePersonalInfoViewModel
    /**
     * Set by createImageFile just before the camera starts. The REQUEST_TAKE_PHOTO result is
     * rebuilt from this path, because the photo is written to EXTRA_OUTPUT and the result intent
     * is not read.
     */
    private var currentPhotoPath: String? = null
    /**
     * Holds a cropped image when viewModel was not yet assigned at crop time. onResume uploads it
     * and then clears it.
     */
    private var pendingUri: Uri? = null // 待上传的头像URI
    private var headIcon: String? = null
    /**
     * 1 and 2 select the male and female defaults. The extra defaults to 0, which falls through to
     * the generic default.
     */
    private var sex = 0
    /**
     * Request codes 100 and 102 are public, for the camera and storage permissions. 101, 103 and
     * 104 are private and route the camera, pick and crop results.
     */
    @JvmField val REQUEST_CAMERA_PERMISSION = 100
    private val REQUEST_TAKE_PHOTO = 101
    @JvmField val REQUEST_STORAGE_PERMISSION = 102 // 存储权限请求码
    private val REQUEST_PICK_IMAGE = 103 // 选择图片请求码
    private val REQUEST_CROP_IMAGE = 104 // 裁剪图片请求码

    override fun initData() {
        super.initData()
        // 接收传入的头像数据
        headIcon = intent.getStringExtra("headicon")
        sex = intent.getIntExtra("sex", 0)
        
        Log.d("ChangeAvatar", "接收到的头像信息: headicon=$headIcon, sex=$sex")

        // The provider is scoped to this activity, so the same view model instance is returned
        // after a configuration change.
        viewModel = ViewModelProvider(this).get(ChangePersonalInfoViewModel::class.java)
        Log.d("ChangeAvatar", "ViewModel初始化完成")

        // Only a true value acts. It marks the result RESULT_OK with avatar_updated=true, then
        // posts AvatarTask mode 3 to run after 500 ms.
        viewModel.success.observe(this) { success ->
            if (success) {
                Log.d("ChangeAvatar", "头像信息更新成功")
                
                // 设置结果
                val resultIntent = Intent()
                resultIntent.putExtra("avatar_updated", true)
                setResult(RESULT_OK, resultIntent)
                
                binding.root.postDelayed(AvatarTask(this, 3), 500) // 0.5秒延迟
            }
        }

        // Every emission shows a long toast. A null message falls back to the generic failure
        // text.
        viewModel.response.observe(this) { response ->
            val message = response.message ?: "操作失败"
            Toast.makeText(this@ChangeAvatarActivity, message, Toast.LENGTH_LONG).show()
        }

        // 显示当前头像
        if (!headIcon.isNullOrEmpty()) {
            // While loading and on a load failure, the same sex-based default is shown.
            Glide.with(this)
                .load(headIcon) // 使用 headIcon
                .placeholder(getDefaultAvatarRes(sex)) // 使用 sex
                .error(getDefaultAvatarRes(sex)) // 使用 sex
                .into(binding.pvAvatar)
            Log.d("ChangeAvatar", "加载网络头像: $headIcon")
        } else {
            val resource = getDefaultAvatarRes(sex)
            binding.pvAvatar.setImageResource(resource)
            Log.d("ChangeAvatar", "显示默认头像: 性别=$sex, 资源=$resource")
        }

        // 设置上传状态观察者 (once: each observer would update the profile again for the same upload)
        observeUploadStatus()
    }


    override fun initListener() {
        super.initListener()
        // Back is handled by AvatarClickListener with code 0, and the more button by
        // ClickDispatcher with code 9.
        binding.ivBack.setOnClickListener(AvatarClickListener(
            this@ChangeAvatarActivity,
            0
        ))
        binding.ivMore.setOnClickListener(ClickDispatcher(this, 9))
    }

    /**
     * 根据性别返回默认头像资源
     */
    fun getDefaultAvatarRes(sex: Int): Int {
        // For example, sex 0 (the missing-extra default) or 3 both give default_avatar.
        return when (sex) {
            1 -> R.mipmap.avatar_male // 男性默认头像
            2 -> R.mipmap.avatar_female // 女性默认头像
            else -> R.mipmap.default_avatar // 默认头像
        }
    }

    override fun initView() {
        super.initView()
        
        // 头像为正方形，边长等于屏幕宽度
        val screenWidth = resources.displayMetrics.widthPixels
        
        // Sizes the view as a square, so a 1080 px wide screen gives 1080x1080.
        val layoutParams = binding.pvAvatar.layoutParams
        layoutParams.width = screenWidth
        layoutParams.height = screenWidth
        binding.pvAvatar.layoutParams = layoutParams
        
        binding.pvAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.pvAvatar.setMaximumScale(3.0f)
        binding.pvAvatar.setMediumScale(2.0f)
        binding.pvAvatar.setMinimumScale(1.0f)
        Log.d("ChangeAvatar", "设置头像尺寸: 宽度=${screenWidth}px, 高度=${screenWidth}px")
        Log.d("ChangeAvatar", "设置ScaleType为CENTER_CROP，确保图片清晰显示")
        
        binding.pvAvatar.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.pvAvatar.isDrawingCacheEnabled = false
        Log.d("ChangeAvatar", "PhotoView质量优化设置完成")

        // configurePhotoView runs afterwards and repeats the sizing. Its maximum of 5.0 and medium
        // of 2.5 replace the 3.0 and 2.0 set above, and it also resets the scale to 1.0.
        configurePhotoView()
        
        Log.d("ChangeAvatar", "头像显示初始化完成：正方形铺满屏幕，高质量无模糊")
    }
    
    override fun onResume() {
        super.onResume()
        // 检查是否有待上传的头像
        if (pendingUri != null) {
            Log.d("ChangeAvatar", "发现待上传的头像，现在开始上传: $pendingUri")
            if (::viewModel.isInitialized) {
                uploadAvatar(pendingUri!!)
                pendingUri = null
            } else {
                Log.w("ChangeAvatar", "ViewModel仍未初始化，继续等待")
            }
        }
    }
    
    private fun observeUploadStatus() {
        Log.d("ChangeAvatar", "observeUploadStatus被调用")
        if (::viewModel.isInitialized) {
            Log.d("ChangeAvatar", "ViewModel已初始化，设置uploadStatus观察者")
            // uploadState is observed once, from initData, once viewModel exists.
            viewModel.uploadState.observe(this, Observer(UploadStatusObserver(this)))
        } else {
            Log.w("ChangeAvatar", "ViewModel未初始化，跳过设置观察者")
        }
    }
    
    companion object {
        const val DEFAULT_REQUEST = 0

        @JvmStatic
        fun onAvatarOptionSelected(dialog: BottomSheetDialog, activity: ChangeAvatarActivity) {
            // The dialog is dismissed first, and then the check depends on the API level. On 33+
            // the READ_MEDIA_IMAGES runtime permission is checked. On 30–32 all-files access is
            // checked with Environment.isExternalStorageManager. Below 30 READ_EXTERNAL_STORAGE is
            // checked. When access is granted, the gallery opens at once. Otherwise the rationale
            // is shown and a task runs 100 ms later; its class and mode differ per branch.
            dialog.dismiss()
            val sdk = Build.VERSION.SDK_INT
            Log.d("ChangeAvatar", "当前Android版本: $sdk")
            Log.d("ChangeAvatar", "当前Android版本名称: ${Build.VERSION.RELEASE}")
            
            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13+ (API 33+)
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                    activity.openGallery()
                } else {
                    activity.showStoragePermissionRationale()
                    activity.window.decorView.postDelayed(
                        AvatarTask(activity, 1),
                        100
                    ) // 延迟100毫秒
                }
            } else if (sdk >= Build.VERSION_CODES.R) {
                // Android 11+ (API 30-32)
                if (Environment.isExternalStorageManager()) {
                    activity.openGallery()
                } else {
                    activity.showStoragePermissionRationale()
                    activity.window.decorView.postDelayed(
                        AvatarPermissionTask(activity, 1),
                        100
                    ) // 延迟100毫秒
                }
            } else {
                // Android 10及以下
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    activity.openGallery()
                } else {
                    activity.showStoragePermissionRationale()
                    activity.window.decorView.postDelayed(
                        AvatarTask(activity, 2),
                        100
                    ) // 延迟100毫秒
                }
            }
        }
    }

    @Throws(IOException::class)
    fun createImageFile(): File? {
        // The name is "JPEG_" plus the timestamp to the second plus "_". createTempFile appends
        // unique digits and ".jpg", so two calls in the same second still get distinct files. It
        // may throw IOException, which openCamera catches.
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        // The app's own pictures dir: writable without storage permission and covered by the
        // FileProvider's external-files-path.
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName, /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
        currentPhotoPath = image.absolutePath
        return image
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera and pick results only start cropping. Only REQUEST_CROP_IMAGE changes the
        // displayed image or uploads.
        if (requestCode == REQUEST_TAKE_PHOTO) {
            if (resultCode == RESULT_OK && currentPhotoPath != null) {
                val photoURI = Uri.fromFile(File(currentPhotoPath))
                startCrop(photoURI) // 先进入裁剪界面
                // Asks the media scanner to index the new photo. This runs after startCrop has
                // already been called.
                val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                mediaScanIntent.setData(photoURI)
                sendBroadcast(mediaScanIntent)
            }
        } else if (requestCode == REQUEST_PICK_IMAGE) {
            // A cancelled pick, null data or a null data.data does nothing.
            if (resultCode == RESULT_OK && data != null) {
                val selectedImage = data.data
                if (selectedImage != null) {
                    startCrop(selectedImage) // 先进入裁剪界面
                }
            }
        } else if (requestCode == REQUEST_CROP_IMAGE) {
            // 处理裁剪完成的结果
            Log.d("ChangeAvatar", "收到裁剪Activity返回结果，resultCode: $resultCode")
            if (resultCode == RESULT_OK) {
                // ImageCropActivity returns its output as the "cropped_image_uri" parcelable
                // extra. If the extra is missing, the value is null and the failure toast shows.
                val croppedUri = data?.getParcelableExtra<Uri?>("cropped_image_uri")
                Log.d("ChangeAvatar", "裁剪成功，获得URI: $croppedUri")
                if (croppedUri != null) {
                    Log.d("ChangeAvatar", "applyCroppedImage被调用，URI: $croppedUri")
                    try {
                        // 应用高质量显示优化
                        configurePhotoView()
                        
                        // 加载并设置图片
                        binding.pvAvatar.setImageURI(croppedUri)
                        Log.d("ChangeAvatar", "已设置图片到PhotoView")
                        
                        // post runs the task after the current layout pass, so it sees the view
                        // with the new image.
                        binding.pvAvatar.post(AvatarTask(this, 0))
                        
                        Log.d("ChangeAvatar", "裁剪后头像设置成功: $croppedUri")
                        Log.d("ChangeAvatar", "应用高质量显示设置，正方形铺满屏幕")
                        
                        // 检查ViewModel是否已初始化
                        if (::viewModel.isInitialized) {
                            Log.d("ChangeAvatar", "ViewModel已初始化，开始上传头像")
                            // 自动上传头像
                            uploadAvatar(croppedUri)
                        } else {
                            Log.w("ChangeAvatar", "ViewModel未初始化，保存待上传URI: $croppedUri")
                            // 保存URI，稍后上传
                            pendingUri = croppedUri
                        }
                        
                    } catch (e: Exception) {
                        Log.e("ChangeAvatar", "设置头像失败", e)
                        android.widget.Toast.makeText(this, "设置头像失败", android.widget.Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Log.e("ChangeAvatar", "裁剪成功但URI为null")
                    android.widget.Toast.makeText(this, "获取裁剪图片失败", android.widget.Toast.LENGTH_SHORT).show()
                }
            } else {
                Log.d("ChangeAvatar", "用户取消了图片裁剪，resultCode: $resultCode")
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty grantResults, which happens when the request is interrupted, counts as a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                android.widget.Toast.makeText(this, "需要相机权限才能拍照", android.widget.Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery()
            } else {
                // 权限被拒绝，Android 11-12 引导用户去设置页面
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    val intent = Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.data = android.net.Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                } else {
                    android.widget.Toast.makeText(this, "需要存储权限才能选择图片", android.widget.Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    
    /**
     * 配置PhotoView的高质量优化设置
     */
    fun configurePhotoView() {
        // Errors here are only logged. The view keeps whatever settings were applied before the
        // failure.
        try {
            // 计算屏幕宽度，正方形头像尺寸要铺满整个屏幕
            val screenWidth = resources.displayMetrics.widthPixels
            
            // 设置ImageView为正方形，尺寸与屏幕宽度相等
            val layoutParams = binding.pvAvatar.layoutParams
            layoutParams.width = screenWidth
            layoutParams.height = screenWidth
            binding.pvAvatar.layoutParams = layoutParams
            
            // 设置ScaleType为CENTER_CROP以填充整个正方形区域
            binding.pvAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
            
            // 配置缩放参数
            binding.pvAvatar.setMaximumScale(5.0f)
            binding.pvAvatar.setMediumScale(2.5f)
            binding.pvAvatar.setMinimumScale(1.0f) // 最小为1.0，确保不能缩小以留空区域
            
            // Sets the zoom to the minimum of 1.0, so a previous zoom does not carry over to the
            // new image.
            binding.pvAvatar.setScale(1.0f)
            
            Log.d("ChangeAvatar", "图片显示优化完成: ${screenWidth}x${screenWidth}px")
            
        } catch (e: Exception) {
            Log.e("ChangeAvatar", "图片显示优化失败", e)
        }
    }

    fun openGallery() {
        // 使用 Intent.ACTION_GET_CONTENT 打开系统文件选择器
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*" // 设置类型为图片
            putExtra(Intent.EXTRA_LOCAL_ONLY, true) // 仅使用本地文件，避免下载
        }
        try {
            startActivityForResult(
                Intent.createChooser(intent, "选择头像图片"),
                REQUEST_PICK_IMAGE
            )
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(this, "未找到图片选择器", Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * 启动图片裁剪
     * @param uri 待裁剪图片的URI
     */
    fun startCrop(uri: Uri) {
        // 跳转到裁剪界面
        val intent = Intent(this, ImageCropActivity::class.java)
        // The source URI goes as the "image_uri" parcelable extra. The answer comes back under
        // REQUEST_CROP_IMAGE.
        intent.putExtra("image_uri", uri)
        startActivityForResult(intent, REQUEST_CROP_IMAGE)
        Log.d("ChangeAvatar", "跳转到图片裁剪界面: $uri")
    }

    
    /**
     * 显示存储权限使用说明弹窗
     */
    fun showStoragePermissionRationale() {
        Log.d("ChangeAvatarActivity", "准备显示存储权限说明弹窗")
        
        // Only a top message is shown here. The permission request itself is made by the task
        // posted in onAvatarOptionSelected.
        TopToast.show(
            this,
            "存储权限使用说明",
            "用于访问您的相册选择图片设置为个人头像，完善您的个人资料。"
        )
    }


    fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Goes ahead only if some activity handles ACTION_IMAGE_CAPTURE. Otherwise nothing happens
        // and no message is shown.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                // If file creation throws, photoFile stays null and the camera is silently not
                // launched.
                photoFile = createImageFile()
            } catch (ex: Exception) {
                // 创建文件失败时不启动相机
            }
            if (photoFile != null) {
                // The authority is the package name plus ".provider". It has to match a
                // FileProvider that exposes the app's external pictures directory.
                val photoURI = FileProvider.getUriForFile(
                    this,
                    applicationContext.packageName + ".provider",
                    photoFile
                )
                // The read and write grants let the camera app write the photo into the content
                // URI passed as EXTRA_OUTPUT.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
        }
    }
    
    /**
     * 上传头像
     * @param imageUri 头像图片的URI
     */
    fun uploadAvatar(imageUri: Uri) {
        Log.d("ChangeAvatar", "uploadAvatar方法被调用，准备上传头像: $imageUri")
        
        // onResume and the crop path check this themselves first. This guard covers any other
        // caller, which gets a retry toast instead.
        if (!::viewModel.isInitialized) {
            Log.e("ChangeAvatar", "ViewModel未初始化，无法上传头像")
            android.widget.Toast.makeText(this, "系统初始化中，请稍后重试", android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        
        Log.d("ChangeAvatar", "ViewModel已初始化，开始调用viewModel.uploadAvatar")
        try {
            // The content resolver lets the view model read the URI's bytes. Only exceptions
            // thrown synchronously are caught here; later results arrive through the uploadState,
            // success and response observers.
            viewModel.uploadAvatar(imageUri, contentResolver)
            Log.d("ChangeAvatar", "viewModel.uploadAvatar调用成功")
        } catch (e: Exception) {
            Log.e("ChangeAvatar", "启动头像上传失败", e)
            android.widget.Toast.makeText(this, "启动头像上传失败", android.widget.Toast.LENGTH_SHORT).show()
        }
    }
}
