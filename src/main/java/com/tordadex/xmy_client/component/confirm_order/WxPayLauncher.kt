/*
 * Collects WeChat prepay data and starts an in-app WeChat payment. It requires the WeChat app,
 * builds a PayReq from the prepay fields and checks it locally. It then records the pending order
 * in PayManager and sends the request, resetting PayManager if sending fails.
 */
package com.tordadex.xmy_client.component.confirm_order

import android.util.Log
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tordadex.AppContext
import com.tordadex.xmy_client.entity.WxPrepayData
import kotlinx.coroutines.flow.FlowCollector
import pay.PayManager

class WxPayLauncher<T>(
    private val activity: ConfirmOrderActivity
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as WxPrepayData
        Log.d("ConfirmOrderActivity", "获取到的预支付信息为: $value")
        // 调起微信支付
        val app = activity.application
        // Assumes the application class is AppContext; any other class throws here.
        val app1 = app as AppContext
        val wxApi = app1.getWxApi()
        // Stops with a toast before any pay state is recorded.
        if (!wxApi.isWXAppInstalled) {
            activity.showToast("请先安装微信")
            return
        }
        val payReq = PayReq().apply {
            appId = value.appid
            partnerId = value.mchid
            prepayId = value.prepayId
            // Fixed package value that the WeChat app-pay request uses.
            packageValue = "Sign=WXPay"
            nonceStr = value.noncstr
            timeStamp = value.timeStamp
            sign = value.sign
        }

        Log.d("ConfirmOrder", """
            支付参数：
            appId: ${payReq.appId}
            partnerId: ${payReq.partnerId}
            prepayId: ${payReq.prepayId}
            packageValue: ${payReq.packageValue}
            nonceStr: ${payReq.nonceStr}
            timeStamp: ${payReq.timeStamp}
            sign: ${payReq.sign}
        """.trimIndent())
        // checkArgs only validates fields locally; nothing has been sent yet.
        if (payReq.checkArgs()) {
            // Pay state starts before sendReq so a false send result can undo it with reset.
            PayManager.startPay(activity, PayManager.PayOrder(
                orderNo = activity.orderNo ?: "",
                payType = 2,  // 设置对应的支付类型
                amount = activity.totalFare
            ))
            // true means the request reached the WeChat app, not that payment succeeded.
            val isSuccess = wxApi.sendReq(payReq)
            Log.d("ConfirmOrder", "发起支付结果: $isSuccess")
            if (!isSuccess) {
                activity.showToast("发起支付失败，请重试")
                // 如果发起支付失败，取消支付状态
                PayManager.reset()
            }
        } else {
            Log.e("ConfirmOrder", "支付参数不完整")
            activity.showToast("支付参数不完整，请重试")
        }
    }
}
