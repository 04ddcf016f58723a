/*
 * Turns breathing Y-axis values into whole-number labels by truncating toward zero, so 18.9
 * becomes "18".
 */
package com.tordadex.xmy_client.component.smart_bed_belt

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * 呼吸Y轴自定义格式化 - 使用独立的ValueFormatter类
 */
class BreatheAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return value.toInt().toString()
    }
}
