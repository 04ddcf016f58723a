/*
 * Clickable span for login-screen text; tapping it opens the agreement page keyed
 * payment_agreement through LoginActivity.openAgreementPage.
 */
package app.login

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tordadex.xmy_client.component.login.LoginActivity

/**
 * 付费协议点击Span
 */
class PaymentAgreementSpan(private val activity: LoginActivity) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // Runs first so that the colour and the no-underline setting applied next override the
        // default ClickableSpan link styling.
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#007AFF")
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        LoginActivity.openAgreementPage(activity, "payment_agreement")
    }
}
