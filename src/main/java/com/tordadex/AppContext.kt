/*
 * Application that, at process start, publishes itself as instance, initializes MMKV storage,
 * creates and registers the WeChat API object, logs when HmacPBESHA256 is unavailable, and records
 * the base screen density for ScreenAdapter. logout notifies listeners through a local broadcast
 * and then deletes the session, WeChat profile, family-member, order and VIP keys from
 * UserSession's MMKV store.
 */
package com.tordadex

import android.app.Application
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.util.Log
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.tordadex.xmy_client.utils.CryptoUtils
import app.auth.UserSession
import app.location.core.FontScaleCallbacks
import app.location.core.ScreenAdapter
import app.logging.Logger

class AppContext : Application() {

    val wxAppId = "YOUR_WECHAT_APP_ID" // 替换为你的实际 AppId

    @JvmField
    var wxApi : IWXAPI? = null

    /**
     * Recreates and registers the API whenever wxApi has been set to null, so callers always
     * receive a non-null object.
     */
    fun getWxApi() :  IWXAPI {
        if (this@AppContext.wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true)
            wxApi?.registerApp(wxAppId)
        }
        return this@AppContext.wxApi!!
    }
    
    fun logout(){
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("ACTION_LOG_OUT"))
        UserSession.mmkv.removeValueForKey("user")
        UserSession.mmkv.removeValueForKey("token")
        UserSession.mmkv.removeValueForKey("refresh_token")
        UserSession.mmkv.removeValueForKey("openId")
        UserSession.mmkv.removeValueForKey("wx_nickname")
        UserSession.mmkv.removeValueForKey("wx_avatar")
        UserSession.mmkv.removeValueForKey("wx_gender")
        UserSession.mmkv.removeValueForKey("wx_phone")

        UserSession.mmkv.removeValueForKey("wx_country")
        UserSession.mmkv.removeValueForKey("wx_province")
        UserSession.mmkv.removeValueForKey("wx_city")

        UserSession.mmkv.removeValueForKey("selected_family_member")
        UserSession.mmkv.removeValueForKey("selected_family_member_name")
        UserSession.mmkv.removeValueForKey("current_pay_order_no")
        UserSession.mmkv.removeValueForKey("is_vip")
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned before anything else so that later startup code can reach the Application
        // through the companion.
        instance = this
        val mmkvPath = MMKV.initialize(this)
        Logger.forest.logInfo("initMMKV %s", mmkvPath)

        // 微信初始化
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true)
        wxApi?.registerApp(wxAppId)

        // Only logs the missing algorithm and the list of available ones. Startup continues either
        // way.
        if (!CryptoUtils.isAlgorithmAvailable("HmacPBESHA256")) {
            Logger.forest.logDebug("HmacPBESHA256 算法不可用，可用的算法有："+ CryptoUtils.getAvailableAlgorithms().joinToString())
            Log.e("AppContext","HmacPBESHA256 算法不可用，可用的算法有： ${CryptoUtils.getAvailableAlgorithms().joinToString()}")
        }

        // 初始化字体缩放
        val metrics = resources.displayMetrics
        // 仅首次记录基准密度
        if (ScreenAdapter.baseDensity == 0f) {
            ScreenAdapter.baseDensity = metrics.density

            // 注册组件回调监听配置变化
            registerComponentCallbacks(FontScaleCallbacks(this))
        }

        Logger.forest.logInfo("initScreenAdapt 屏幕适配初始化完成")
    }

    companion object {
        // 全局 Context
        lateinit var instance: AppContext
            private set
    }

}
