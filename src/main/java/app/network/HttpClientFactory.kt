package app.network

import com.tordadex.AppContext
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.io.File
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

object HttpClientFactory {

    /** Connect, read and write timeout (the value the decompile reads is not in the tree). */
    private const val TIMEOUT_MS = 30_000L

    @JvmField
    var retrofit: Retrofit? = null

    @JvmField
    var requestInterceptor:TokenInterceptor? = null

    @JvmStatic
    fun buildHttpClient(): OkHttpClient {
        val b = OkHttpClient.Builder()

        // 指定缓存路径和缓存大小
        b.cache(Cache(File(AppContext.instance.cacheDir, "HttpCache"), 1000 * 1024 * 1024))
        // 设置统一的 连接超时时间、io操作超时时间、写入超时时间
        b.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        b.readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        b.writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        // 错误重连
        b.retryOnConnectionFailure(true)


        //region ========解决okhttps3.X 访问https请求报错========
        val trustAllCerts = arrayOf<TrustManager>(object : X509TrustManager {
            // 不校验客户端证书
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            }

            // 不校验服务端证书
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> {
                return emptyArray()
            }
        })

        // install the all-trusting trust manager
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustAllCerts, SecureRandom())
        // Create an ssl socket factory with our all-trusting manager
        val sslSocketFactory = sslContext.socketFactory
        val trustManager = trustAllCerts[0] as X509TrustManager
        b.sslSocketFactory(sslSocketFactory, trustManager)
        b.hostnameVerifier { _, _ -> true }

        //endregion

        requestInterceptor?.also {
            b.interceptors().add(it)
        }

        return b.build()
    }
}
