package app.bathing

import android.util.Log
import android.widget.RadioGroup
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.bathing_assistance_reservation.BathingAssistanceReservationActivity

// 助浴师等级选择监听器
internal class ServiceStaffCheckedListener(
    private val activity: BathingAssistanceReservationActivity
) : RadioGroup.OnCheckedChangeListener {
    /**
     * Copper is staff level 1, silver 2 and gold 3; the chosen level is priced again at once.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        activity.serverType = when (checkedId) {
            R.id.rb_staff_copper -> 1
            R.id.rb_staff_gold -> 3
            else -> 2
        }
        Log.d("BathingAssistance", "助浴师等级改变为: ${activity.serverType}")
        activity.calculatePrice()
    }
}
