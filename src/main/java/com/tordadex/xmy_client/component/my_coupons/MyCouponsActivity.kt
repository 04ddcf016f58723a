/*
 * Lists the user's coupons with three tabs that filter them by status, and sends "use now" taps to
 * a screen chosen by coupon type. initView wires the adapter, item spacing, click callbacks and
 * the tab listener, which only read viewModel when tapped. initData creates the view model, pushes
 * each filteredCoupons emission into the adapter and keeps the tab strip matched to selectedTab.
 * Tab taps write selectedTab and call filterByStatus, while the selectedTab collector selects
 * tabs. Equality checks on both sides keep the two from feeding each other forever.
 */
package com.tordadex.xmy_client.component.my_coupons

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
import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderActivity
import com.tordadex.xmy_client.component.use_coupon.UseCouponActivity
import com.tordadex.xmy_client.databinding.ActivityMyCouponsBinding
import app.coupons.CouponAdapter
import app.coupons.CouponViewModel
import ui.dialog.MessageDialog
import kotlinx.coroutines.launch

class MyCouponsActivity :  BaseToolbarActivity<ActivityMyCouponsBinding>() {
    lateinit var viewModel: CouponViewModel
    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        setToolbarTitle(getString(R.string.my_coupons))

        // 设置 RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // 设置间距 ItemDecoration

        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Each item gets d4 above and below, so two neighbouring items end up separated by
                // twice d4.
                outRect.top = resources.getDimensionPixelSize(R.dimen.d4) // item 顶部间距
                outRect.bottom = resources.getDimensionPixelSize(R.dimen.d4) // item 底部间距
            }
        })

        // 设置点击事件
        adapter.onUseRuleClick = { couponItem ->
            Log.d("MyCouponsActivity", "优惠券内容为: $couponItem")
            MessageDialog.show(
                supportFragmentManager,
                this,
                title = "使用规则",
                message = couponItem.useRule,
                buttonText = "我知道啦",
                subtitle = "暂无使用规则",
                buttonTextColors = R.color.white
            )
        }

        // Only couponType 1 and 3 lead anywhere; any other type makes this tap do nothing.
        adapter.onUseNowClick = { couponItem ->
            if (couponItem.couponType == 1) {
                val intent = Intent(
                    this,
                    UseCouponActivity::class.java
                )
                intent.putExtra("coupon_id", couponItem.id)
                // 将筛选后的优惠券数据传递给下一个页面
                val filteredCoupons = viewModel.usableCoupons.value // 获取筛选后的优惠券数据
                Log.d("MyCouponsActivity", "传递筛选后的优惠券数据: ${filteredCoupons.size}条")
                intent.putParcelableArrayListExtra("filtered_coupons", ArrayList(filteredCoupons))
                startActivity(intent)
            }else if(couponItem.couponType == 3){
                // Type 3 skips coupon selection and goes straight to order confirmation with the
                // coupon's store id, flagged by from_use_coupon.
                val intent = Intent(this, ConfirmOrderActivity::class.java)
                intent.putExtra("coupon_id", couponItem.id)
                intent.putExtra("storeId", couponItem.storeId)
                intent.putExtra("from_use_coupon", true)
                startActivity(intent)
            }
        }

        // 设置Tab点击事件
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // Positions outside 0 to 2 are ignored, matching the three status tabs.
                if (position >= 0 && position < 3) {
                    // Without this check, the collector's select() call would fire onTabSelected
                    // again. With it, e.g. selectedTab already 2, the repeat pass returns without
                    // refiltering.
                    if (position != viewModel.selectedTab.value) {
                        viewModel.selectedTab.value = position
                        viewModel.filterByStatus(position)
                    }
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
    }
    
    override fun initData() {
        super.initData()
        viewModel = ViewModelProvider(this)[CouponViewModel::class.java]
        observeState(viewModel)
        // 监听优惠券数据变化
        lifecycleScope.launch {
            viewModel.filteredCoupons.collect { coupons ->
                Log.d("MyCouponsActivity", "查询到的优惠券为: $coupons")
                // An empty list only hides the RecyclerView. The adapter keeps its old items until
                // the next non-empty list replaces them.
                if (coupons.isEmpty()) {
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    // 更新适配器的 items 列表
                    adapter.items.clear()
                    adapter.items.addAll(coupons)
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // 监听Tab选择变化
        lifecycleScope.launch {
            viewModel.selectedTab.collect { selectedTab ->
                if (binding.tabLayout.selectedTabPosition != selectedTab) {
                    binding.tabLayout.getTabAt(selectedTab)?.select()
                }
            }
        }
        // 仅在已登录时查询优惠券
        if (UserSession.isLoggedIn()) {
            viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
                viewModel.queryCoupon()
            }
        }
    }

    val adapter = CouponAdapter()
    companion object {
        // 默认选中的 Tab
        const val defaultTab = 0
    }
}
