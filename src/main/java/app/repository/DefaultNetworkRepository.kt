/*
 * Routes the app's network calls through one HealthApi instance that Retrofit builds on first use
 * of api and then reuses. Most methods forward their arguments unchanged and return the server's
 * parsed response. getCode, login and weixinLogin also log their request and response, and login
 * logs failures before rethrowing them. NetworkServiceFactory stores its Retrofit in the shared
 * HttpClientFactory.retrofit, so it reuses any instance already stored there. When it builds a new
 * one, it must build Retrofit first, then create the TokenInterceptor from it, then rebuild the
 * client.
 */
package app.repository

import android.util.Log
import com.tordadex.xmy_client.entity.BindInfoResponse
import com.tordadex.xmy_client.entity.CodeBean
import com.tordadex.xmy_client.entity.FamilyMemberResponse
import com.tordadex.xmy_client.entity.LoginResponse
import com.tordadex.xmy_client.entity.PersonalInfoResponse
import com.tordadex.xmy_client.entity.VipStatusResponse
import com.tordadex.xmy_client.entity.WeixinLoginResponse
import com.tordadex.xmy_client.entity.WxPrepayResponse
import com.google.gson.Gson
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.network.HealthApi
import app.network.HttpClientFactory
import app.network.TokenInterceptor
import app.logging.Logger
import com.tordadex.xmy_client.entity.CustomizationServicesResponse
import com.tordadex.xmy_client.entity.StoreResponse

/**
 * Repository层负责从网络获取数据并提供统一的数据访问接口
 */
object DefaultNetworkRepository {
    
    /**
     * Passing the factory object as the initializer means invoke runs only once. If it throws, the
     * next access to api tries again.
     */
    private val apiLazy = lazy(NetworkServiceFactory)
    
    val api: HealthApi
        get() {
            return apiLazy.value
        }
    

    /**
     * 获取验证码
     * @param phone 手机号
     */
    suspend fun getCode(phone: String): CodeBean {
        Logger.forest.logInfo("Get code request - phone: $phone")
        // Exceptions from the call are not caught here, so they reach the caller without being
        // logged.
        val response = api.sendLoginCode(phone)
        Logger.forest.logInfo("Get code response: $response")
        return response
    }

    /**
     * 登录
     * @param phone 手机号
     * @param code 验证码
     */
    suspend fun login(phone: String, code: String): LoginResponse {
        Logger.forest.logInfo("开始登录请求 - phone: $phone")
        // Any failure is logged and then rethrown as the same exception object, so callers still
        // see the original error type.
        try {
            val response = api.login(phone, code)
            Logger.forest.logInfo("登录响应: $response")
            Log.d("DefaultNetworkRepository", "手机登录返回信息: $response")
            return response
        } catch (e: Exception) {
            Logger.forest.logDebug("登录请求失败: $e")
            // 尝试读取错误响应体
            if (e is HttpException) {
                // This has its own try so that a failure while reading the error body cannot
                // replace the exception rethrown below. OkHttp bodies can be read once, so the
                // body is already consumed when a caller receives the exception.
                try {
                    val errorBody = e.response()?.errorBody()?.string()
                    Logger.forest.logDebug("服务器错误响应: $errorBody")
                } catch (ex: Exception) {
                    Logger.forest.logDebug("读取错误响应失败: $ex")
                }
            }
            throw e
        }
    }

    /**
     * 微信登录
     * @param code 微信授权码
     */
    suspend fun weixinLogin(code: String): WeixinLoginResponse {
        Logger.forest.logInfo("Weixin login request")
        // Every call sends the constant 2 together with the authorization code.
        val response = api.weixinLogin(code, 2)
        Logger.forest.logInfo("Weixin login response: $response")
        return response
    }

    /**
     * 更新用户信息
     * @param token 用户token
     * @param nickname 昵称
     * @param signature 个性签名
     * @param profile 头像URL
     * @param region 地区
     * @param gender 性别
     * @param birthday 生日
     */
    suspend fun updateUser(
        token: String,
        nickname: String? = null,
        signature: String? = null,
        profile: String? = null,
        region: String? = null,
        gender: Int? = null,
        birthday: String? = null,
    ) {
        // signature and region are always sent as null, so values passed for them are dropped.
        // sps/ui (updatePersonalInfo) has no birthday either: the token is the openid.
        api.updatePersonalInfo(
            openid = token,
            nickName = nickname,
            city = null, // 不使用地区
            icon = profile,
            province = null,
            sex = gender,
            tel = null,
        )
    }

    /**
     * 获取服务订单的微信支付prepay_id (sps/tpp)
     */
    suspend fun wxPrepay(
        bloodPressure: String?,
        olderId: Int,
        openId: String?,
        orderNo: String,
        orderTime: String,
        pulse: String?,
        spo: String?,
        type: Int,
        photos: String?,
        programmeIds: IntArray?
    ): WxPrepayResponse {
        // Arguments are passed by name, so reordering HealthApi's parameters cannot swap them.
        // Nullable values are forwarded as null.
        return api.wxPrepayService(
            bloodPressure = bloodPressure,
            olderId = olderId,
            openId = openId,
            orderNo = orderNo,
            orderTime = orderTime,
            pulse = pulse,
            spo = spo,
            type = type,
            photos = photos,
            programmeIds = programmeIds
        )
    }

    // 家庭成员相关方法
    suspend fun getFamilyMembers(token: String): FamilyMemberResponse {
        return api.getFamilyMemberList(token)
    }

    // 绑定信息
    suspend fun getBindInfo(): BindInfoResponse {
        return api.getBindInfo()
    }

    // 门店与定制服务
    suspend fun getLeastStore(lng: Double, lat: Double, serviceType: Int): StoreResponse {
        return api.getStores(lng, lat, serviceType)
    }

    /**
     * Latitude comes before longitude here, while getLeastStore takes longitude first. Callers
     * must follow each method's own order.
     */
    suspend fun queryCustomizationServices(kind: Int, lat: Double, lon: Double, serviceType: Int, storeId: Int): CustomizationServicesResponse {
        return api.getCustomizationServices(kind, lat, lon, serviceType, storeId)
    }

    // VIP模块相关方法
    suspend fun getVipStatus(): VipStatusResponse {
        return api.getVipStatus()
    }

    // 个人信息
    suspend fun getPersonalInfo(openId: String): PersonalInfoResponse {
        return api.getPersonalInfo(openId)
    }

    /**
     * 更新个人信息：只发送传入的字段，null 的字段不会出现在请求里
     */
    suspend fun updateUserInfo(
        openId: String,
        nickname: String? = null,
        gender: Int? = null,
        phoneNumber: String? = null,
        icon: String? = null,
    ): PersonalInfoResponse {
        // These arguments are positional: nickname, city = null, icon, province = null, sex =
        // gender, tel = phoneNumber. Reordering updatePersonalInfo's parameters would silently
        // remap them.
        return api.updatePersonalInfo(openId, nickname, null, icon, null, gender, phoneNumber)
    }

    /**
     * Implementing () -> HealthApi lets this object be handed directly to lazy as its initializer.
     */
    object NetworkServiceFactory : () -> HealthApi {
        /**
         * The API's base URL: the JVM system property "xmy.api.baseUrl" (e.g. a local stand-in
         * server's), else the app's own. Read once, when the API is first built.
         */
        val baseUrl: String
            get() = baseUrlSetting ?: "https://api.example/sps/"

        /** The setting alone, null when unset; the upload service takes its host from it too. */
        val baseUrlSetting: String? by lazy { System.getProperty("xmy.api.baseUrl") }

        /**
         * Each call creates a new HealthApi proxy from the stored Retrofit. Only the lazy in the
         * outer object limits it to one.
         */
        override fun invoke(): HealthApi {
            // 构建 OkHttpClient
            val okHttpClient = HttpClientFactory.buildHttpClient()
            
            // 设置 Retrofit
            if (HttpClientFactory.retrofit == null) {
                val builder = Retrofit.Builder()
                builder.client(okHttpClient)
                builder.baseUrl(baseUrl)
                
                val gson = Gson()
                val gsonConverterFactory = GsonConverterFactory.create(gson)
                builder.addConverterFactory(gsonConverterFactory)
                
                HttpClientFactory.retrofit = builder.build()
                
                // 设置请求拦截器，并用新的客户端重建 Retrofit
                HttpClientFactory.requestInterceptor = TokenInterceptor(HttpClientFactory.retrofit!!)
                // buildHttpClient is called again only after requestInterceptor is assigned.
                val newClient = HttpClientFactory.buildHttpClient()
                // newBuilder carries over the base URL and the Gson converter, and only the client
                // is swapped.
                val retrofitBuilder = HttpClientFactory.retrofit!!.newBuilder()
                retrofitBuilder.client(newClient)
                HttpClientFactory.retrofit = retrofitBuilder.build()
            }
            
            val retrofit = HttpClientFactory.retrofit!!
            val api = retrofit.create(HealthApi::class.java)
            return api
        }
    }
}
