package pay

import android.app.Activity
import androidx.lifecycle.MutableLiveData

/**
 * The app-wide state of a WeChat payment. A screen registers its order (startPay) right before it
 * sends the WeChat PayReq built from the server's prepay data; WXPayEntryActivity then posts
 * WeChat's answer for that order here, and the screen that waits for it reads it from the sticky
 * [payEvent] once it is started again, filtering by the order's type (1 mall goods, 2 service
 * order, 3 service order re-pay, 4 VIP).
 */
object PayManager {

    class PayOrder(val orderNo: String, val payType: Int, val amount: Double?)

    /** code: 1 idle, 2 pending, 3 paid, 4 cancelled by the user, 5 failed. */
    class PayEvent(code: Int, val order: PayOrder? = null, val errCode: Int = 0, val message: String? = null) {
        val status: PayStatus = PayStatus.of(code)
    }

    val payEvent = MutableLiveData(PayEvent(PayStatus.IDLE.code))

    fun startPay(activity: Activity, order: PayOrder) {
        payEvent.value = PayEvent(PayStatus.PENDING.code, order)
    }

    fun reset() {
        payEvent.value = PayEvent(PayStatus.IDLE.code)
    }
}
