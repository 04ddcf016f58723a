/*
 * Handles each emitted list of nearby stores: a non-empty list selects the first store if none is
 * selected yet, then shows the store details; empty lists change nothing.
 */
package com.tordadex.xmy_client.component.shopping_mall

import android.util.Log
import com.tordadex.xmy_client.entity.NearbyStore
import kotlinx.coroutines.flow.FlowCollector

class NearbyStoreCollector(private val fragment: ShoppingMallFragment) :
    FlowCollector<List<NearbyStore>> {
    override suspend fun emit(value: List<NearbyStore>) {
        Log.d("ShoppingMallFragment", "收到商城数据: ${value.size}个")
        if (value.isNotEmpty()) {
            // 如果没有选中的商城，设置第一个为默认选中
            if (fragment.viewModel.selectedStore == null) {
                Log.d("ShoppingMallFragment", "设置第一个商城为默认选中")
                fragment.viewModel.selectStore(value[0])
            }
            fragment.showData(value)
        }
    }
}
