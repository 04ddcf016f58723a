package com.tordadex.xmy_client.component.reservation_success

import app.click.ClickDispatcher
import app.ui2.BaseToolbarActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityReservationSucessBinding

/**
 * Shown after a reservation succeeds. Both buttons leave navigation to the click dispatchers:
 * one opens the service orders, the other goes back to the home tab.
 */
class ReservationSuccessActivity : BaseToolbarActivity<ActivityReservationSucessBinding>() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun initView() {
        super.initView()

        // 设置自定义背景（白色）
        setToolbarBackgroundWhite()

        // 将返回图标颜色改为黑色
        tintNavigationIconBlack()

        val confirmOrder = getString(R.string.reservation_success)
        setToolbarTitle(confirmOrder)
    }

    override fun initListener() {
        super.initListener()

        // 查看订单 - ServiceOrdersActivity
        binding.btnScanOrder.setOnClickListener(ClickDispatcher(this, 20))

        // 返回首页 - MainActivity, first tab
        binding.btnBackToHome.setOnClickListener(app.ui.listener.ClickDispatcher(this, 21))
    }
}
