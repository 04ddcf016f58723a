/*
 * Receives payment results from the WeChat SDK and turns them into a PayEvent stored in
 * PayManager.payEvent. The order is read from the current event before it is replaced, so the new
 * event carries the same order forward. The activity sets no layout and finishes as soon as it has
 * posted the result.
 */
package com.tordadex.xmy_client.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tordadex.AppContext
import pay.PayManager
import pay.PayStatus
import app.ui2.ToastActivity

class WXPayEntryActivity : ToastActivity(), IWXAPIEventHandler {
    private val TAG = "WXPayEntryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
        (application as AppContext).getWxApi().handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d(TAG, "onNewIntent")
        setIntent(intent)
        (application as AppContext).getWxApi().handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        Log.d(TAG, "onReq")
        // 处理微信请求（支付场景通常不处理）
    }

    override fun onResp(resp: BaseResp?) {
        Log.d(TAG, "onResp - 支付结果: ${resp?.errCode}")

        // 检查支付状态
        val errCode = resp?.errCode ?: -1
        val errStr = resp?.errStr ?: "未知错误"

        // 从 PayManager 获取当前订单
        val currentOrder = PayManager.payEvent.value?.order

        // A null resp gives errCode -1 and lands in the failure branch. Only failures also carry
        // errCode and errStr into the event.
        when (errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // 支付成功
                PayManager.payEvent.value = PayManager.PayEvent(PayStatus.SUCCESS.code, currentOrder)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // 用户取消
                PayManager.payEvent.value = PayManager.PayEvent(PayStatus.CANCELLED.code, currentOrder)
            }
            else -> {
                // 支付失败
                PayManager.payEvent.value = PayManager.PayEvent(PayStatus.FAILED.code, currentOrder, errCode, errStr)
            }
        }
        // Finishes on every path right after the event is set.
        finish()
    }
}
