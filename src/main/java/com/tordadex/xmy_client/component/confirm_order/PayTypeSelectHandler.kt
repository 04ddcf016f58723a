/*
 * Dispatches the pay type chosen in PayTypeDialog. For WeChat it checks, in order, that a member,
 * an order number and a booking time are set, showing a toast and stopping at the first gap. It
 * then reads the three vital-sign fields and decides whether they must be validated. If the user
 * is logged in, it launches handlePaymentCoroutine on the activity's lifecycle scope. Every other
 * pay type only shows a non-cancelable dialog saying that method is not available yet.
 */
package com.tordadex.xmy_client.component.confirm_order

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.activitydetail.NoOpClickListener
import app.auth.UserSession
import app.confirmorder.listeners.EmptyClickListener
import app.confirmorder.listeners.handlePaymentCoroutine
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.confirm_order.PayTypeDialog.PayType
import kotlinx.coroutines.launch
import ui.dialog.CommonDialogFragment

class PayTypeSelectHandler(private val activity: ConfirmOrderActivity) : (PayTypeDialog.PayType) -> Unit {
    override fun invoke(payType: PayTypeDialog.PayType) {
        when (payType) {
            PayType.WECHAT -> {
                val memberId = activity.selectedMemberId
                // A member id of 0 is treated the same as no selection.
                if (memberId == null || memberId == 0) {
                    activity.showToast("请选择被服务人员")
                    return
                }

                val orderNo = activity.pendingOrderNo
                if (orderNo.isNullOrEmpty()) {
                    activity.showToast("订单号不能为空")
                    return
                }


                val message = activity.pendingMessage
                // pendingMessage carries the booking time; it is passed on as earliestTime below.
                if (message.isNullOrEmpty()) {
                    activity.showToast("请选择预约时间")
                    return
                }

                // Read as raw strings; this method does not check their contents.
                val bp = activity.binding.etBloodPressure.text.toString()
                val bs = activity.binding.etPulse.text.toString()
                val bo = activity.binding.etSpo.text.toString()
                // Selected schemes are judged by selectedSchemeIds being non-empty.
                val hasSelectedSchemes = activity.selectedSchemeIds.isNotEmpty()
                // 检查基础体征数据是否可见且方案是否已选
                val isBasicDataVisible = activity.binding.llBasicPhysicalData.visibility == View.VISIBLE
                // 如果基础体征数据可见且没有选择附加方案，则需要验证数据
                val shouldValidateBasicData = isBasicDataVisible && !hasSelectedSchemes
                // Example: a visible section with no scheme selected gives true; a visible section
                // with one scheme selected, or a hidden section, gives false.
                Log.d("ConfirmOrder", "支付验证状态: isBasicDataVisible=$isBasicDataVisible, " +
                        "hasSelectedSchemes=$hasSelectedSchemes, " +
                        "shouldValidateBasicData=$shouldValidateBasicData")

                // The nested lets re-read the three activity values as non-null locals for the
                // payment call.
                activity.selectedMemberId?.let { memberId ->
                    activity.pendingOrderNo?.let { orderNo ->
                        activity.pendingMessage?.let { earliestTime ->
                            val isLoggedIn = UserSession.isLoggedIn()
                            // Only logged; the branch below depends on isLoggedIn, not on openId.
                            val openId = UserSession.getOpenId()
                            Log.d("ConfirmOrder", "获取到的openId: $openId")
                            if (isLoggedIn) {
                                // 在协程中调用suspend函数
                                activity.lifecycleScope.launch {
                                    // A null openId is passed as an empty string.
                                    activity.handlePaymentCoroutine(bp, memberId, openId.orEmpty(), orderNo, earliestTime, bs, bo, shouldValidateBasicData)
                                }
                            } else {
                                Log.e("ConfirmOrder", "openId为空")
                                activity.showToast("请先登录")
                            }
                        }
                            ?: run {
                                Log.e("ConfirmOrder", "预约时间为空")
                                activity.showToast("请选择预约时间")
                            }
                    } ?: run {
                        Log.e("ConfirmOrder", "订单号为空")
                        activity.showToast("订单号不能为空")
                    }
                } ?: run {
                    Log.e("ConfirmOrder", "未选择被服务人员")
                    activity.showToast("请选择被服务人员")
                }
            }
            // The dialog carries only a message, a confirm color and a listener;
            // setCancelable(false) stops back press or an outside touch from dismissing it.
            PayType.SENIORS_CARD -> {
                // 创建对话框实例
                CommonDialogFragment.newInstance(activity.supportFragmentManager).apply {
                    // 设置对话框为不可取消
                    setCancelable(false)
                    message = "暂时无法使用老年卡支付"
                    confirmTextColor = R.color.green355
                    listener = NoOpClickListener.INSTANCE_0
                    show()
                }
            }
            // Same dialog as the other card type, differing only in message and listener object.
            PayType.ELDERLY_CARD -> {
                // 创建对话框实例
                CommonDialogFragment.newInstance(activity.supportFragmentManager).apply {
                    // 设置对话框为不可取消
                    setCancelable(false)
                    message = "暂时无法使用老龄卡支付"
                    confirmTextColor = R.color.green355
                    listener = EmptyClickListener.NOOP_SECONDARY
                    show()
                }
            }
            // Same dialog pattern for any other pay method.
            PayType.OTHER -> {
                // 创建对话框实例
                CommonDialogFragment.newInstance(activity.supportFragmentManager).apply {
                    // 设置对话框为不可取消
                    setCancelable(false)
                    message = "暂时无法使用其他支付方式支付"
                    confirmTextColor = R.color.green355
                    listener = NoOpClickListener.INSTANCE_0
                    show()
                }
            }
        }
    }
}
