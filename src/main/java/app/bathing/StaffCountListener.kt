/*
 * Stores the newly chosen staff count in activity.serverCount, then recalculates the price, so the
 * price uses the new count.
 */
package app.bathing

import android.util.Log
import com.tordadex.xmy_client.component.bathing_assistance_reservation.BathingAssistanceReservationActivity

// 服务人员数量选择监听器
internal class StaffCountListener(
    private val activity: BathingAssistanceReservationActivity
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        // 1. 存储选中的人员数量
        activity.serverCount = count
        Log.d("BathingAssistance", "服务人员数量改变为: ${activity.serverCount}")

        activity.calculatePrice()
    }

}
