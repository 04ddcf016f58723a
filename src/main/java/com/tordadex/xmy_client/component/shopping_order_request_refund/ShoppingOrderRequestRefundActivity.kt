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

        /**
         * This index must match cbReason1, which initData marks as selected.
         */
        private const val DEFAULT_REASON = 0 // 默认原因：买错了买多了
    }

    private lateinit var viewModel: ShoppingOrderRefundViewModel
    private var order: ShoppingMallOrder? = null
    private var discountAmount: Double? = null
    /**
     * Starts at -1, which is not a valid index; initData replaces it with DEFAULT_REASON before
     * any click or refund result can use it.
     */
    private var selectedReason: Int = -1  // 选中的退款原因

    private val refundReasons = listOf(
        "买错了买多了",
        "优惠未享受",
        "临时有事无法享受",
        "下错门店"
    )

    override fun initData() {
        super.initData()
        order = intent.getParcelableExtra("order")
        bindings.tvGoodsName.text = order?.mallName ?: "未知商品"
        bindings.tvGoodsPrice.text = "${order?.totalFare}"
        bindings.tvActualPrice.text = "${order?.actualFare}"
        // 计算优惠金额
        discountAmount = order?.let { it.totalFare - it.actualFare }
        
        // 显示优惠信息
        discountAmount?.let {
            // Example: totalFare 30.0 and actualFare 25.5 give a discount of 4.5, shown as a 馨豆
            // deduction of ￥4.5.
            if (it > 0) {
                bindings.tvDiscountPrice.text = "含${order?.costBeans}馨豆抵扣￥${discountAmount}"
            } else {
                bindings.tvDiscountPrice.text = "未抵扣馨豆"
            }
        }

        // 获取 viewModel 实例
        viewModel = ViewModelProvider(this)[ShoppingOrderRefundViewModel::class.java]
        observeState(viewModel)
        // 监听退款结果
        viewModel.result.observe(this) { isRefundSuccess ->
            Log.d(TAG, "退款是否成功: $isRefundSuccess")
            // A failed refund leaves the screen unchanged, so the user can submit again.
            if (isRefundSuccess) {
                bindings.tvRefundState.text = "退款成功"
                bindings.llButton.visibility = View.GONE
                // 退款原因和时间
                bindings.llOrderInfo.visibility = View.VISIBLE
                bindings.tvOrderNo.text = order?.orderNo
                bindings.llRefundWay.visibility = View.VISIBLE
                bindings.tvRefundActualPrice.text = "${order?.actualFare}"
                // 显示馨豆抵扣金额
                if (discountAmount != null && discountAmount!! > 0) {
                    bindings.tvRefundBeans.text = "含${order?.costBeans}馨豆"
                } else {
                    bindings.tvRefundBeans.text = "未使用馨豆"
                }
                // 优惠信息区域保持隐藏
                bindings.llDiscountInfo.visibility = View.GONE
                // 下单时间和退款时间
                bindings.tvPayTime.text = order?.createTimeStr
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                // The refund time shown is the device clock when the result arrives.
                val refundTime = sdf.format(java.util.Date())
                bindings.tvRefundTime.text = refundTime
                // 退款原因
                bindings.tvRefundReason.text = refundReasons[selectedReason]
                // 退款原因选择隐藏
                bindings.llReason.visibility = View.GONE
            }
        }
        // 默认选中第一个退款理由
        selectedReason = DEFAULT_REASON
        // 设置默认选中状态
        bindings.cbReason1.isSelected = true
    }

    override fun initListener() {
        super.initListener()
        // 返回按钮
        bindings.ivBack.setOnClickListener {
            finish()
        }

        // 提交按钮
        bindings.btnCommit.setOnClickListener {
            // 调用后台接口提交退款信息
            val orderId = order?.id ?: 0
            // When no order was passed in, the request goes out with id 0.
            val reason = refundReasons[selectedReason]
            viewModel.refundOrder(this, orderId, reason)
        }

        // 选择退款理由
        val reasonViews = listOf(bindings.cbReason1, bindings.cbReason2, bindings.cbReason3, bindings.cbReason4)
        // A view's position here is used as the index into refundReasons, so both lists must keep
        // the same order and length.
        reasonViews.forEachIndexed { index, view ->
            view.setOnClickListener {
                selectedReason = index
                // Selects only the tapped view and clears the others, so just one reason shows as
                // chosen.
                reasonViews.forEachIndexed { i, reasonView -> reasonView.isSelected = i == index }
            }
        }
    }
}
