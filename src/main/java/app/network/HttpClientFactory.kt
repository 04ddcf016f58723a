/*
 * Builds one OkHttp client with a disk cache under the app cache directory, a single timeout for
 * connect, read and write, retry on connection failure, an SSL context and an optional request
 * interceptor. The interceptor is read from the mutable requestInterceptor field while building,
 * so it must be set before buildHttpClient runs; setting it later does not change clients already
 * built.
 */
package app.network

import com.tordadex.AppContext
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.io.File
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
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
        // The cache is capped at 1000 × 1024 × 1024 = 1,048,576,000 bytes in the HttpCache folder.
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
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        tmf.init(null as KeyStore?)
        // This is the platform default X509 trust manager; first throws NoSuchElementException if
        // none is present.
        val defaultTm = tmf.trustManagers.first { it is X509TrustManager } as X509TrustManager
        val trustAllCerts = arrayOf<TrustManager>(object : X509TrustManager {
            // 不校验客户端证书
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            }

            // 使用系统默认方式校验服务端证书
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                // Server chains go to the platform default check, so a chain it rejects throws
                // CertificateException and the handshake fails.
                defaultTm.checkServerTrusted(chain, authType)
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> {
                return defaultTm.acceptedIssuers
            }
        })

        // install the trust manager
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustAllCerts, SecureRandom())
        // Create an ssl socket factory with our trust manager
        val sslSocketFactory = sslContext.socketFactory
        // This is the same instance given to sslContext, since OkHttp needs it to match the socket
        // factory.
        val trustManager = trustAllCerts[0] as X509TrustManager
        // The host name is checked by OkHttp's own verifier.
        b.sslSocketFactory(sslSocketFactory, trustManager)

        //endregion

        requestInterceptor?.also {
            b.interceptors().add(it)
        }

        return b.build()
    }
}
