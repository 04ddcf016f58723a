package app.shoppingmall.detail

import android.os.CountDownTimer
import com.tordadex.xmy_client.component.shoppingmall_detail_order.ShoppingMallDetailOrderActivity

/**
 * 商城订单支付倒计时: shows the time left as "mm:ss" each second and hands the timeout to the
 * activity.
 */
class PaymentCountDownTimer(millisInFuture: Long, val activity: ShoppingMallDetailOrderActivity) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val minute = millisUntilFinished / (1000 * 60)
        val second = millisUntilFinished % (1000 * 60) / 1000
        activity.binding.tvCountDown.text = String.format("%02d:%02d", minute, second)
    }

    override fun onFinish() {
        activity.showPaymentTimeout()
    }
}
