/*
 * Declares the multipart upload endpoint and builds its Retrofit client, whose reply Gson parses
 * into ApiResponse. createService stacks three application interceptors in order: body logging,
 * then one that sets the token header and logs the request and reply, then a retry loop. The retry
 * loop is innermost, so its retries reach the network without passing the outer two again.
 */
package app.network

import android.util.Log
import app.auth.UserSession
import app.repository.DefaultNetworkRepository
import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 上传服务接口
 */
interface UploadService {

    /**
     * 上传文件（多文件上传）
     * @param files 文件部分列表
     * @param isRename 是否重命名
     * @param moduleName 模块名称
     * @param objectType 对象类型
     * @param plat 平台
     * @param projectName 项目名称
     * @param storeId 店铺ID
     * @param locationAddress 位置地址
     */
    @Multipart
    @POST("object/upload")
    suspend fun upload(
        @Part files: Array<MultipartBody.Part>,
        @Query("isRename") isRename: String = "2",
        @Query("moudleName") moduleName: String = "order",
        @Query("objectType") objectType: Int = 3,
        @Query("plat") plat: String = "android",
        @Query("projectName") projectName: String = "xmy_sp",
        @Query("storeId") storeId: Int? = null,
        @Query("locationAddress") locationAddress: String? = null
    ): ApiResponse

    /**
     * 获取上传服务实例
     */
    companion object UploadServiceFactory {
        /** Connect, read and write timeout (the value the decompile reads is not in the tree). */
        private const val TIMEOUT_MS = 30_000L

        /**
         * Each call builds a new OkHttpClient and Retrofit instance and reads the base-URL setting
         * at that moment.
         */
        fun createService(): UploadService {
            val logging = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }

            // HttpLoggingInterceptor is outermost, so it logs the request before
            // UploadLoggingInterceptor adds the token header.
            val client = OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(UploadLoggingInterceptor())
                .addInterceptor(RetryInterceptor())
                .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build()

            // resolve with the absolute path "/object/" keeps the setting's scheme and host and
            // drops its path; a setting whose path is /api/ becomes /object/, and the relative
            // "object/upload" then gives the path /object/object/upload. A setting that is not a
            // valid HTTP URL makes toHttpUrl throw IllegalArgumentException.
            val retrofit = Retrofit.Builder()
                // With the API base-URL setting given, uploads go to the same host.
                .baseUrl(DefaultNetworkRepository.NetworkServiceFactory.baseUrlSetting
                    ?.toHttpUrl()?.resolve("/object/")?.toString() ?: "https://uploads.example/object/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build()

            return retrofit.create(UploadService::class.java)
        }

        /**
         * 上传日志拦截器
         */
        private class UploadLoggingInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                // A missing token is sent as an empty "token" header rather than left out, and
                // nothing here refreshes the token on a 401.
                val originalRequest = chain.request()

                // 获取token
                val token = UserSession.getToken()

                // 添加token到请求头
                val newRequest = originalRequest.newBuilder()
                    .header("token", token ?: "")
                    .method(originalRequest.method, originalRequest.body)
                    .build()

                // 打印请求详情
                Log.d("UploadService", "上传请求详情:")
                Log.d("UploadService", "URL: ${newRequest.url}")
                Log.d("UploadService", "Method: ${newRequest.method}")
                Log.d("UploadService", "Token: ${if (token.isNullOrEmpty()) "无token" else "有token(${token.length}字符)"}")
                Log.d("UploadService", "Body类型: ${newRequest.body?.contentType()}")
                // contentLength is -1 when the body length is unknown; the fallback text prints
                // only for a null body.
                Log.d("UploadService", "Body大小: ${newRequest.body?.contentLength() ?: "未知"}字节")

                // 执行请求
                val response = chain.proceed(newRequest)

                // 打印响应详情
                if (response.isSuccessful) {
                    // 读取响应体副本，不消耗原响应
                    val responseBodyString = response.peekBody(Long.MAX_VALUE).string()
                    Log.d("UploadService", "响应成功: ${response.code}")
                    Log.d("UploadService", "响应Body: $responseBodyString")
                } else {
                    Log.e("UploadService", "响应失败: ${response.code}, ${response.message}")
                }

                return response
            }
        }

        /**
         * 重试拦截器
         */
        private class RetryInterceptor : Interceptor {
            /**
             * Makes up to three attempts at the same request and returns the first 2xx reply;
             * otherwise it throws IOException.
             */
            override fun intercept(chain: Interceptor.Chain): Response {
                var response: Response? = null
                var exception: IOException? = null
                var retryCount = 0
                val maxRetries = 3

                while (retryCount < maxRetries) {
                    try {
                        if (retryCount > 0) {
                            // Thread.sleep blocks the OkHttp worker thread. With retryCount 1 and
                            // then 2, the waits are 1000 and 2000 ms, so a full failure adds 3 s
                            // of waiting to the three attempts.
                            Thread.sleep(1000L * retryCount)
                        }

                        val request = chain.request()
                        Log.d("UploadService", "尝试上传请求 (第${retryCount + 1}次): ${request.url}")

                        response = chain.proceed(request)

                        // 如果成功，直接返回
                        if (response.isSuccessful) {
                            Log.d("UploadService", "上传成功: ${response.code}")
                            return response
                        } else {
                            // 记录失败详情
                            val errorBody = response.body?.string() ?: "无错误详情"
                            Log.e("UploadService", "上传失败 (第${retryCount + 1}次): HTTP ${response.code}, 错误信息: $errorBody")
                            response.close()
                        }

                    } catch (e: IOException) {
                        exception = e
                        Log.e("UploadService", "网络请求异常 (第${retryCount + 1}次): ${e.message}", e)
                        response?.close()
                    }

                    retryCount++
                }

                // 所有重试都失败了，抛出异常
                val errorMessage = when {
                    // exception is never cleared, so if any attempt threw, its message is reported
                    // even when a later attempt got an HTTP error reply.
                    exception != null -> "网络连接失败: ${exception.message}"
                    response != null -> "服务器响应错误: HTTP ${response.code}"
                    else -> "未知错误"
                }

                // This IOException surfaces from the suspend upload call as a thrown exception,
                // not as an ApiResponse.
                throw IOException("上传失败，已重试${maxRetries}次。最后错误: $errorMessage")
            }
        }
    }
}
