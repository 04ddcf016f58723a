package com.tordadex.xmy_client.component.service_order_pay_success

import app.ui2.BaseToolbarActivity
import app.click.ClickAction
import app.click.ClickDispatcher
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityServiceOrderPaySuccessBinding

class ServiceOrderPaySuccessActivity : BaseToolbarActivity<ActivityServiceOrderPaySuccessBinding>() {
    companion object {
    }

    // 订单号
    private var orderNo: String? = null

    override fun initView() {
        super.initView()

        // 设置自定义背景（白色）
        setToolbarBackgroundWhite()

        // 将返回图标颜色改为黑色
        tintNavigationIconBlack()

        val confirmOrder = getString(R.string.confirm_order)
        setToolbarTitle(confirmOrder)
    }

    override fun initData() {
        super.initData()

        // 获取订单号
        orderNo = intent.getStringExtra("order_no")
        // finish() only schedules closing. initData returns normally and initListener still runs,
        // so setup added later must not assume orderNo is present.
        if (orderNo.isNullOrEmpty()) {
            showToast("订单号不能为空")
            finish()
        }
    }

    override fun initListener() {
        super.initListener()

        // 扫码 - 使用 ClickAction.SCAN_SERVICE
        binding.btnScanOrder.setOnClickListener {
            // SCAN_SERVICE here, not SCAN as on the reservation screen.
            ClickDispatcher.dispatch(ClickAction.SCAN_SERVICE)
        }

        // 返回首页 - 使用 ClickAction.HOME
        binding.btnBackToHome.setOnClickListener {
            ClickDispatcher.dispatch(ClickAction.HOME)
        }
    }
}
