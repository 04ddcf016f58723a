/*
 * Draws agreement text blue without underline and, when tapped, opens the VIP agreement web page
 * from the given activity.
 */
package app.zalrivel

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tordadex.xmy_client.component.agreement.WebViewActivity
import com.tordadex.xmy_client.component.pay_vip.ZalriVelActivity

class AgreementClickableSpan(private val activity: ZalriVelActivity) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // Runs first so the default link styling is applied before colour and underline are
        // overridden.
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#007AFF")
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        WebViewActivity.start(activity, "vip_agreement")
    }

}
