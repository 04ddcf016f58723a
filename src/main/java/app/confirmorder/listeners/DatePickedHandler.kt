/*
 * Turns a picked calendar date into a yyyy-MM-dd string, stores it in the activity's
 * pendingMessage and asks the view model for the remaining quantity on that day.
 */
package app.confirmorder.listeners

import android.util.Log
import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class DatePickedHandler(private val activity: ConfirmOrderActivity) : (Calendar) -> Unit {
    override fun invoke(date: Calendar) = activity.run {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val dateStr = formatter.format(date.time)
        pendingMessage = dateStr
        Log.d("ConfirmOrder", "选择的日期: $dateStr")
        viewModel.queryRemainingQuantity(dateStr)
    }
}
