/*
 * Shows one mall order received through the intent and lets the user pay for it, cancel it or act
 * on it. initData reads the order, then hooks up the ViewModel's cancel result and prepay flow,
 * the latter through PrepayResultCollector. It also subscribes to PayManager's payment events.
 * Next it chooses the visible layouts from orderState and orderInfo and fills the text fields. For
 * an unpaid order it runs a countdown ending 15 minutes after the creation time; onDestroy cancels
 * that timer, and the click listeners receive this activity plus an index.
 */
package com.tordadex.xmy_client.component.shoppingmall_detail_order

import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.shoppingmall.detail.PaymentCountDownTimer
import app.shoppingmall.detail.ShoppingMallDetailActionListener
import app.shoppingmall.detail.ShoppingMallDetailClickListener
import app.shoppingmall.detail.ShoppingMallDetailOrderViewModel
import app.ui2.BaseToolbarActivity
import com.bumptech.glide.Glide
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityShoppingMallDetailOrderBinding
import com.tordadex.xmy_client.entity.ShoppingMallOrder
import kotlinx.coroutines.launch
import pay.PayManager
import pay.PayStatus
import java.text.SimpleDateFormat
import java.util.Locale

class ShoppingMallDetailOrderActivity : BaseToolbarActivity<ActivityShoppingMallDetailOrderBinding>() {
    companion object {
        private const val TAG = "ShoppingMallDetailOrderActivity"
    }

    lateinit var viewModel: ShoppingMallDetailOrderViewModel
    /**
     * Set only in initData from the intent; it stays null when the extra is missing, and then no
     * layout is chosen and no fields are filled.
     */
    var order: ShoppingMallOrder? = null
        private set
    /**
     * Kept so that starting a new countdown can cancel the old one, and so onDestroy can stop it.
     */
    private var countDownTimer: CountDownTimer? = null
    //设置页面内容
    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        setToolbarTitle(getString(R.string.order_detail))
        // 初始隐藏所有状态布局
        binding.llOther.visibility = View.GONE
        binding.llPendingPay.visibility = View.GONE
    }

    //获取数据
    override fun initData() {
        super.initData()
        // 解析序列化传递的订单数据
        order = intent.getParcelableExtra("order")
        Log.d(TAG, "接收到的订单数据: $order")

        Log.d(TAG, "接收到的提货人姓名: ${order?.olderName}")
        // 获取 ViewModel实例
        viewModel = ViewModelProvider(this)[ShoppingMallDetailOrderViewModel::class.java]
        observeState(viewModel)

        lifecycleScope.launch {
            viewModel.cancelResult.observe(this@ShoppingMallDetailOrderActivity) { success ->
                if (success) {
                    showToast("取消订单成功")
                    finish()
                }
            }
        }

        // 收集支付流数据
        lifecycleScope.launch {
            // Each prepay result from the ViewModel goes to the collector, which starts WeChat
            // payment; lifecycleScope ends this collection when the activity is destroyed.
            viewModel.prepayFlow.collect(PrepayResultCollector(this@ShoppingMallDetailOrderActivity))
        }

        // WeChat's answer to this page's payment (type 1) is taken here, so none is left for the next confirm page.
        PayManager.payEvent.observe(this) { e ->
            if (e.status != PayStatus.PENDING && e.order?.payType == 1) {
                PayManager.reset()
                // Only success closes the page; on cancel or failure it stays open so the user can
                // pay again.
                when (e.status) {
                    PayStatus.SUCCESS -> {
                        showToast("支付成功")
                        finish()
                    }
                    PayStatus.CANCELLED -> showToast("支付取消")
                    else -> showToast("支付失败：${e.message}")
                }
            }
        }

        lifecycleScope.launch {
            viewModel.cancelResult.observe(this@ShoppingMallDetailOrderActivity) { success ->
                Log.d("ShoppingMallDetailOrderActivity", "订单取消成功: $success")
                if (success) {
                    // 取消成功后关闭当前页面
                    finish()

                }
            }
        }

        // 根据订单状态显示不同布局
        order?.let { currentOrder ->
            when (currentOrder.orderState) {
                // 待支付（orderState=1）
                1 -> {
                    // Unpaid: shows the pay and cancel area with the countdown texts, and hides
                    // the refund and completion texts.
                    binding.tv1.visibility = View.VISIBLE
                    binding.tv2.visibility = View.VISIBLE
                    binding.llOther.visibility = View.GONE
                    binding.llPendingPay.visibility = View.VISIBLE
                    binding.tvCompleteDesc.visibility = View.GONE
                    binding.tvRefund.visibility = View.GONE
                    binding.llPendingCancel.visibility = View.VISIBLE

                    // 设置支付倒计时（15分钟）
                    // 启动倒计时
                    currentOrder.createTimeStr?.let { createTimeStr ->
                        try {
                            // The pattern must match createTimeStr exactly; parse throws on a
                            // mismatch, and the catch below handles that.
                            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                            val createTimeDate = formatter.parse(createTimeStr)
                            createTimeDate?.let { date ->
                                val endTime = date.time + 15 * 60 * 1000 // 15分钟
                                val currentTime = System.currentTimeMillis()
                                val remainingTime = endTime - currentTime

                                // Once the deadline has passed, no timer is started and the page
                                // closes right away.
                                if (remainingTime <= 0) {
                                    showPaymentTimeout()
                                } else {
                                    // Cancelling first keeps two timers from running at once if
                                    // this code runs again.
                                    countDownTimer?.cancel()
                                    countDownTimer = PaymentCountDownTimer(remainingTime, this@ShoppingMallDetailOrderActivity)
                                    countDownTimer?.start()
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "倒计时计算出错", e)
                            // On a parse failure the page stays open with an error text and no
                            // countdown.
                            binding.tvCountDown.text = "时间计算错误"
                        }
                    }
                }

                // 待提货（orderState=2）
                2 -> {
                    binding.llOther.visibility = View.VISIBLE
                    binding.llPendingPay.visibility = View.GONE
                    binding.llPendingCancel.visibility = View.GONE
                    binding.tvOrderInfo.visibility = View.VISIBLE
                    binding.tvRefund.visibility = View.VISIBLE
                    // 根据支付信息显示不同文本
                    when( currentOrder.orderInfo) {
                        1 -> binding.tvOrderInfo.text = "商家备货中，凭取货码到自提点取货"
                        2 -> binding.tvOrderInfo.text = "备货完成，请尽快到自提点取货"
                    }
                    binding.tvPickupCode.visibility = View.VISIBLE // 显示提货码区域
                    binding.tvCompleteDesc.visibility = View.GONE
                    // 设置提货码数据
                    binding.tvCode.text = currentOrder.writeOffCode
                }

                // 已完成（orderState=3）
                3 -> {
                    // Only orderInfo 4 changes the layout; any other value leaves both state
                    // layouts hidden, as set in initView.
                    when (currentOrder.orderInfo) {
                        4 -> {
                            binding.llOther.visibility = View.VISIBLE
                            binding.llPendingPay.visibility = View.GONE
                            binding.tvOrderInfo.visibility = View.GONE
                            binding.tvRefund.visibility = View.VISIBLE
                            binding.tvPickupCode.visibility=View.GONE
                            binding.llPendingCancel.visibility = View.GONE
                            binding.tvCompleteDesc.visibility = View.VISIBLE
                            binding.tvCode.text = "订单已完成"
                        }
                    }
                }

                // 已取消（orderState=99）
                99 -> {
                    // Cancelled: hides every action and the pickup code, and shows only the
                    // cancelled text in place of the code.
                    binding.llOther.visibility = View.VISIBLE
                    binding.llPendingPay.visibility = View.GONE
                    binding.tvOrderInfo.visibility = View.GONE
                    binding.llPendingCancel.visibility = View.GONE
                    binding.tvRefund.visibility = View.GONE
                    binding.tvPickupCode.visibility=View.GONE
                    binding.tvCompleteDesc.visibility = View.GONE
                    binding.tvCode.text = "订单已取消"

                }
            }
            // 填充数据
            binding.tvConsignee.text = "提货人：${currentOrder.olderName}"
            binding.tvShopName.text = currentOrder.storeName
            binding.tvShopAddress.text = currentOrder.pickUpAddress
            binding.tvGoodsName.text = currentOrder.mallName
            binding.tvPrice.text = buildString { append('￥').append(currentOrder.totalFare) }
            binding.tvTotalPrice.text = buildString { append('￥').append(currentOrder.totalFare) }
            // Both fares are turned into BigDecimal before subtracting, so the difference is
            // decimal; for example 30.5 and 28 give "-￥2.5".
            binding.tvDiscountPrice.text = buildString { append("-￥").append((currentOrder.totalFare.toBigDecimal() - currentOrder.actualFare.toBigDecimal()).toDouble()) }
            binding.tvActualPrice.text = buildString { append("实付：￥").append(currentOrder.actualFare) }
            binding.tvOrderNo.text = currentOrder.orderNo
            binding.tvPayTime.text = currentOrder.createTimeStr
            binding.tvPayType.text = "线上支付"
            // 加载图片
            Glide.with(this).load(currentOrder.mallIcon).into(binding.ivGoodsIcon)
            Glide.with(this).load(currentOrder.storeIcon).into(binding.ivStoreIcon)
        }
    }

    // 支付超时处理
    fun showPaymentTimeout() {
        binding.tvCountDown.text = "支付超时"
        binding.tv1.visibility = View.GONE
        binding.tv2.visibility = View.GONE
        finish()
    }
    override fun initListener() {
        super.initListener()
        // The second argument picks which action the shared listener class runs: 0 here for
        // cancel, 1 for contact and 2 for pay again.
        binding.tvCancel.setOnClickListener(ShoppingMallDetailActionListener(this, 0))
        // 导航到自提点
        binding.llNavigationPickupPoint.setOnClickListener(ShoppingMallDetailClickListener(this, 0))
        // 联系自提点
        binding.llContactPickupPoint.setOnClickListener(ShoppingMallDetailActionListener(this, 1))
        // 申请退款
        binding.tvRefund.setOnClickListener(ShoppingMallDetailClickListener(this, 1))
        binding.payAgain.setOnClickListener(ShoppingMallDetailActionListener(this, 2))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it does not keep ticking for a destroyed page.
        countDownTimer?.cancel()
    }
}
