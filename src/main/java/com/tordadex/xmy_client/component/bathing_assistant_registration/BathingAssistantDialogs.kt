/*
 * Shows a short, centered Toast whose view is inflated from dialog_custom_alert with the given
 * message. It can also run a callback on the main thread two seconds later. The shared alertToast
 * instance holds no state, so every caller can reuse it.
 */
package com.tordadex.xmy_client.component.bathing_assistant_registration

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.tordadex.xmy_client.R

object BathingAssistantDialogs {

    val alertToast = AlertToast()

    // ---------------- 弹窗类 ----------------
    class AlertToast {
        fun showToast(context: Context, message: String) {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_alert, null).apply {
                findViewById<TextView>(R.id.tv_message).text = message
            }

            Toast(context).apply {
                setGravity(Gravity.CENTER, 0, 0)
                duration = Toast.LENGTH_SHORT
                this.view = view

                // 修复布局大小
                this.view?.let { v ->
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    // Measuring with UNSPECIFIED specs and laying out at that size gives the
                    // inflated view its natural content size before show().
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    v.measure(widthSpec, heightSpec)
                    v.layout(0, 0, v.measuredWidth, v.measuredHeight)
                }

                show()
            }

        }

        fun showToastWithDelay(context: Context, message: String, onFinish: () -> Unit) {
            showToast(context, message)
            // onFinish is posted to the main looper 2000 ms after the toast is shown, so it runs
            // on the UI thread.
            Handler(Looper.getMainLooper()).postDelayed({
                onFinish()
            }, 2000)
        }
    }
}
