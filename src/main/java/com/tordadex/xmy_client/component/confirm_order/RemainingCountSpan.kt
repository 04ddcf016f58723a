/*
 * A span that replaces its text with a fixed 20dp square. The square holds a background drawable,
 * with the text centered on it in white at 16sp. getSize reserves only the width and leaves the
 * font metrics untouched, so line height does not change.
 */
package com.tordadex.xmy_client.component.confirm_order

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.tordadex.xmy_client.R

class RemainingCountSpan(private val activity: ConfirmOrderActivity) : ReplacementSpan() {
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val widthDp = 20f
        val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, activity.resources.displayMetrics)
        // The square is centered vertically between the line's top and bottom.
        val centerY = (top + bottom) / 2f
        val rect = RectF(
            /* left = */ x,
            /* top = */ centerY - width / 2,
            /* right = */ x + width,
            /* bottom = */ centerY + width / 2
        )

        val drawable = ContextCompat.getDrawable(activity, R.drawable.bg_reservation_remaining_count)
        drawable?.setBounds(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
        drawable?.draw(canvas)

        val textSize = paint.textSize
        // The Paint is shared with the surrounding text, so the original size is saved and
        // restored after drawing.
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, activity.resources.displayMetrics)

        // Horizontal centering: with a 40px square and text measuring 18px, the text starts at x +
        // 11.
        val textX = x + (width - paint.measureText(text, start, end)) / 2
        // The baseline is offset so that the middle of the font box lands on centerY.
        val textY = centerY + (paint.fontMetrics.bottom - paint.fontMetrics.top) / 2 - paint.fontMetrics.bottom
        paint.color = Color.WHITE
        canvas.drawText(text!!, start, end, textX, textY, paint)

        paint.textSize = textSize
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val widthDp = 20f
        // At density 2.0 this returns 40, which matches the square drawn above.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, activity.resources.displayMetrics).toInt()
    }
}
