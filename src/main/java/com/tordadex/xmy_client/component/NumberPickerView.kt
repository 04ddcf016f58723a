/*
 * Counter widget that shows an integer held between minValue and maxValue, 1 and 4 by default,
 * with minus and plus buttons. The constructor inflates the layout, binds the three views and
 * wires the clicks. Each click goes through the value setter, which redraws, and then invokes the
 * listener; setting value in code does not notify it. refreshViews derives the text, enabled state
 * and drawables from the current bounds.
 */
package com.tordadex.xmy_client.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tordadex.xmy_client.R

class NumberPickerView : LinearLayout {
    
    // Set through setOnValueChangeListener, whose JVM name the property's own setter would take.
    var onValueChangeListener: ((Int) -> Unit)? = null
        private set
    
    private var currentValue: Int = 1
    
    var value: Int
        get() = currentValue
        set(value) {
            // Out-of-range values are ignored: with maxValue 4, setting 5 leaves the count
            // unchanged.
            if (value in minValue..maxValue) {
                currentValue = value
                refreshViews()
            }
        }
    
    var minValue: Int = 1
        set(value) {
            field = value
            // Raising the floor pulls the count up, so with a count of 1, setting minValue to 3
            // shows 3.
            if (currentValue < value) {
                currentValue = value
                refreshViews()
            }
        }
    
    var maxValue: Int = 4
        set(value) {
            field = value
            if (currentValue > value) {
                currentValue = value
                refreshViews()
            }
        }
    
    lateinit var tvNumber: TextView
    
    lateinit var ivMinus: ImageView
    
    lateinit var ivPlus: ImageView
    
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, 0) {
        // Attached to this view, so the inflated children become its own and can be found by the
        // findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.view_number_picker, this, true)
        tvNumber = findViewById(R.id.tv_number)
        ivMinus = findViewById(R.id.iv_minus)
        ivPlus = findViewById(R.id.iv_plus)
        refreshViews()
        ivMinus.setOnClickListener {
            if (value > minValue) {
                value--
                onValueChangeListener?.invoke(value)
            }
        }
        ivPlus.setOnClickListener {
            if (value < maxValue) {
                value++
                onValueChangeListener?.invoke(value)
            }
        }
    }
    
    fun refreshViews() {
        tvNumber.text = value.toString()
        // A button is disabled at its bound, for example plus at 4 of 4, and shows its grey
        // drawables.
        ivMinus.isEnabled = value > minValue
        if (ivMinus.isEnabled) {
            ivMinus.setBackgroundResource(R.drawable.bg_circle_button_orange_border)
            ivMinus.setImageResource(R.drawable.ic_minus_orange)
        } else {
            ivMinus.setBackgroundResource(R.drawable.bg_circle_button_minus)
            ivMinus.setImageResource(R.drawable.ic_minus_gray)
        }
        ivPlus.isEnabled = value < maxValue
        if (ivPlus.isEnabled) {
            ivPlus.setBackgroundResource(R.drawable.bg_circle_button)
            ivPlus.setImageResource(R.drawable.ic_plus)
        } else {
            ivPlus.setBackgroundResource(R.drawable.bg_circle_button_minus)
            ivPlus.setImageResource(R.drawable.ic_plus_gray)
        }
    }
    
    fun setOnValueChangeListener(listener: (Int) -> Unit) {
        onValueChangeListener = listener
    }
}
