/*
 * Handles two kinds of login-screen click, chosen by kind: 0x00 opens PhoneLoginActivity only once
 * activity.agreed is true, and any other value acts as the agreement checkbox. The checkbox will
 * not tick until activity.agreementBrowsed is true; before that, a click sends the user to
 * WebViewActivity through loginResultLauncher. After that, each click flips agreed and swaps the
 * icon.
 */
package app.login

import android.content.Intent
import android.view.View
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.agreement.WebViewActivity
import com.tordadex.xmy_client.component.login.LoginActivity
import com.tordadex.xmy_client.component.login.PhoneLoginActivity

/**
 * 登录相关点击处理器
 */
class LoginClickListener(private val activity: LoginActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0x00 -> {
                // 验证码登录
                if (!activity.agreed) {
                    activity.showToast("请先同意用户协议")
                } else {
                    activity.startActivity(PhoneLoginActivity::class.java)
                }
            }

            else -> {
                // 复选框点击 - 需要先浏览协议页面
                if (!activity.agreementBrowsed) {
                    // 未浏览协议，打开用户协议页面
                    val intent = Intent(activity, WebViewActivity::class.java).apply {
                        putExtra("extra_title", "用户协议")
                        putExtra("extra_show_tabs", true)
                        putExtra("extra_default_tab", "service_terms")
                        // These extra keys and values must match what WebViewActivity reads; the
                        // starting tab is service_terms and the required browse time is 5 seconds.
                        putExtra("extra_sequential_browse", true)
                        putExtra("extra_need_browse_time", true)
                        putExtra("extra_required_browse_seconds", 5)
                    }
                    activity.loginResultLauncher.launch(intent)
                } else {
                    // 已浏览协议，切换复选框状态
                    activity.agreed = !activity.agreed
                    activity.binding.checkbox.setImageResource(
                        if (activity.agreed) R.drawable.picture_icon_sel_small
                        else R.drawable.picture_icon_normal_small
                    )
                }
            }
        }
    }
}
