/*
 * Updates the goods detail banner counter as pages change; only page selection is handled.
 */
package com.tordadex.xmy_client.component.goods_detail

import com.youth.banner.listener.OnPageChangeListener

internal class GoodsPageChangeListener(
    private val list: List<String>,
    private val activity: GoodsDetailActivity
    ) : OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        //no-op
    }

    override fun onPageSelected(position: Int) {
        //展示当前轮播 index
        val index: Int = position % list.size
        activity.binding.tvBannerCount.text = "${index + 1}/${list.size}"
    }

    override fun onPageScrollStateChanged(state: Int) {
        //no-op
    }
}
