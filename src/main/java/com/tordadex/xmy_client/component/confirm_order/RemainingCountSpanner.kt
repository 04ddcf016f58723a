/*
 * Writes the remaining booking count into the reservation-remaining TextView, enlarging and
 * styling only the digits.
 */
package com.tordadex.xmy_client.component.confirm_order

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan

class RemainingCountSpanner(private val activity: ConfirmOrderActivity) : (Int) -> Unit {
    override fun invoke(remainingCount: Int) {
        val text = "今日预约仅剩${remainingCount}位"
        val spannable = SpannableString(text)

        // 设置数字部分的字体大小
        val startIndex = text.indexOf(remainingCount.toString())
        // For 12, the prefix holds no digits, so startIndex is 6 and endIndex is 8, covering just
        // "12"; both spans use this range, and the size is 16dp because of the true flag.
        val endIndex = startIndex + remainingCount.toString().length

        // 设置数字的特殊样式
        spannable.setSpan(
            RemainingCountSpan(activity),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置大字号
        spannable.setSpan(
            AbsoluteSizeSpan(16, true),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        activity.binding.tvReservationRemaining.text = spannable
    }
}
