/*
 * Receives the result of a WeChat SDK login or share request. onCreate and onNewIntent pass the
 * incoming intent to the application's API object, which calls back onResp. For a successful
 * login, the authorization code is exchanged on the IO dispatcher through the network repository.
 * The returned token, open ID and profile are then stored in UserSession, and a local
 * ACTION_LOGIN_SUCCESS broadcast is sent. Share results and failures only update the status text
 * and show a toast. tvStatus must be bound in onCreate before handleIntent runs, since onResp
 * writes to it, and every path ends in finish().
 */
package com.tordadex.xmy_client.wxapi

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tordadex.AppContext
import com.tordadex.xmy_client.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger
import app.repository.DefaultNetworkRepository
import app.auth.UserSession
import app.ui2.ToastActivity

class WXEntryActivity : ToastActivity(), IWXAPIEventHandler {
    private lateinit var tvStatus: TextView
    /**
     * Runs on the main dispatcher so tvStatus and toasts can be touched directly, and only the
     * network call moves to IO. The finally block finishes the activity whether the exchange
     * succeeds, reports failure or throws.
     */
    private fun getUserInfo(code: String) {
        Log.d("TAG", "getUserInfo: $code")
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    DefaultNetworkRepository.weixinLogin(code)
                }

                if (response.success) {
                    Log.d("WXEntryActivity", "登录信息返回: " + response)
                    UserSession.setToken(response.data.token)
                    val openId = response.data.wxopenid
                    // The open ID is written under the "openId" key here and again through
                    // saveWxUserInfo below.
                    UserSession.mmkv.putString("openId", openId)
                    var userInfo = response.data

                    Log.d("WXEntryActivity", "getUserInfo: " + userInfo)
                    // Null profile strings are stored as empty strings, while gender is passed
                    // through unchanged.
                    UserSession.saveWxUserInfo(
                        openId = userInfo.wxopenid ?: "",
                        nickname = userInfo.nickname ?: "",
                        avatar = userInfo.headicon ?: "",
                        gender = userInfo.sex,
                        phone = userInfo.tel ?: "",
                        province = userInfo.province ?: "",
                        city = userInfo.city ?: ""
                    )
                    // puid is stored in its string form under the "user" key.
                    UserSession.mmkv.putString("user", userInfo.puid.toString())
                    // Sent through LocalBroadcastManager, so only receivers registered in this
                    // process for the same action string get it.
                    LocalBroadcastManager.getInstance(application as AppContext)
                        .sendBroadcast(Intent("ACTION_LOGIN_SUCCESS"))
                    Logger.forest.logInfo("登录成功：${response.data.nickname}")
                    tvStatus.text = "登录成功"
                } else {
                    // A false success flag leaves tvStatus on the in-progress text and only shows
                    // the server message.
                    showToast("登录失败：${response.msg}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.forest.logError(e, "登录失败")
                tvStatus.text = "登录失败"
                showToast("登录失败：${e.message}")
            } finally {
                finish()
            }
        }
    }

    private fun setupStatusBar() {
        window.statusBarColor = Color.WHITE
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
        setContentView(R.layout.activity_wx_entry)
        tvStatus = findViewById(R.id.tv_status)
        (application as AppContext).getWxApi().handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() current for this reused instance before the new intent is
        // dispatched.
        setIntent(intent)
        (application as AppContext).getWxApi().handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {

        // A null resp makes the subject null, which matches none of the codes, so it falls to the
        // last branch and shows the generic failure toast.
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                when (resp) {

                    is SendAuth.Resp -> {
                        tvStatus.text = "登录中..."
                        val code = resp.code
                        Log.i("ppp", "onResp: $code")
                        // This branch does not call finish itself, because getUserInfo finishes
                        // the activity once the exchange ends.
                        getUserInfo(code)
                    }

                    is SendMessageToWX.Resp -> {
                        tvStatus.text = "分享成功"
                        showToast("分享成功")
                        // Delaying finish keeps the success text on screen for one second, while
                        // the other share outcomes finish at once.
                        tvStatus.postDelayed({ finish()
                        }, 1000) // 延迟1秒后关闭
                    }

                    else -> {
                        finish()
                    }
                }
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                when (resp) {
                    is SendAuth.Resp -> showToast("用户取消授权")
                    is SendMessageToWX.Resp -> {
                        tvStatus.text = "取消分享"
                        showToast("取消分享")
                    }
                    else -> showToast("用户取消")
                }
                finish()
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                // Denial shows the same toast whatever the response type.
                showToast("用户拒绝授权")
                finish()
            }
            else -> {
                when (resp) {
                    is SendAuth.Resp -> showToast("授权失败")
                    is SendMessageToWX.Resp -> {
                        tvStatus.text = "分享失败"
                        showToast("分享失败")
                    }
                    else -> showToast("操作失败")
                }
                finish()
            }
        }
    }
}
