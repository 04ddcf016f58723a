/*
 * Stand-in for DslTabLayout (com.angcyo.tablayout), a tab-bar library that no registry here serves: a horizontal
 * row of tab views that marks one child selected and keeps a pager in step through a ViewPagerDelegate.
 * It draws no indicator. Only the members that the app calls are here.
 */
package com.angcyo.tablayout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/** The pager side of a tab bar: reports the current page and moves to the page of a tab. */
interface ViewPagerDelegate {
    fun onGetCurrentItem(): Int
    fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean)
}

class DslTabLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var _viewPagerDelegate: ViewPagerDelegate? = null
    var _viewPagerScrollState = 0
    val _scrollAnimator = ValueAnimator()
    val tabIndicator = TabIndicator()
    val dslSelector = Selector()

    init {
        orientation = HORIZONTAL
    }

    fun setupViewPager(delegate: ViewPagerDelegate) {
        _viewPagerDelegate = delegate
    }

    /** Each tab takes an equal share of the row, and a tap on it selects it as the user's choice. */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        child.setOnClickListener { setCurrentItem(indexOfChild(it), true, true) }
    }

    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        val from = tabIndicator.currentIndex
        tabIndicator.currentIndex = index
        tabIndicator._targetIndex = index
        dslSelector.updateStyle()
        if (notify) _viewPagerDelegate?.onSetCurrentItem(from, index, from == index, fromUser)
    }

    /** A pager scroll between two tabs: with no indicator drawn there is nothing to move. */
    fun _onAnimateValue(value: Float) {}

    fun _onAnimateEnd() {
        tabIndicator.currentIndex = tabIndicator._targetIndex
    }

    class TabIndicator {
        var currentIndex = -1
        var _targetIndex = -1
    }

    inner class Selector {
        /** Marks the current tab selected, so that its state drawables and colours show it. */
        fun updateStyle() {
            for (i in 0 until childCount) getChildAt(i).isSelected = i == tabIndicator.currentIndex
        }
    }
}
