/*
 * Counts down 60 s in 1 s ticks and keeps the TextView unclickable meanwhile; with 59500 ms left
 * it shows 59, and finishing makes it clickable again.
 */
package app.auth

import android.os.CountDownTimer
import android.widget.TextView

class SmsCodeTimer(private val textView: TextView) : CountDownTimer(60000, 1000) {
    override fun onFinish() {
        textView.isClickable = true
        textView.text = "获取短信验证码"
    }

    override fun onTick(millisUntilFinished: Long) {
        textView.isClickable = false
        textView.text = StringBuilder().append("重新发送").append(millisUntilFinished / 1000).append('秒').toString()
    }
}
