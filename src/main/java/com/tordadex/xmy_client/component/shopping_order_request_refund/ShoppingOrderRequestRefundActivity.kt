/*
 * Shows a mall order passed in the launching intent, lets the user pick one of four refund
 * reasons, and submits a refund request through ShoppingOrderRefundViewModel. initData fills the
 * price fields, works out the bean discount and subscribes to the view model's result, while
 * initListener wires the back, commit and reason buttons. The chosen reason lives in
 * selectedReason, which the reason buttons, the commit handler and the result observer share. A
 * true result turns the screen into a read-only refund summary.
 */
package com.tordadex.xmy_client.component.shopping_order_request_refund

import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui2.BaseBindingActivity
import com.tordadex.xmy_client.databinding.ActivityShoppingOrderRequestRefundBinding
import com.tordadex.xmy_client.entity.ShoppingMallOrder
import refund.ShoppingOrderRefundViewModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 商城订单申请退款界面
 */
class ShoppingOrderRequestRefundActivity : BaseBindingActivity<ActivityShoppingOrderRequestRefundBinding>() {
    companion object {
        private const val TAG = "ShoppingOrderRequestRefundActivity"

        private const val DEFAULT_REASON = 0 // 默认原因：买错了买多了
    }

    // Public: the click dispatchers read order, selectedReason, refundReasons and refundViewModel.
    lateinit var refundViewModel: ShoppingOrderRefundViewModel
    var order: ShoppingMallOrder? = null
    /**
     * Total fare minus actual fare; stays null when no order was supplied, which leaves the
     * discount text unset.
     */
    private var discountAmount: Double? = null
    /**
     * Index into refundReasons, matching the positions of cbReason1 to cbReason4; initData sets it
     * to DEFAULT_REASON, and the commit and result handlers index the list with it directly.
     */
    @JvmField
    var selectedReason: Int = -1  // 选中的退款原因

    val refundReasons = listOf(
        "买错了买多了",
        "优惠未享受",
        "临时有事无法享受",
        "下错门店"
    )

    override fun initData() {
        super.initData()
        order = intent.getParcelableExtra("order")
        binding.tvGoodsName.text = order?.mallName ?: "未知商品"
        binding.tvGoodsPrice.text = "${order?.totalFare}"
        binding.tvActualPrice.text = "${order?.actualFare}"
        // 计算优惠金额
        discountAmount = order?.let { (it.totalFare.toBigDecimal() - it.actualFare.toBigDecimal()).toDouble() }
        
        // 显示优惠信息
        discountAmount?.let {
            // The subtraction is done in BigDecimal, so total 30.0 and actual 25.5 give exactly
            // 4.5; zero or a negative difference counts as no beans used.
            if (it > 0) {
                binding.tvDiscountPrice.text = "含${order?.costBeans}馨豆抵扣￥${discountAmount}"
            } else {
                binding.tvDiscountPrice.text = "未抵扣馨豆"
            }
        }

        // 获取 viewModel 实例
        refundViewModel = ViewModelProvider(this)[ShoppingOrderRefundViewModel::class.java]
        observeState(refundViewModel)
        // 监听退款结果
        refundViewModel.result.observe(this) { isRefundSuccess ->
            Log.d(TAG, "退款是否成功: $isRefundSuccess")
            // Only a true result changes the screen; false leaves the form and commit button as
            // they were.
            if (isRefundSuccess) {
                binding.tvRefundState.text = "退款成功"
                binding.llButton.visibility = View.GONE
                // 退款原因和时间
                binding.llOrderInfo.visibility = View.VISIBLE
                binding.tvOrderNo.text = order?.orderNo
                binding.llRefundWay.visibility = View.VISIBLE
                binding.tvRefundActualPrice.text = "${order?.actualFare}"
                // 显示馨豆抵扣金额
                if (discountAmount != null && discountAmount!! > 0) {
                    binding.tvRefundBeans.text = "含${order?.costBeans}馨豆"
                } else {
                    binding.tvRefundBeans.text = "未使用馨豆"
                }
                // 优惠信息区域保持隐藏
                binding.llDiscountInfo.visibility = View.GONE
                // 下单时间和退款时间
                binding.tvPayTime.text = order?.createTimeStr
                // The refund time shown is the device's local time when the success result
                // arrives, not a value from the server.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val refundTime = sdf.format(java.util.Date())
                binding.tvRefundTime.text = refundTime
                // 退款原因
                binding.tvRefundReason.text = refundReasons[selectedReason]
                // 退款原因选择隐藏
                binding.llReason.visibility = View.GONE
            }
        }
        // 默认选中第一个退款理由
        selectedReason = DEFAULT_REASON
        // 设置默认选中状态
        binding.cbReason1.isSelected = true
    }

    override fun initListener() {
        super.initListener()
        // 返回按钮
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 提交按钮
        binding.btnCommit.setOnClickListener {
            // 调用后台接口提交退款信息
            val orderNo = order?.orderNo ?: ""
            // When no order was passed in, the request goes out with an empty order number.
            val reason = refundReasons[selectedReason]
            // The outcome comes back through refundViewModel.result, handled by the observer
            // registered in initData.
            refundViewModel.requestRefund(orderNo, reason)
        }

        // 选择退款理由
        val reasonViews = listOf(binding.cbReason1, binding.cbReason2, binding.cbReason3, binding.cbReason4)
        // Each button's list position is the reason index it stores; deselecting every other
        // button keeps exactly one marked.
        reasonViews.forEachIndexed { index, view ->
            view.setOnClickListener {
                selectedReason = index
                reasonViews.forEachIndexed { i, reasonView -> reasonView.isSelected = i == index }
            }
        }
    }
}
