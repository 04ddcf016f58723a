/*
 * Links a ViewPager2 and a DslTabLayout in both directions. On construction it registers as the
 * pager's page-change callback and as the tab layout's pager delegate. Tab selections arrive in
 * onSetCurrentItem() and move the pager. Pager scrolls and selections drive the tab indicator's
 * animation, index and style.
 */
package app.tablayout

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.ViewPagerDelegate

/**
 * Keeps a ViewPager2 and an optional DslTabLayout in step. With a null tabLayout, only onSetCurrentItem() still
 * moves the pager; the other callbacks do nothing.
 */
class ViewPagerTabSync(
    val viewPager: ViewPager2,
    val tabLayout: DslTabLayout?
) : ViewPager2.OnPageChangeCallback(), ViewPagerDelegate {
    /**
     * With false every jump is instant; a null value would scroll smoothly only between
     * neighbouring pages, e.g. 2 to 3 but not 2 to 5.
     */
    val smoothScroll: Boolean? = false

    init {
        viewPager.registerOnPageChangeCallback(this)
        tabLayout?.setupViewPager(this)
    }


    override fun onSetCurrentItem(
        from: Int,
        to: Int,
        reselect: Boolean,
        animate: Boolean
    ) {
        // Selections made without animation leave the pager where it is.
        if (animate) {
            var smooth = smoothScroll
            if (smooth == null) {
                smooth = Math.abs(to - from) <= 1
            }
            viewPager.setCurrentItem(to, smooth)
        }
    }


    override fun onPageScrollStateChanged(state: Int) {
        tabLayout?.run {
            /*状态锁定*/
            _viewPagerScrollState = state

            // Once scrolling settles, the tab animation is ended and the selector styles are
            // refreshed.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                /*滚动停止后*/
                _onAnimateEnd()
                dslSelector.updateStyle()
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        tabLayout?.run {
            if (!_scrollAnimator.isStarted) {
                when {
                    // A position below the current item means the page on the left is being
                    // revealed; a null delegate counts as item 0.
                    position < _viewPagerDelegate?.onGetCurrentItem() ?: 0 -> {
                        /*手指 向右边移动*/
                        if (_viewPagerScrollState == 1) {
                            // The indicator's endpoints are reset only while the user drags (state
                            // 1, ViewPager2.SCROLL_STATE_DRAGGING).
                            tabIndicator.run {
                                currentIndex = position + 1
                                _targetIndex = position
                            }
                        }
                        // The two branches feed _onAnimateValue() opposite fractions. An offset of 0.25 gives
                        // 0.75 here and 0.25 below.
                        _onAnimateValue(1 - positionOffset)
                    }
                    else -> {
                        /*手指 向左边移动*/
                        if (_viewPagerScrollState == 1) {
                            tabIndicator.run {
                                currentIndex = position
                                _targetIndex = position + 1
                            }
                        }
                        _onAnimateValue(positionOffset)
                    }
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        tabLayout?.setCurrentItem(position, true, false)
    }

    /**获取当前page*/
    override fun onGetCurrentItem(): Int {
        return viewPager.currentItem
    }


}
