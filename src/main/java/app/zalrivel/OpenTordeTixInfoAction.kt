/*
 * Packs opening TordeTixInfoActivity from the given activity into a no-argument function usable as
 * a callback.
 */
package app.zalrivel

import com.tordadex.xmy_client.component.bind_vip_info.TordeTixInfoActivity
import com.tordadex.xmy_client.component.pay_vip.ZalriVelActivity

class OpenTordeTixInfoAction(private val activity: ZalriVelActivity) : () -> Unit {

    override fun invoke() {
        activity.startActivity(TordeTixInfoActivity::class.java)
    }

}
