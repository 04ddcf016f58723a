package app.tablayout

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import app.ui.listener.t_2

/**
 * Keeps a ViewPager2 and an optional DslTabLayout in step. With a null tabLayout, only a() still
 * moves the pager; the other callbacks do nothing.
 */
class ViewPagerTabSync(
    val viewPager: ViewPager2,
    val tabLayout: DslTabLayout?
) : ViewPager2.OnPageChangeCallback(), t_2 {
    val smoothScroll: Boolean? = false

    init {
        viewPager.registerOnPageChangeCallback(this)
        tabLayout?.setupViewPager(this)
    }


    override fun a(
        from: Int,
        to: Int,
        animate: Boolean
    ) {
        // The pager moves only when animate is true. Otherwise this call leaves it where it is.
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
            O = state

            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                /*滚动停止后*/
                a()
                dslSelector.h()
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        tabLayout?.run {
            // Pager offsets are ignored while _scrollAnimator has started, so they do not override
            // a running animation.
            if (!_scrollAnimator.isStarted) {
                when {
                    position < N?.b() ?: 0 -> {
                        /*手指 向右边移动*/
                        if (O == 1) {
                            g.run {
                                J = position + 1
                                K = position
                            }
                        }
                        // The two branches feed b() opposite fractions. An offset of 0.25 gives
                        // 0.75 here and 0.25 below.
                        b(1 - positionOffset)
                    }
                    else -> {
                        /*手指 向左边移动*/
                        if (O == 1) {
                            g.run {
                                J = position
                                K = position + 1
                            }
                        }
                        b(positionOffset)
                    }
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        tabLayout?.k(position, true, false)
    }

    /**获取当前page*/
    override fun b(): Int {
        return viewPager.currentItem
    }


}
