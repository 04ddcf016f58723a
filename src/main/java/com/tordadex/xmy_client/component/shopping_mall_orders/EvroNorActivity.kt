/*
 * Shows the user's shopping-mall orders in a list, split by tabs into order-state subsets.
 * initData gets EvroNorViewModel and collects its ordersState flow. When a user is logged in, it
 * also asks the view model for the orders. Each emission replaces the cached orders and reruns
 * filterByTab for the selected tab. initView sets up the list, the tab listener, the item spacing
 * and the navigation to order details, then selects the starting tab from the intent extra.
 * filterByTab is the one place where the cached orders become the adapter's list, so both tab
 * changes and new data pass through it.
 */
package com.tordadex.xmy_client.component.shopping_mall_orders

import android.content.Intent
import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.UserSession
import app.ui2.BaseToolbarActivity
import com.google.android.material.tabs.TabLayout
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.shoppingmall_detail_order.ShoppingMallDetailOrderActivity
import com.tordadex.xmy_client.databinding.ActivityEvroNorBinding
import com.tordadex.xmy_client.entity.ShoppingMallOrder
import kotlinx.coroutines.launch
import evronor.EvroNorAdapter
import evronor.EvroNorViewModel

class EvroNorActivity : BaseToolbarActivity<ActivityEvroNorBinding>() {

    /**
     * Because it is scoped to this activity through ViewModelProvider, the view model outlives
     * configuration changes.
     */
    private lateinit var viewModel: EvroNorViewModel
    private val adapter = EvroNorAdapter()

    /**
     * Holds the latest emitted orders. A null emission is stored as an empty list.
     */
    private var orders: List<ShoppingMallOrder> = emptyList()

    companion object {
        const val DEFAULT_TAB = 0
    }

    override fun initData() {
        super.initData()

        viewModel = ViewModelProvider(this).get(EvroNorViewModel::class.java)
        observeState(viewModel)

        // The collector runs in lifecycleScope, so it is cancelled together with the activity.
        // Each emission is filtered for whichever tab is selected at that moment.
        lifecycleScope.launch {
            viewModel.ordersState.collect { orders ->
                Log.d("EvroNorActivity", "收到商城订单数据: $orders")
                this@EvroNorActivity.orders = orders ?: emptyList()
                filterByTab(binding.tabLayout.selectedTabPosition)
            }
        }

        // Without a login no query is made, so the orders stay empty and the list shows nothing.
        if (UserSession.isLoggedIn()) {
            viewModel.queryTotalEvroNor()
        }
    }

    override fun initView() {
        super.initView()

        setToolbarTitle(getString(R.string.shopping_mall_order))

        // 获取传递的tab索引参数
        val tabIndex = intent.getIntExtra("tab_index", 3)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // 设置Tab选择监听器
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                filterByTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            // Reselecting refilters too. This matters when select() targets a tab that is already
            // selected, because TabLayout then fires onTabReselected instead of onTabSelected.
            override fun onTabReselected(tab: TabLayout.Tab) {
                filterByTab(tab.position)
            }
        })

        // Every item gets a top gap of the d8 dimension, the first item included, and no bottom
        // gap.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // 每个条目顶部留出间距
                outRect.top = resources.getDimensionPixelSize(R.dimen.d8)
                // 底部不留间距
                outRect.bottom = 0
            }
        })

        // 设置订单点击事件
        adapter.onOrderClick = { _ ->
        }

        // 设置查看订单详情点击事件
        adapter.onQueryDetailClickListener = { order ->
            Log.d("EvroNorActivity", "----: 点击的条目信息为$order")
            val intent = Intent(this, ShoppingMallDetailOrderActivity::class.java)
            intent.putExtra("order", order)
            startActivity(intent)
        }

        // 设置默认选中Tab（如果传入的tabIndex有效）
        if (tabIndex in 0..2) {
            // A tab_index of 0 to 2 selects that tab. Anything else, including the default of 3
            // when the extra is missing, falls back to tab 3.
            binding.tabLayout.getTabAt(tabIndex)?.select()
        } else {
            binding.tabLayout.getTabAt(3)?.select() // 默认显示全部
        }
    }

    fun filterByTab(tabPosition: Int) {
        Log.d("EvroNorActivity", "过滤订单数据，Tab位置: $tabPosition，标签: ${binding.tabLayout.getTabAt(tabPosition)?.text}")

        // The early return clears the list when there is no data at all, so no filtering runs on
        // an empty cache.
        if (orders.isEmpty()) {
            adapter.submitList(emptyList())
            return
        }

        // Tab 0 keeps orderState 1 and tab 1 keeps orderState 2. Tab 2 needs both orderState 3 and
        // orderInfo 4, so an order with state 3 and orderInfo 2 appears only under the unfiltered
        // tab 3.
        val filteredOrders = when (tabPosition) {
            0 -> orders.filter { it.orderState == 1 }
            1 -> orders.filter { it.orderState == 2 }
            2 -> orders.filter { it.orderState == 3 && it.orderInfo == 4 }
            else -> orders
        }
        Log.d("EvroNorActivity", "Tab '${binding.tabLayout.getTabAt(tabPosition)?.text}' 过滤后数据数量: ${filteredOrders.size}")
        adapter.submitList(filteredOrders)
    }
}
