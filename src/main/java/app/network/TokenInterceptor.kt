/*
 * Adds the session token as a "token" header and, when a reply is 401 while the user is logged in,
 * refreshes the token under a shared lock and resends the request. A failed refresh logs out
 * through AppContext and returns the 401. refreshToken stores the new token in UserSession, where
 * addToken reads it for the resend.
 */
package app.network

import app.auth.UserSession
import app.logging.Logger
import com.tordadex.AppContext
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import kotlinx.coroutines.runBlocking
import retrofit2.Retrofit
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class TokenInterceptor(
    private val retrofit: Retrofit
) : Interceptor {

    companion object {
        /**
         * Held in the companion, so every TokenInterceptor instance serializes its refreshes; each
         * waiting thread still runs its own refresh once it gets the lock.
         */
        private val refreshLock = ReentrantLock()
    }

    private val refreshApi: RefreshTokenApi by lazy {
        retrofit.create(RefreshTokenApi::class.java)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        Logger.forest.logInfo("请求URL: ${originalRequest.url}")
        Logger.forest.logInfo("请求方法: ${originalRequest.method}")
        Logger.forest.logInfo("请求头: ${originalRequest.headers}")

        var request = addToken(originalRequest)
        var response: Response
        var tryCount = 0
        // tryCount grows only after a successful refresh, so three refreshes that each end in
        // another 401 fall through to the IOException below.
        val maxTryTime = 3

        while (tryCount < maxTryTime) {
            response = chain.proceed(request)

            // 判断token是否过期
            if (response.code == 401 && UserSession.isLoggedIn()) {
                var isTokenValid = false
                refreshLock.withLock {
                     // An IOException from the refresh closes the 401 before leaving intercept, so
                     // its connection is not left open.
                     isTokenValid = try { refreshToken() } catch (e: IOException) { response.close(); throw e }
                }
                if (isTokenValid) {
                    // 关闭当前response，释放连接 (only here: the 401 itself is returned when the refresh fails)
                    response.close()
                    // 刷新成功，重新构建请求
                    request = addToken(chain.request())
                    tryCount++
                } else {
                    // 刷新失败，登出
                    AppContext.instance.logout()
                    return response
                }
            } else {
                // 无需刷新token，直接返回响应
                return response
            }
        }
        throw IOException("Token refresh failed after $maxTryTime attempts")
    }

    private fun addToken(request: Request): Request {
        if (!UserSession.isLoggedIn()) {
            return request
        }

        val token = UserSession.getToken()
        // A logged-in session with a null or empty token has its token set to null, and the
        // request goes out without the header.
        if (token.isNullOrEmpty()) {
            UserSession.setToken(null)
            return request
        }

        Logger.forest.logInfo("Token: 有token(${token.length}字符)")
        return request.newBuilder()
            .header("token", token)
            .build()
    }

    private fun refreshToken(): Boolean {
        return try {
            runBlocking {
                // runBlocking holds the OkHttp thread until the suspend call finishes, since
                // intercept must return synchronously.
                val response = refreshApi.getRefreshToken(UserSession.getMmapId().toInt())
                val body = response.body()
                if (response.isSuccessful && body != null && body.success) {
                    // The new token is the response's data.
                    UserSession.setToken(body.data as String)
                    true
                } else {
                    false
                }
            }
        } catch (e: IOException) {
            // IOExceptions are rethrown, so a network failure during the refresh reaches the
            // caller instead of causing a logout.
            throw e
        } catch (e: Exception) {
            // 记录异常
            Logger.forest.logDebug("刷新token失败: ${e.message}")
            // Every other exception, including one from toInt() above, counts as a failed refresh, and
            // intercept then logs the user out.
            false
        }
    }
}
