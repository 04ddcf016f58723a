/*
 * Shows one service order, picked by the "orderNo" intent extra, and lets the user cancel, refund,
 * pay again or book again. initData wires the view model's flows and LiveData to the binding: each
 * detail emission rewrites the order, contact, service and shop fields, then switches panel
 * visibility and the progress bar on orderState and serviceState. A refund success, a WeChat
 * payment success or a cancelled payment re-queries the detail, so the same views are drawn again
 * from a new emission. The payment path runs from prepayFlow through a WeChat PayReq, with
 * PayManager holding the order until its payEvent reports back. The pending-pay countdown timer is
 * kept in a field so each new draw, and onDestroy, can stop the one before it.
 */
package com.tordadex.xmy_client.component.serive_order_detail

import android.graphics.Color
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.serviceorder.ServiceOrderCountDownTimer
import app.serviceorder.ServiceOrderDetailClickListener
import app.serviceorder.ServiceOrderDetailOptionClickListener
import app.serviceorder.ServiceOrderDetailViewModel
import app.ui2.BaseToolbarActivity

import com.bumptech.glide.Glide
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tordadex.AppContext
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityServiceOrderDetailBinding
import com.tordadex.xmy_client.entity.ServiceOrderDetail

import pay.PayManager
import pay.PayStatus

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.launch

class ServiceOrderDetailActivity : BaseToolbarActivity<ActivityServiceOrderDetailBinding>() {
    /**
     * Assigned in initData before any observer or collector is set up, so it must not be read
     * earlier.
     */
    lateinit var viewModel: ServiceOrderDetailViewModel
    @JvmField var orderNo: String? = null
    /**
     * Holds the most recent detail emission; inside this class it is only written, never read.
     */
    @JvmField var orderDetail: ServiceOrderDetail? = null
    /**
     * A single timer at a time: it is cancelled before a replacement is started, when a paid order
     * (state 2) is drawn, and in onDestroy.
     */
    var countDownTimer: CountDownTimer? = null

    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        setToolbarTitle(getString(R.string.order_detail))
    }

    override fun initListener() {
        super.initListener()
        binding.run {
            // The same activity is passed to each listener together with an index; the index tells
            // apart the handlers that share a listener class.
            btnReserveAgain.setOnClickListener(ServiceOrderDetailOptionClickListener(this@ServiceOrderDetailActivity, 0))
            tvCancel.setOnClickListener(ServiceOrderDetailClickListener(this@ServiceOrderDetailActivity, 0))
            llRefund.setOnClickListener(ServiceOrderDetailOptionClickListener(this@ServiceOrderDetailActivity, 1))
            llContactPlatform.setOnClickListener(ServiceOrderDetailClickListener(this@ServiceOrderDetailActivity,1))
            payAgain.setOnClickListener(ServiceOrderDetailOptionClickListener(this@ServiceOrderDetailActivity, 2))
        }
    }

    override fun initData() {
        super.initData()
        viewModel = ViewModelProvider(this)[ServiceOrderDetailViewModel::class.java]
        // The detail collector below must be running before the query further down, so this setup
        // order matters.
        observeState(viewModel)
        lifecycleScope.launch {
            // The only reaction is to true: a toast, then finish(). A false value changes nothing
            // on screen.
            viewModel.success.observe(this@ServiceOrderDetailActivity) { success ->
                if (success) {
                    showToast("取消订单成功")
                    finish()
                }
            }
        }
        orderNo = intent.getStringExtra("orderNo")
        Log.d("ServiceOrderDetailActivity", "要显示订单号为: $orderNo")

        // 检查是否成功获取到了orderNo
        if (orderNo.isNullOrEmpty()) {
            showToast("订单号不能为空")
            // Returning here also skips all later wiring, so no query is made and no payment
            // observer is registered.
            finish()
            return
        }
        
        lifecycleScope.launch {
            viewModel.detailFlow.collect { data ->
                Log.d("ServiceOrderDetailActivity", "initData: $data")
                // Written before the UI is drawn, so anything reading it during the draw sees this
                // emission.
                orderDetail = data

                // 添加详细日志
                Log.d("ServiceOrderDetail", "显示订单详情 - 订单号: ${data.orderNo}")
                Log.d("ServiceOrderDetail", "olderInfo: ${data.olderInfo}")
                Log.d("ServiceOrderDetail", "olderName: ${data.olderInfo?.olderName}")
                Log.d("ServiceOrderDetail", "concatName: ${data.olderInfo?.concatName}")
                Log.d("ServiceOrderDetail", "data.olderId: ${data.olderId}")
                Log.d("ServiceOrderDetail", "olderInfo.id: ${data.olderInfo?.id}")
                // Logs which id would be picked: the nested olderInfo id when present, otherwise
                // the top-level olderId.
                Log.d("ServiceOrderDetail", "实际使用的olderId: ${data.olderInfo?.id ?: data.olderId}")

                // 订单基本信息
                binding.tvOrderNo.text = data.orderNo
                binding.tvPayTime.text = data.createTimeStr

                // 服务对象信息
                binding.tvOlderName.text = "服务对象：${data.olderInfo?.olderName}"

                // 联系人性别：1为先生，其余显示为女士
                val sex = if (data.olderInfo?.concatSex == 1) "先生" else "女士"
                // A null olderInfo gives "null" inside these templates, because string templates
                // render null as text.
                binding.tvContactName.text = "联系人:${data.olderInfo?.concatName}$sex"
                binding.tvContactPhone.text = data.olderInfo?.concatMobile
                // Area and address are joined with no separator.
                binding.tvOlderAddress.text = "${data.olderInfo?.area}${data.olderInfo?.address}"

                // 服务信息
                Glide.with(this@ServiceOrderDetailActivity)
                    .load(data.orderTypeIcon)
                    .into(binding.ivServiceTypeIcon)
                binding.tvServiceName.text = data.orderTypeName
                binding.tvActualPrice.text = "合计￥${data.totalFare}"

                // 商家信息
                binding.tvStoreName.text = data.storeName
                // serviceType 1 gives one label and every other value gives the other. The
                // arrival-time text further down instead checks for exactly 2.
                var type = if (data.serviceType == 1) "集体服务" else "入户服务"
                binding.tvServiceType.text = type

                // Each branch sets the visibility of the panels it uses itself, because a refresh
                // after a refund or payment redraws over views left by an earlier state. An
                // orderState outside 1, 2, 4 and 99 leaves the screen as it was.
                if (data.orderState == 2) {
                    binding.cslServiceProgress.visibility = View.VISIBLE
                    binding.rlRefund.visibility = View.GONE
                    binding.llPendingCancel.visibility = View.GONE
                    binding.llPendingPay.visibility = View.GONE
                    // Stops a pending-pay countdown left from an earlier draw of this order, so a
                    // timer does not keep running after the order has moved on.
                    countDownTimer?.cancel()

                    when (data.serviceState) {
                        1 -> {
                            // 服务待开始
                            updateProgress(false, false)
                            binding.llRefund.visibility = View.VISIBLE
                            binding.tvOther.text = "我们将于24小时之内联系您请注意接听"
                            binding.tvOther.setTextColor(Color.parseColor("#333333"))
                            binding.tvOther.textSize = 14f
                            binding.ivPhone.visibility = View.VISIBLE
                            binding.rlServiceTeam.visibility = View.GONE
                            binding.btnReserveAgain.visibility = View.GONE
                        }
                        3 -> {
                            // 服务已完成
                            updateProgress(true, true)
                            binding.tvOther.text = "订单已完成！"
                            binding.tvOther.setTextColor(Color.parseColor("#333333"))
                            binding.tvOther.textSize = 14f
                            binding.llRefund.visibility = View.GONE
                            binding.ivPhone.visibility = View.GONE
                            // 检查是否有服务团队信息
                            val serverReals = data.orderServerReals
                            // The isNullOrEmpty test comes first and the || short-circuits, so
                            // index 0 is only read when the list has at least one entry. The team
                            // row needs both a name and a phone.
                            if (serverReals.isNullOrEmpty() || serverReals[0].empName == null || serverReals[0].tel == null) {
                                binding.rlServiceTeam.visibility = View.GONE
                                Log.d("ServiceOrderDetail", "服务团队信息为空，订单号: ${data.orderNo}")
                            } else {
                                binding.rlServiceTeam.visibility = View.VISIBLE
                                binding.tvServiceProvider.text = "${serverReals[0].empName} ${serverReals[0].tel}"
                            }
                            binding.btnReserveAgain.visibility = View.VISIBLE
                        }
                        else -> {
                            // 已预约
                            updateProgress(true, false)
                            // 根据服务类型显示不同的文案
                            if (data.serviceType == 2) {
                                binding.tvOther.text = "您已成功预约\n服务团队预计${data.serviceTimeStr}到达"
                            } else { // 其他服务类型
                                binding.tvOther.text = "您已成功预约"
                            }
                            binding.tvOther.setTextColor(Color.parseColor("#333333"))
                            binding.tvOther.textSize = 14f
                            binding.llRefund.visibility = View.VISIBLE
                            binding.ivPhone.visibility = View.GONE
                            binding.rlServiceTeam.visibility = View.GONE
                            binding.btnReserveAgain.visibility = View.GONE
                        }
                    }
                } else if (data.orderState == 4) {
                    // 订单已取消
                    binding.cslServiceProgress.visibility = View.GONE
                    binding.btnReserveAgain.visibility = View.VISIBLE
                    binding.llRefund.visibility = View.GONE
                    binding.ivPhone.visibility = View.GONE
                    binding.rlServiceTeam.visibility = View.GONE
                    // The refunded amount shown is the order's totalFare, not a separate refund
                    // field.
                    binding.tvRefundAmount.text = "已退款${data.totalFare}"
                    binding.tvOther.text = "您取消了本次订单"
                    binding.tvOther.setTextColor(Color.parseColor("#333333"))
                    binding.tvOther.textSize = 18f
                    // Applied after the size and colour above, so any size or colour the style
                    // defines replaces them.
                    binding.tvOther.setTextAppearance(R.style.StatusTextWeightMore)
                    binding.rlRefund.visibility = View.VISIBLE
                    binding.llPendingCancel.visibility = View.GONE
                } else if (data.orderState == 1) {
                    // State 1 is pending payment: it shows the pay and cancel panels and hides
                    // progress, refund and team.
                    binding.tv1.visibility = View.VISIBLE
                    binding.tv2.visibility = View.VISIBLE
                    binding.llPendingPay.visibility = View.VISIBLE
                    binding.llRefund.visibility = View.GONE
                    binding.llPendingCancel.visibility = View.VISIBLE
                    binding.cslServiceProgress.visibility = View.GONE
                    binding.llAgainReserve.visibility = View.GONE
                    binding.rlServiceTeam.visibility = View.GONE
                    // 计算倒计时：下单15分钟后
                    data.createTimeStr?.let {
                        try {
                            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                            val createDate = formatter.parse(it)
                            createDate?.let { date ->
                                val expireTimeMillis = date.time + 15 * 60 * 1000
                                val timeDiffMillis = expireTimeMillis - System.currentTimeMillis()
                                if (timeDiffMillis <= 0) {
                                    onPaymentTimeout()
                                } else {
                                    // Stops the timer from an earlier draw before starting a new
                                    // one, so two timers never run against the same views.
                                    countDownTimer?.cancel()
                                    countDownTimer = ServiceOrderCountDownTimer(timeDiffMillis, this@ServiceOrderDetailActivity).apply {
                                        start()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("ServiceOrderDetailActivity", "倒计时计算出错", e)
                            binding.tvCountDown.text = "时间计算错误"
                        }
                    }
                } else if (data.orderState == 99) {
                    // 订单已取消
                    binding.cslServiceProgress.visibility = View.GONE
                    binding.btnReserveAgain.visibility = View.VISIBLE
                    binding.llRefund.visibility = View.GONE
                    binding.ivPhone.visibility = View.GONE
                    binding.rlServiceTeam.visibility = View.GONE
                    binding.tvOther.text = "您取消了本次订单"
                    binding.tvOther.setTextColor(Color.parseColor("#333333"))
                    binding.tvOther.textSize = 18f
                    binding.tvOther.setTextAppearance(R.style.StatusTextWeightMore)
                    binding.rlRefund.visibility = View.GONE
                    binding.llPendingCancel.visibility = View.GONE
                }
            }
        }
        // The check above guarantees orderNo is non-null and non-empty here. Asked only once the
        // collector listens: detailFlow keeps no value for a collector that comes later.
        viewModel.queryServiceOrderDetail(orderNo!!)

        // 监听退款响应
        lifecycleScope.launch {
            // A successful refund re-queries the detail so the screen redraws from the new state.
            // On failure a toast appears only when the response carries a message.
            viewModel.refundFlow.collect { response ->
                Log.d("ServiceOrderDetailActivity", "退款响应: $response")
                if (response.success) {
                    showToast("退款申请成功")
                    // 刷新订单详情
                    orderNo?.let { viewModel.queryServiceOrderDetail(it) }
                } else {
                    response.message?.let { showToast(it) }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.prepayFlow.collect { data ->
                Log.d("ServiceOrderDetailActivity", "获取到的预支付信息为: $data")
                val wxApi = (application as AppContext).getWxApi()

                // 检查微信是否安装
                if (!wxApi.isWXAppInstalled) {
                    showToast("请先安装微信")
                    // return@collect ends handling of this emission only; the collector keeps
                    // running for later prepay data.
                    return@collect
                }

                val req = PayReq().apply {
                    appId = data.appid
                    partnerId = data.mchid
                    prepayId = data.prepayId
                    // Package value is the fixed "Sign=WXPay" string that the WeChat SDK pay
                    // request uses for app payments.
                    packageValue = "Sign=WXPay"
                    nonceStr = data.noncstr
                    timeStamp = data.timeStamp
                    sign = data.sign
                }

                Log.d(
                    "ServiceOrderDetail", """
                    支付参数：
                    appId: ${req.appId}
                    partnerId: ${req.partnerId}
                    prepayId: ${req.prepayId}
                    packageValue: ${req.packageValue}
                    nonceStr: ${req.nonceStr}
                    timeStamp: ${req.timeStamp}
                    sign: ${req.sign}
                """.trimIndent()
                )

                // checkArgs is the SDK's own check of the request fields; when it fails, nothing
                // is handed to PayManager or WeChat.
                if (!req.checkArgs()) {
                    Log.e("ServiceOrderDetail", "支付参数不完整")
                    showToast("支付参数不完整，请重试")
                    return@collect
                }

                // The order is handed to PayManager before the request is sent, with payType 3,
                // the same value the payEvent observer below filters on. A null orderNo becomes an
                // empty string here.
                PayManager.startPay(
                    this@ServiceOrderDetailActivity,
                    PayManager.PayOrder(orderNo ?: "", 3, null)
                )

                val result = wxApi.sendReq(req)
                Log.d("ServiceOrderDetail", "发起支付结果: $result")

                // When the SDK refuses to send, PayManager is reset so the order handed over above
                // does not stay pending.
                if (!result) {
                    showToast("发起支付失败，请重试")
                    PayManager.reset()
                }
            }
        }

        // 添加错误消息监听
        viewModel.message.observe(this) { message ->
            if (!message.isNullOrEmpty()) {
                Log.e("ServiceOrderDetail", "错误消息: $message")
                showToast(message)
            }
        }
        
        // Events whose order payType is not 3, or whose order is null, are ignored, so payment
        // results from other flows do not act on this screen.
        PayManager.payEvent.observe(this) { event ->
            if (event.status == PayStatus.IDLE) {
                Log.d("ServiceOrderDetail", "支付状态为空闲，忽略")
                return@observe
            }
            
            // 只处理支付方式为微信的支付回调
            if (event.order?.payType == 3) {
                Log.d("ServiceOrderDetail", "支付状态变化: ${event.status}")
                when (event.status) {
                    // Success and cancellation both reset PayManager and re-query the detail.
                    // Failure resets it and shows the message, but does not re-query.
                    PayStatus.SUCCESS -> {
                        showToast("支付成功")
                        PayManager.reset()
                        orderNo?.let { viewModel.queryServiceOrderDetail(it) }
                    }
                    PayStatus.FAILED -> {
                        Log.e("ServiceOrderDetail", "支付失败：${event.message}")
                        PayManager.reset()
                        showToast("支付失败：${event.message}")
                    }
                    PayStatus.CANCELLED -> {
                        showToast("支付取消")
                        PayManager.reset()
                        orderNo?.let { viewModel.queryServiceOrderDetail(it) }
                    }
                    PayStatus.PENDING -> {
                        Log.d("ServiceOrderDetail", "支付状态为PENDING，等待支付")
                    }
                    PayStatus.IDLE -> {
                        Log.d("ServiceOrderDetail", "支付状态为IDLE，无需处理")
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets PayManager so an order started on this screen does not stay held after the screen
        // is gone, and stops the countdown so no tick reaches a destroyed activity.
        PayManager.reset()
        countDownTimer?.cancel()
    }

    // 处理订单超时
    fun onPaymentTimeout() {
        // 处理支付超时逻辑
        binding.tvCountDown.text = "支付超时"
        binding.tv1.visibility = View.GONE
        binding.tv2.visibility = View.GONE

        // Closes the screen straight away, so the timeout text and hidden labels are seen at most
        // briefly.
        finish()
    }

    fun setStatusStyle(imageView: ImageView, textView: TextView, isSelected: Boolean) {
        // The style is applied first, and the colour set below then overrides any colour the style
        // carries.
        textView.setTextAppearance(if (isSelected) R.style.StatusTextWeight else R.style.StatusTextWeightNormal)

        val color = if (isSelected) ContextCompat.getColor(this, R.color.selected_status_color)
        else ContextCompat.getColor(this, R.color.unselected_status_color)

        // The same colour is used to tint the icon and colour the label, so each step reads as one
        // unit.
        imageView.setColorFilter(color)
        textView.setTextColor(color)
    }

    /**
     * The first step is always lit. Example: (true, false) lights "reserved" and the first dotted
     * line, while "completed" and the second line stay unselected.
     */
    fun updateProgress(reservedSelected: Boolean, completedSelected: Boolean) {
        // 设置"已下单"状态（始终选中）
        setStatusStyle(binding.ivPaid, binding.tvPaid, true)

        // 设置"已预约"状态
        setStatusStyle(binding.ivReserved, binding.tvReserved, reservedSelected)

        // 设置"已完成"状态
        setStatusStyle(binding.ivCompleted, binding.tvCompleted, completedSelected)

        // 更新虚线颜色
        val selectedColor = ContextCompat.getColor(this, R.color.selected_status_color)
        val unselectedColor = ContextCompat.getColor(this, R.color.unselected_status_color)

        // The first line is lit if either later step is selected, so the completed state lights it
        // even if reservedSelected were false.
        val dottedLine1Color = if (reservedSelected || completedSelected) selectedColor else unselectedColor
        binding.dottedLine1.setColor(dottedLine1Color)

        // The second line joins reserved to completed, so it depends only on the completed flag.
        val dottedLine2Color = if (completedSelected) selectedColor else unselectedColor
        binding.dottedLine2.setColor(dottedLine2Color)
    }
}
