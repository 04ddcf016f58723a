/*
 * Turns heart-rate Y-axis values into whole-number labels by truncating toward zero, so 72.6
 * becomes "72".
 */
package com.tordadex.xmy_client.component.smart_bed_belt

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * 心率Y轴自定义格式化
 */
class HeartRateAxisFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return value.toInt().toString()
        }
    }
