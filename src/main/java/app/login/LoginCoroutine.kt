/*
 * Runs the login request and turns every outcome into ViewModel state. A successful reply stores
 * the user fields in UserSession and publishes the token through loginToken. A refused reply goes
 * to mutableResponse. A thrown exception becomes a string resource id in mutableErrorCode.
 */
package app.login

import android.util.Log
import app.auth.UserSession
import com.tordadex.xmy_client.R
import app.repository.DefaultNetworkRepository
import retrofit2.HttpException
import kotlinx.coroutines.CancellationException

suspend fun LoginViewModel.login(account: String, password: String) {
    try {
        Log.d("BaseViewModel", "正在调用登录接口...")
        val response = DefaultNetworkRepository.login(account, password)
        Log.d("BaseViewModel", "登录接口返回: ${response.isSucceed}")

        if (response.isSucceed) {
            Log.d("BaseViewModel", "登录成功，保存用户信息")
            // The user id is stored as text, so puid is converted with toString before encoding.
            UserSession.mmkv.encode("user", response.data.puid.toString())
            UserSession.setToken(response.data.token)
            UserSession.mmkv.encode("wx_gender", response.data.sex)
            UserSession.mmkv.encode("wx_phone", response.data.tel)
            UserSession.mmkv.encode("openId", response.data.wxopenid)
            // Set after the session writes, so an observer reacting to the token already finds the
            // token and profile fields saved.
            loginToken.value = response.data.token
        } else {
            Log.d("BaseViewModel", "登录失败: ${response.message}")
            mutableResponse.value = response
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("BaseViewModel", "登录异常", e)
        when (e) {
            is HttpException -> {
                when (e.code()) {
                    500 -> {
                        // 服务器内部错误，尝试获取错误详情
                        try {
                            // Reading the error body can itself throw; in that case the error
                            // falls back to error_unknown instead of error_server_internal.
                            val errorBody = e.response()?.errorBody()?.string()
                            Log.e("BaseViewModel", "服务器内部错误: $errorBody")
                            mutableErrorCode.value = R.string.error_server_internal
                        } catch (ex: Exception) {
                            Log.e("BaseViewModel", "读取错误响应失败", ex)
                            mutableErrorCode.value = R.string.error_unknown
                        }
                    }

                    else -> {
                        Log.e("BaseViewModel", "HTTP错误: ${e.code()}")
                        mutableErrorCode.value = R.string.error_unknown
                    }
                }
            }

            else -> {
                e.printStackTrace()
                mutableErrorCode.value = R.string.error_unknown
            }
        }
    }
}
