/*
 * Passes each emitted list of goods types to the fragment, which rebuilds its category tabs and
 * selects the first one.
 */
package com.tordadex.xmy_client.component.shopping_mall

import android.util.Log
import com.tordadex.xmy_client.entity.GoodsType
import kotlinx.coroutines.flow.FlowCollector

class MallTypesCollector(private val fragment: ShoppingMallFragment) : FlowCollector<List<GoodsType>> {
    override suspend fun emit(value: List<GoodsType>) {
        Log.d("ShoppingMallFragment", "收到商品类型数据: ${value.size}个")
        fragment.setupTabLayout(value)
    }
}
