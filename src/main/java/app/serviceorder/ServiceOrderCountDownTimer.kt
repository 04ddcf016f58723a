/*
 * Counts down a payment deadline once a second, showing the time left as mm:ss in the detail
 * activity and telling it the payment timed out when the count ends.
 */
package app.serviceorder

import android.os.CountDownTimer
import com.tordadex.xmy_client.component.serive_order_detail.ServiceOrderDetailActivity

/**
 * @Description: 订单详情界面倒计时
 */
class ServiceOrderCountDownTimer(millisInFuture: Long, val activity: ServiceOrderDetailActivity) :  CountDownTimer(millisInFuture, 1000) {


    override fun onFinish() {
        // 倒计时结束
        activity.onPaymentTimeout()
    }

    /**
     * @param millisUntilFinished 距离结束的毫秒数
     */
    override fun onTick(millisUntilFinished: Long) {
        // 每秒更新UI，显示剩余时间
        val minute = millisUntilFinished / (1000*60)
        // For example, 125,000 ms left gives minute 2 and second 5, which shows as 02:05.
        val second = millisUntilFinished % (1000*60) / 1000
        activity.binding.tvCountDown.text = String.format("%02d:%02d", minute, second)
    }

}
