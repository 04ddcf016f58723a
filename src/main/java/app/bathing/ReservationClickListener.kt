package app.bathing

import android.content.Intent
import android.view.View
import app.auth.UserSession
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.bathing_assistance_reservation.BathingAssistanceReservationActivity
import com.tordadex.xmy_client.component.login.LoginActivity
import ui.dialog.CommonDialogFragment

// 立即预约点击监听器
internal class ReservationClickListener(
    private val activity: BathingAssistanceReservationActivity,
    private val kind: Int
) : View.OnClickListener {
    /**
     * A logged-in user's selection (staff count and level, service type, store and the items last
     * priced) becomes an order; the order arrives through orderDataFlow. Others are asked to log in.
     */
    override fun onClick(v: View?) {
        val openId = UserSession.getOpenId()
        if (!UserSession.isLoggedIn() || openId == null) {
            val dialog = CommonDialogFragment.newInstance(activity.supportFragmentManager)
            dialog.messageRes = R.string.login_prompt
            dialog.cancelText = R.string.ignore
            dialog.onConfirm = { activity.startActivity(Intent(activity, LoginActivity::class.java)) }
            dialog.show()
            return
        }
        activity.viewModel.generateOrder(
            openId,
            activity.serverCount,
            activity.serverType,
            activity.serviceType,
            activity.storeId,
            activity.storeItemIds
        )
    }
}
