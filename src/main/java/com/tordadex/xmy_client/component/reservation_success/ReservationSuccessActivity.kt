package com.tordadex.xmy_client.component.reservation_success

import app.click.ClickAction
import app.click.ClickDispatcher
import app.ui2.BaseToolbarActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityReservationSucessBinding

/**
 * Shown after a reservation succeeds. Both buttons leave navigation to ClickDispatcher; this
 * screen scans with SCAN, while the service pay-success screen uses SCAN_SERVICE.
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

        // 扫码 - 使用 ClickAction.SCAN
        binding.btnScanOrder.setOnClickListener {
            ClickDispatcher.dispatch(ClickAction.SCAN)
        }

        // 返回首页 - 使用 ClickAction.HOME
        binding.btnBackToHome.setOnClickListener {
            ClickDispatcher.dispatch(ClickAction.HOME)
        }
    }
}
