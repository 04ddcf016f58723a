/*
 * Reacts to each avatar upload state. Uploading is only logged. Success passes the session's
 * OpenId and the uploaded URL to the activity's view model to record the new avatar. Errors are
 * shown as a toast. The activity is held to reach its view model and to serve as the toast
 * context.
 */
package app.avatar

import android.util.Log
import android.widget.Toast
import app.auth.UserSession
import app.profile.edit.ChangePersonalInfoViewModel.UploadState
import com.tordadex.xmy_client.component.change_avatar.ChangeAvatarActivity

/**
 * 上传状态观察者
 * 用于观察头像上传状态的变化
 */
class UploadStatusObserver(
    private val activity: ChangeAvatarActivity
) : (UploadState) -> Unit {
    
    override fun invoke(uploadStatus: UploadState) {
        Log.d("ChangeAvatar", "收到uploadStatus变化: $uploadStatus")
        
        when (uploadStatus) {
            is UploadState.Uploading -> {
                // 上传中，仅记录日志
                Log.d("ChangeAvatar", "头像正在上传...")
            }
            is UploadState.Success -> {
                // 上传成功，更新头像信息
                Log.d("ChangeAvatar", "头像上传成功: ${uploadStatus.url}")
                // 调用接口更新服务器上的头像信息
                val openId = UserSession.getOpenId()
                // Without an OpenId the avatar change is never sent, and the user sees a failure
                // toast instead.
                if (openId != null) {
                    Log.d("ChangeAvatar", "开始更新数据库中的头像信息")
                    activity.viewModel.changeAvatar(
                        openId,
                        uploadStatus.url
                    )
                } else {
                    Log.e("ChangeAvatar", "获取OpenId失败，无法更新头像信息")
                    Toast.makeText(activity, "更新头像信息失败", Toast.LENGTH_SHORT).show()
                }
            }
            is UploadState.Error -> {
                // 上传失败，显示错误信息
                Log.e("ChangeAvatar", "头像上传失败: ${uploadStatus.message}")
                // The state's message is shown verbatim after the prefix.
                Toast.makeText(activity, "头像上传失败: ${uploadStatus.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
