/*
 * Receives each goods list emitted by the view model's goods flow, puts it into the fragment's
 * adapter and redraws the whole grid.
 */
package com.tordadex.xmy_client.component.shopping_mall

import android.util.Log
import com.tordadex.xmy_client.entity.GoodsItem
import kotlinx.coroutines.flow.FlowCollector

class GoodsListCollector(private val fragment: ShoppingMallFragment) : FlowCollector<List<GoodsItem>> {
    override suspend fun emit(value: List<GoodsItem>) {
        Log.d("ShoppingMallFragment", "收到商品列表数据: ${value.size}个")
        fragment.adapter.items = value
        fragment.adapter.notifyDataSetChanged()
    }
}
