package com.tordadex.xmy_client.component.service_order_pay_success

import app.ui2.BaseToolbarActivity
import app.click.ClickDispatcher
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityServiceOrderPaySuccessBinding

class ServiceOrderPaySuccessActivity : BaseToolbarActivity<ActivityServiceOrderPaySuccessBinding>() {
    companion object {
    }

    // 订单号
    var orderNo: String? = null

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
        // Some payments open this page without one. Only 查看订单 needs it, and the detail screen
        // reports a missing one.
        orderNo = intent.getStringExtra("order_no")
    }

    override fun initListener() {
        super.initListener()

        // 查看订单 - 打开本订单的详情
        binding.btnScanOrder.setOnClickListener(app.ui.listener.ClickDispatcher(this, 22))

        // 返回首页
        binding.btnBackToHome.setOnClickListener(ClickDispatcher(this, 21))
    }
}
