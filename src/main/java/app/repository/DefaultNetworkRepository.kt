package app.repository

import android.util.Log
import com.tordadex.xmy_client.entity.BindInfoResponse
import com.tordadex.xmy_client.entity.CodeBean
import com.tordadex.xmy_client.entity.FamilyMemberResponse
import com.tordadex.xmy_client.entity.LoginResponse
import com.tordadex.xmy_client.entity.VipStatusResponse
import com.tordadex.xmy_client.entity.WeixinLoginResponse
import com.tordadex.xmy_client.entity.WxPrepayResponse
import e5.h_2
import fa.i_2
import fa.z_2
import ga.a_2
import app.network.HealthApi
import app.network.HttpClientFactory
import app.network.TokenInterceptor

/**
 * Repository层负责从网络获取数据并提供统一的数据访问接口
 */
object DefaultNetworkRepository {
    
    /**
     * Runs the factory on the first read of api. Kotlin's default synchronized lazy runs it at
     * most once, even under concurrent first reads.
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
        ia.a_2.a.a("Get code request - phone: $phone")
        val response = api.getCode(phone)
        ia.a_2.a.a("Get code response: $response")
        return response
    }

    /**
     * 登录
     * @param phone 手机号
     * @param code 验证码
     */
    suspend fun login(phone: String, code: String): LoginResponse {
        ia.a_2.a.a("开始登录请求 - phone: $phone")
        try {
            val response = api.login(phone, code)
            ia.a_2.a.a("登录响应: $response")
            Log.d("DefaultNetworkRepository", "手机登录返回信息: $response")
            return response
        } catch (e: Exception) {
            ia.a_2.a.b("登录请求失败: $e")
            // 尝试读取错误响应体
            if (e is i_2) {
                // Reading the error body gets its own try, so a failure there cannot replace the
                // original exception rethrown below.
                try {
                    // A null anywhere in this chain logs null rather than throwing.
                    val errorBody = e.c?.c?.g()
                    ia.a_2.a.b("服务器错误响应: $errorBody")
                } catch (ex: Exception) {
                    ia.a_2.a.b("读取错误响应失败: $ex")
                }
            }
            // Rethrown after logging, so callers still receive the original failure.
            throw e
        }
    }

    /**
     * 微信登录
     * @param code 微信授权码
     */
    suspend fun weixinLogin(code: String): WeixinLoginResponse {
        ia.a_2.a.a("Weixin login request")
        // The second argument is always 2, and callers cannot change it.
        val response = api.weixinLogin(code, 2)
        ia.a_2.a.a("Weixin login response: $response")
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
        api.updateUser(
            token = token,
            nickname = nickname,
            signature = null, // 不使用签名
            profile = profile,
            region = null, // 不使用地区
            gender = gender,
            birthday = birthday,
        )
    }

    /**
     * 获取微信支付prepay_id
     * @param token 用户token
     * @param familyId 家庭组ID
     * @param channel 支付渠道
     * @param body 商品描述
     * @param tradeNo 商户订单号
     * @param orderNo 订单来源，1:注册，2:组帐户，3:升级
     * @param fee 订单金额总计
     * @param orderNoWeb 支付来源，0:app，1:WEB
     * @param goodsTag 商品标记
     * @param familiy_member 开通家庭成员数量
     */
    suspend fun wxPrepay(
        channel: String,
        familyId: Int,
        token: String,
        body: String,
        tradeNo: String,
        orderNo: String,
        fee: String,
        orderNoWeb: Int,
        goodsTag: String,
        familiy_member: IntArray
    ): WxPrepayResponse {
        return api.wxPrepay(
            channel = channel,
            familyId = familyId,
            token = token,
            body = body,
            tradeNo = tradeNo,
            orderNo = orderNo,
            fee = fee,
            orderNoWeb = orderNoWeb,
            goodsTag = goodsTag,
            familiy_member = familiy_member
        )
    }

    // 家庭成员相关方法
    suspend fun getFamilyMembers(token: String): FamilyMemberResponse {
        return api.getFamilyMembers(token)
    }

    // 绑定信息
    suspend fun getBindInfo(): BindInfoResponse {
        return api.getBindInfo()
    }

    // VIP模块相关方法
    suspend fun getVipStatus(): VipStatusResponse {
        return api.getVipStatus()
    }

    /**
     * Implements a function type so it can be handed straight to lazy().
     */
    object NetworkServiceFactory : () -> HealthApi {
        override fun invoke(): HealthApi {
            // 构建 OkHttpClient
            val okHttpClient = HttpClientFactory.buildHttpClient()
            
            // 设置 Retrofit
            if (HttpClientFactory.retrofit == null) {
                val builder = z_2.b_2()
                builder.b = okHttpClient
                builder.a("https://api.example/sps/")
                
                val gson = h_2()
                val gsonConverterFactory = a_2(gson)
                builder.d.add(gsonConverterFactory)
                
                // TokenInterceptor keeps this first instance, which holds the client built before
                // any interceptor was set.
                HttpClientFactory.retrofit = builder.b()
                
                // 设置请求拦截器，并用新的客户端重建 Retrofit
                HttpClientFactory.requestInterceptor = TokenInterceptor(HttpClientFactory.retrofit!!)
                // Called after requestInterceptor is assigned, so the second client is built with
                // it; the stored instance is then rebuilt from the first one using that client.
                val newClient = HttpClientFactory.buildHttpClient()
                val retrofitBuilder = z_2.b_2(HttpClientFactory.retrofit!!)
                retrofitBuilder.b = newClient
                HttpClientFactory.retrofit = retrofitBuilder.b()
            }
            
            val retrofit = HttpClientFactory.retrofit!!
            val api = retrofit.b(HealthApi::class.java)
            return api
        }
    }
}
