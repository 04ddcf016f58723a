/*
 * Shows the logged-in user's service orders in one list, split by status tabs. The view model's
 * orders flow is collected for the life of the activity. Each emission replaces the cached full
 * list and is filtered by the selected tab before it reaches the adapter, while a tab change
 * refilters that cache without a new query. Queries go through refreshOrders, which initData calls
 * once and each later resume calls again, and they are skipped when no user is logged in.
 */
package com.tordadex.xmy_client.component.service_orders

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.UserSession
import app.serviceorder.listener.ServiceOrdersAdapter
import app.serviceorder.listener.ServiceOrdersViewModel
import app.ui2.BaseToolbarActivity
import com.google.android.material.tabs.TabLayout
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityServiceOrdersBinding
import com.tordadex.xmy_client.entity.ServiceOrderDetail
import kotlinx.coroutines.launch

class ServiceOrdersActivity : BaseToolbarActivity<ActivityServiceOrdersBinding>() {

    /**
     * Set in initData before the collector starts and before the first refreshOrders call, both of
     * which use it.
     */
    lateinit var viewModel: ServiceOrdersViewModel
    val adapter = ServiceOrdersAdapter()

    // 完整的订单数据（未过滤）
    private var allOrdersData: List<ServiceOrderDetail> = emptyList()

    companion object {
        // Also used when the intent carries no tab_index.
        const val DEFAULT_TAB_INDEX = 0  // 默认Tab索引：0=全部
    }

    override fun initData() {
        super.initData()

        // ✅ 初始化 ViewModel
        viewModel = ViewModelProvider(this)[ServiceOrdersViewModel::class.java]
        observeState(viewModel)

        // 检查登录状态
        val isLogin = UserSession.isLoggedIn()
        val openId = UserSession.getOpenId()

        Log.d("ServiceOrdersActivity", "登录状态检查:")
        Log.d("ServiceOrdersActivity", "  isLogin: $isLogin")
        Log.d("ServiceOrdersActivity", "  openId: $openId")

        // 使用 lifecycleScope 启动协程来处理 Flow
        lifecycleScope.launch {

            // ✅ 开始观察订单数据
            Log.d("ServiceOrdersActivity", "开始观察订单数据... (openId=$openId)")
            // A null emission is stored as an empty list. Filtering then uses selectedTabPosition,
            // which is -1 when no tab is selected and so falls to the show-all branch.
            viewModel.orders.collect { orders ->


                Log.d("ServiceOrdersActivity", "initData: $orders")
                Log.d("ServiceOrdersActivity", "收到订单数据: ${orders?.size}")

                // 调试：打印每个订单的状态字段
                orders?.forEach { order ->
                    Log.d("OrderDebug", "订单号: ${order.orderNo}, serviceState: ${order.serviceState}, orderState: ${order.orderState}, serviceType: ${order.serviceType}")
                }
                // 保存完整数据
                allOrdersData = orders ?: emptyList()
                Log.d("ServiceOrdersActivity", "设置allOrdersData，大小: ${allOrdersData.size}")

                // 根据当前选中的Tab过滤数据
                filterOrdersByTab(binding.tabLayout.selectedTabPosition)

                // ✅ adapter.setItems(orders) 在 filterOrdersByTab 中调用
            }
        }

        // 刷新订单数据（传入 openId，支持手机用户）
        refreshOrders()
    }

    override fun initView() {
        super.initView()

        // 设置自定义背景（白色）
        setToolbarBackgroundWhite()

        // 将返回图标颜色改为黑色
        tintNavigationIconBlack()

        val myOrders = getString(R.string.order)
        setToolbarTitle(myOrders)

        // 从Intent获取指定的Tab索引
        val targetTab = intent.getIntExtra("tab_index", DEFAULT_TAB_INDEX)

        // 选中目标Tab
        binding.tabLayout.getTabAt(targetTab)?.select()

        // 使用 post 在 UI 初始化完成后再设置选中状态
        binding.tabLayout.post {
            // The first select runs before the tab listener below is registered, so it filters
            // nothing. This posted repeat runs after registration, and selecting the
            // already-selected tab reaches onTabReselected, which filters by it. An index with no
            // tab yields null and leaves the default selection in place.
            binding.tabLayout.getTabAt(targetTab)?.select()
        }

        // 配置 RecyclerView
        binding.recyclerView.apply {
            this.layoutManager = LinearLayoutManager(this@ServiceOrdersActivity)
            // Inside apply the bare name adapter is the RecyclerView property, so the activity's
            // field must be named explicitly.
            adapter = this@ServiceOrdersActivity.adapter
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // Only refilters the cached list; no new query is made.
            override fun onTabSelected(tab: TabLayout.Tab) {
                // 根据Tab选择过滤订单
                filterOrdersByTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Tab重新选中时也要过滤数据
                filterOrdersByTab(tab.position)
            }
        })

        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Every item, the first included, gets a d8 gap above it and none below.
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // 设置顶部间距（d8）
                outRect.top = resources.getDimensionPixelSize(R.dimen.d8)
                // 底部为 0
                outRect.bottom = 0
            }
        })
    }

    // 标记是否是第一次 onResume
    private var isFirstResume = true

    /**
     * initData already calls refreshOrders, so the first resume is skipped to avoid a second
     * query, and each later resume, such as a return from another screen, reloads the list.
     */
    override fun onResume() {
        super.onResume()

        // 非首次 onResume 时，刷新订单列表
        if (!isFirstResume) {
            Log.d("ServiceOrdersActivity", "页面重新获得焦点，刷新订单数据")
            refreshOrders()
        }
        isFirstResume = false
    }

    // 刷新订单数据（统一入口）
    private fun refreshOrders() {
        val isLoggedIn = UserSession.isLoggedIn()

        // When logged out nothing is queried and the list keeps whatever it last showed. A null
        // openId is passed on unchanged.
        if (isLoggedIn) {
            val openId = UserSession.getOpenId()
            Log.d("ServiceOrdersActivity", "刷新订单数据，openId: ${openId ?: "null(手机用户)"}")
            viewModel.queryTotalServiceOrders(openId)
        } else {
            Log.w("ServiceOrdersActivity", "无法刷新订单数据：用户未登录")
        }
    }


    /**
     * 根据Tab位置过滤订单数据
     * @param tabPosition Tab位置
     */
    private fun filterOrdersByTab(tabPosition: Int) {

        Log.d("ServiceOrdersActivity", "过滤订单数据，Tab位置: $tabPosition，标签: ${binding.tabLayout.getTabAt(tabPosition)?.text}")
        Log.d("ServiceOrdersActivity", "allOrdersData大小: ${allOrdersData.size}")
        Log.d("ServiceOrdersActivity", "allOrdersData大小: ${allOrdersData}")

        // ✅ 检查数据是否为空
        if (allOrdersData.isEmpty()) {
            Log.w("ServiceOrdersActivity", "allOrdersData为空，显示空列表")
            // An empty cache clears the list before any tab logic runs.
            adapter.setItems(emptyList())
            return
        }


        // Tabs map to status codes. For example, an order with orderState 2 and serviceState 11
        // shows under tab 3, while one with orderState 4 and serviceState 3 matches both tab 4 and
        // tab 5, so an order can appear under more than one tab besides tab 0. Unknown positions,
        // including -1, show everything.
        val filteredData = when (tabPosition) {
            0 -> {
                // 全部订单
                allOrdersData
            }
            1 -> {
                // 只包含 orderState 为 1 的订单
                allOrdersData.filter { it.orderState == 1 }
            }
            2 -> {
                // 只包含 orderState 为 2 且 serviceState 为 1 的订单
                allOrdersData.filter { it.orderState == 2 && it.serviceState == 1 }
            }
            3 -> {
                // 只包含 orderState 为 2 且 serviceState 为 11、12 或 2 的订单
                allOrdersData.filter { it.orderState == 2 && (it.serviceState == 11 || it.serviceState == 12 || it.serviceState == 2) }
            }
            4 -> {
                // 只包含 serviceState 为 3 的订单
                allOrdersData.filter { it.serviceState == 3 }
            }
            5 -> {
                // 只包含 orderState 为 4 的订单
                allOrdersData.filter { it.orderState == 4 }
            }
            else -> {
                // 未知Tab，返回全部
                allOrdersData
            }
        }

        Log.d("ServiceOrdersActivity", "Tab '${binding.tabLayout.getTabAt(tabPosition)?.text}' 过滤后数据数量: ${filteredData.size}")
        // 打印过滤后的数据及每个订单的完整时间信息
        filteredData.forEachIndexed { index, order ->
            Log.d("FilteredOrders", "Tab '${binding.tabLayout.getTabAt(tabPosition)?.text}' 第${index + 1}条订单: ${order.orderNo}, serviceState: ${order.serviceState}, orderState: ${order.orderState}")
            Log.d("OrderTimeDebug",
                "订单${order.orderNo}完整时间信息: " +
                        "updateTime=${order.updateTime}, " +
                        "refundTime=${order.refundTime}, " +
                        "payTime=${order.payTime}, " +
                        "createTime=${order.createTime}, " +
                        "orderTime=${order.orderTime}, " +
                        "createTimeStr=${order.createTimeStr}, " +
                        "orderTimeStr=${order.orderTimeStr}, " +
                        "payTimeStr=${order.payTimeStr}, " +
                        "refundTimeStr=${order.refundTimeStr}"
            )
        }

        adapter.setItems(filteredData)
    }
}
