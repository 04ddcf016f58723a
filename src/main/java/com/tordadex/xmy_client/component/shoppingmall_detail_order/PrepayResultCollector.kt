/*
 * Starts a WeChat payment for each prepay result collected from a flow, using the owning order
 * activity for the order data and for toasts. It first checks that WeChat is installed, then
 * builds a PayReq from the prepay fields and validates it with checkArgs. When the request is
 * valid, the order is registered with PayManager before the request is sent, and PayManager is
 * reset if WeChat does not accept it. Each failed check ends in a toast on the activity.
 */
package com.tordadex.xmy_client.component.shoppingmall_detail_order

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tordadex.AppContext
import com.tordadex.xmy_client.entity.WxPrepayData
import pay.PayManager

class PrepayResultCollector<T>(private val activity: ShoppingMallDetailOrderActivity) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value is required to be WxPrepayData; after this cast the compiler smart-casts
        // value, so its fields can be read below without further casts.
        value as WxPrepayData
        // 生成预支付id
        Log.d("ShoppingConfirmOrderActivity", "生成的预支付id为: $value")
        // 根据微信支付参数调起微信支付SDK
        val wxapi = (activity.application as AppContext).getWxApi()
        if (wxapi.isWXAppInstalled) {
            val payReq = PayReq().apply {
                appId = value.appid
                partnerId = value.mchid
                prepayId = value.prepayId
                packageValue = "Sign=WXPay"  // 固定值
                nonceStr = value.noncstr
                timeStamp = value.timeStamp
                sign = value.sign
            }

            // 检查参数合法性
            if (payReq.checkArgs()) {
                // The order number falls back to an empty string when the activity holds no order;
                // payType 1 is what the activity's payEvent observer filters on.
                val order = PayManager.PayOrder(
                    activity.order?.orderNo ?: "",
                    1,
                    activity.order?.actualFare
                )
                // Registered before sendReq so the pending order is already in PayManager when
                // WeChat's answer arrives.
                PayManager.startPay(activity, order)
                // 发起支付请求
                val payResult = wxapi.sendReq(payReq)  // 直接发送PayReq
                Log.d("ShoppingConfirmOrder", "发起支付结果: $payResult")
                if (!payResult) {
                    activity.showToast("发起支付失败，请重试")
                    // Clears the pending order, since WeChat never took the request and no answer
                    // will come for it.
                    PayManager.reset()
                }
            } else {
                Log.e("ShoppingConfirmOrder", "支付参数不完整")
                activity.showToast("支付参数不完整，请重试")
            }
        } else {
            activity.showToast("请先安装微信")
        }
    }
}
