/*
 * Labels each X position of the weekly heart-rate chart with the matching item's xplotFlag, with
 * every "周" removed. Truncation means -0.5 still maps to item 0. Values such as -1.2, or any index
 * at or beyond list.size, give an empty string.
 */
package com.tordadex.xmy_client.component.smart_bed_belt

import com.github.mikephil.charting.formatter.ValueFormatter
import com.tordadex.xmy_client.entity.HealthHrWeekItem

/**
 * 心率X轴自定义格式化 - 使用独立的ValueFormatter类
 */
class HeartRateXAxisFormatter(private val list: List<HealthHrWeekItem>) : ValueFormatter() {
        
        override fun getFormattedValue(value: Float): String {
            val index = value.toInt()
            return if (index >= 0 && index < list.size) {
             list[index].xplotFlag.replace("周","")
            } else {
                ""
            }
        }
    }
