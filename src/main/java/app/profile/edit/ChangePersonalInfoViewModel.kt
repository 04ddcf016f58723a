/*
 * Drives a profile-editing screen. Each change method sends one or more profile fields for an
 * openId through DefaultNetworkRepository.updateUserInfo inside launch. When the reply succeeds it
 * posts true to success; when it fails it posts the whole reply to the inherited mutableResponse.
 * Avatar upload is a separate path: uploadAvatar reads the image from a content Uri, wraps it as a
 * multipart part, sends it with UploadService and reports progress through uploadState. The upload
 * never calls changeAvatar itself, so a caller that wants the new picture saved must pass the
 * Success URL on to changeAvatar.
 */
package app.profile.edit

import android.content.ContentResolver
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.UserSession
import common.BaseViewModel
import app.network.UploadService
import app.repository.DefaultNetworkRepository
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import kotlinx.coroutines.CancellationException

class ChangePersonalInfoViewModel : BaseViewModel() {
    /**
     * This is only ever set inside a response.success branch, so observers see true or nothing;
     * failures arrive through mutableResponse instead.
     */
    private val mutableSuccess = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> = mutableSuccess

    // 定义上传状态
    sealed class UploadState {
        object Uploading : UploadState()
        data class Success(val url: String) : UploadState()
        data class Error(val message: String) : UploadState()
    }
    
    /**
     * For one uploadAvatar call the state goes to Uploading, then to exactly one Success or Error.
     * If the coroutine is cancelled it stays at Uploading, because the cancellation is rethrown
     * before any further state is set.
     */
    private val mutableUploadState = MutableLiveData<UploadState>()
    val uploadState: LiveData<UploadState> = mutableUploadState

    // 懒加载API服务
    private val apiService: UploadService by lazy { UploadService.createService() }

    /**
     * This logs both the request and the reply but otherwise follows the same success/failure
     * split as the single-field methods below.
     */
    fun changeAvatar(openId: String, icon: String) {
        launch {
            Log.d(
                "ChangePersonalInfoViewModel",
                "开始更新头像信息: openid=$openId, icon=$icon"
            )

            val response = DefaultNetworkRepository.updateUserInfo(openId, icon = icon)

            Log.d(
                "ChangePersonalInfoViewModel",
                "头像更新响应: success=${response.success}, message=${response.message}"
            )

            if (response.success) {
                Log.d("ChangePersonalInfoViewModel", "头像信息更新成功")
                mutableSuccess.value = response.success
            } else {
                Log.e("ChangePersonalInfoViewModel", "头像信息更新失败: ${response.message}")
                mutableResponse.value = response
            }
        }
    }

    /**
     * Only gender is passed by name, so the other updateUserInfo fields keep their defaults.
     * Unlike changeInfo, a gender of 0 is sent as given here.
     */
    fun changeGender(openId: String, gender: Int) {
        launch {
            val response = DefaultNetworkRepository.updateUserInfo(openId, gender = gender)
            if (response.success)
                mutableSuccess.value = response.success
            else
                mutableResponse.value = response
        }
    }

    fun changeNickname(openId: String, nickname: String) {
        launch {
            val response = DefaultNetworkRepository.updateUserInfo(openId, nickname = nickname)
            if (response.success)
                mutableSuccess.value = response.success
            else
                mutableResponse.value = response
        }
    }

    fun changePhoneNumber(openId: String, phoneNumber: String) {
        launch {
            val response = DefaultNetworkRepository.updateUserInfo(openId, phoneNumber = phoneNumber)
            if (response.success)
                mutableSuccess.value = response.success
            else
                mutableResponse.value = response
        }
    }

    /**
     * Sends only the fields given for the session's openId. A gender of 0 (no choice) is left out,
     * so it never resets the stored sex.
     */
    fun changeInfo(nickname: String? = null, gender: Int? = null, phone: String? = null) {
        // Without a stored openId the call ends here silently: no request is made, and neither
        // success nor mutableResponse is touched.
        val openId = UserSession.getOpenId() ?: return
        launch {
            // For example, changeInfo(nickname = "A", gender = 0) sends nickname "A", gender null
            // and phoneNumber null.
            val response = DefaultNetworkRepository.updateUserInfo(
                openId, nickname = nickname, gender = gender?.takeIf { it != 0 }, phoneNumber = phone
            )
            if (response.success)
                mutableSuccess.value = response.success
            else
                mutableResponse.value = response
        }
    }

    /**
     * storeId defaults to 1 but may be null; it is passed unchanged to uploadAvatarFile and on to
     * the upload request.
     */
    fun uploadAvatar(uri: Uri, contentResolver: ContentResolver, storeId: Int? = 1) {
        launch {
            try {
                // This is set before any work, so the screen can show progress even when the file
                // step fails at once.
                mutableUploadState.value = UploadState.Uploading
                Log.d("ChangePersonalInfoViewModel", "开始上传头像: $uri")
                
                // 从URI获取文件并上传
                val filePart = prepareAvatarPart(uri, contentResolver)
                if (filePart == null) {
                    mutableUploadState.value = UploadState.Error("处理头像文件失败")
                    // Returning from launch here skips the network upload, since the Error has
                    // already been posted.
                    return@launch
                }
                
                val imageUrl = uploadAvatarFile(filePart, storeId)
                if (imageUrl != null) {
                    Log.d("ChangePersonalInfoViewModel", "头像上传成功: $imageUrl")
                    mutableUploadState.value = UploadState.Success(imageUrl)
                } else {
                    mutableUploadState.value = UploadState.Error("上传头像失败")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("ChangePersonalInfoViewModel", "上传头像异常", e)
                mutableUploadState.value = UploadState.Error("上传头像失败: ${e.message}")
            }
        }
    }
    
    private suspend fun prepareAvatarPart(uri: Uri, contentResolver: ContentResolver): MultipartBody.Part? {
        return try {
            Log.d("ChangePersonalInfoViewModel", "处理头像文件: $uri")
            
            // The whole file is read into memory. A null stream from openInputStream becomes an
            // empty array, so a missing source and an empty file both end in the null return
            // below.
            val byteArray = contentResolver.openInputStream(uri)?.use { inputStream ->
                inputStream.readBytes()
            } ?: byteArrayOf()
            
            if (byteArray.isEmpty()) {
                Log.e("ChangePersonalInfoViewModel", "头像文件为空")
                return null
            }
            
            val mediaType = "image/*".toMediaTypeOrNull()
            val requestFile = byteArray.toRequestBody(mediaType, 0, byteArray.size)
            
            val filename = "avatar_${System.currentTimeMillis()}.jpg"
            val part = MultipartBody.Part.createFormData(
                name = "file",
                filename = filename,
                body = requestFile
            )
            
            Log.d("ChangePersonalInfoViewModel", "成功创建头像文件Part，大小: ${byteArray.size}字节")
            part
        } catch (e: Exception) {
            // Any exception while opening or reading the Uri becomes null here, which uploadAvatar
            // turns into its generic file-processing Error.
            Log.e("ChangePersonalInfoViewModel", "处理头像文件失败", e)
            null
        }
    }
    
    /**
     * Returns the URL or null. Every exception but a cancellation is logged and swallowed here, so
     * uploadAvatar only sees null, never a failure thrown from this call.
     */
    private suspend fun uploadAvatarFile(filePart: MultipartBody.Part, storeId: Int?): String? {
        return try {
            Log.d("ChangePersonalInfoViewModel", "开始上传头像文件到服务器，storeId: $storeId")
            
            val response = apiService.upload(
                arrayOf(filePart),
                "2", // 头像类型
                "order",
                3,
                "android",
                "YOUR_APP_ID",
                storeId
            )
            
            Log.d("ChangePersonalInfoViewModel", "头像上传响应: success=${response.isSuccessful}, message=${response.msg}")
            
            // A URL is returned only when isSuccessful is true and data holds a non-empty list;
            // only the first item's requestUrl is used.
            if (response.isSuccessful) {
                val data = response.data
                if (data != null && data.data.isNotEmpty()) {
                    val url = data.data.first().requestUrl
                    Log.d("ChangePersonalInfoViewModel", "头像上传成功，URL: $url")
                    url
                } else {
                    Log.e("ChangePersonalInfoViewModel", "头像上传成功但返回数据为空")
                    null
                }
            } else {
                // The message is only logged. uploadAvatar still posts its generic Error text,
                // because this method just returns null.
                val errorMsg = response.msg ?: "上传失败，服务器未返回具体错误信息"
                Log.e("ChangePersonalInfoViewModel", "服务器返回失败: errCode=${response.errCode}, message=$errorMsg")
                null
            }
        } catch (e: HttpException) {
            // In the logged text the server's error body, when present, takes the place of the
            // exception's message, with the HTTP status code in parentheses.
            val errorBody = e.response()?.errorBody()?.string()
            val errorMsg = "网络请求失败(${e.code()}): ${errorBody ?: e.message()}"
            Log.e("ChangePersonalInfoViewModel", "HTTP错误: $errorMsg", e)
            null
        } catch (e: IOException) {
            Log.e("ChangePersonalInfoViewModel", "网络连接失败: ${e.message}", e)
            null
        } catch (e: CancellationException) {
            // This is checked after HttpException and IOException, which it does not extend, and
            // before Exception, so cancellation still propagates to the caller.
            throw e
        } catch (e: Exception) {
            Log.e("ChangePersonalInfoViewModel", "上传失败: ${e.message}", e)
            null
        }
    }
}
