/*
 * Writes each emitted HealthAdviceData into the health advice screen. The six suggestion text
 * views get the matching fields. The date label shows the device's current date, year then month
 * then day, under Locale.CHINA, taken when the emission arrives rather than from the data.
 */
package com.tordadex.xmy_client.component.health_advice

import android.util.Log
import com.tordadex.xmy_client.entity.HealthAdviceData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

internal class HealthAdviceCollector(private val activity: HealthAdviceActivity) : FlowCollector<HealthAdviceData> {
    override suspend fun emit(value: HealthAdviceData) {
        val showData: HealthAdviceData = value
        Log.d("HealthAdviceActivity", "showData: $showData")
        // Fields are assigned as they come, so each emission overwrites all six views.
        activity.binding.tvEnergySuggest.text = showData.energySuggest
        activity.binding.tvProteinSuggest.text = showData.proteinSuggest
        activity.binding.tvBpSuggest.text = showData.bpSuggest
        activity.binding.tvPulseSuggest.text = showData.pulseSuggest
        activity.binding.tvIllSuggest.text = showData.illSuggest
        activity.binding.tvNutritionSuggest.text = showData.nutritionSuggest
        //展示当前时间，按照年月日的格式
        activity.binding.tvCurrentTime.text = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(Date())
    }
}
