package pay

import android.app.Activity
import androidx.lifecycle.MutableLiveData

/**
 * The app-wide state of a WeChat payment. A screen registers its order (start) right before it
 * sends the WeChat PayReq built from the server's prepay data; WXPayEntryActivity then posts
 * WeChat's answer for that order here, and the screen that waits for it reads it from the sticky
 * [payEvent] once it is started again, filtering by the order's type (1 mall goods, 2 service
 * order, 3 service order re-pay, 4 VIP).
 */
object PayManager {

    class PayOrder(val orderId: String, val payType: Int, val amount: Double?) {
        val orderNo: String get() = orderId
        val type: Int get() = payType
    }

    /** code: 1 idle, 2 pending, 3 paid, 4 cancelled by the user, 5 failed. */
    class PayEvent(code: Int, val order: PayOrder? = null, val errCode: Int = 0, val message: String? = null) {
        val status: PayStatus = PayStatus.of(code)
        val state: PayStatus get() = status
        val data: PayOrder? get() = order
    }

    /** The names ZalriVelActivity reads the states under. */
    object PayState {
        val IDLE = PayStatus.IDLE
        val CALLBACK_SUCCESS = PayStatus.SUCCESS
        val CANCELED = PayStatus.CANCELLED
        val FAILED = PayStatus.FAILED
    }

    val payEvent = MutableLiveData(PayEvent(PayStatus.IDLE.code))
    val payEvents: MutableLiveData<PayEvent> get() = payEvent
    val events: MutableLiveData<PayEvent> get() = payEvent

    fun startPay(activity: Activity, order: PayOrder) {
        payEvent.value = PayEvent(PayStatus.PENDING.code, order)
    }

    fun start(activity: Activity, order: PayOrder) = startPay(activity, order)

    fun pay(activity: Activity, order: PayOrder) = startPay(activity, order)

    fun reset() {
        payEvent.value = PayEvent(PayStatus.IDLE.code)
    }

    fun cancelPay() = reset()

    fun cancel() = reset()
}
