/*
 * Runs a membership purchase screen paid through WeChat. It shows an expiry date one year from
 * today and asks the view model for bind and VIP status. Each prepay emission from the view model
 * is turned into a PayReq and sent to the WeChat API. The outcome comes back through the shared
 * PayManager.payEvent. The order is registered with PayManager before sending, and PayManager is
 * reset after every failure or final result, so no stale order is left for the next attempt.
 */
package com.tordadex.xmy_client.component.pay_vip

import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.auth.UserSession
import app.click.ClickDispatcher
import app.zalrivel.AgreementClickableSpan
import app.zalrivel.ZalriVelViewModel
import app.ui2.BaseBindingActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tordadex.AppContext
import com.tordadex.xmy_client.databinding.ActivityZalriVelBinding
import pay.PayManager
import pay.PayStatus
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ZalriVelActivity: BaseBindingActivity<ActivityZalriVelBinding>() {
    override fun initData() {
        super.initData()
        val c = Calendar.getInstance()
        // The current date is moved forward one year. The pattern has no zero padding, so the
        // month and day print with one or two digits.
        c.add(Calendar.YEAR, 1)
        val sdf = SimpleDateFormat("yyyy年M月d日", Locale.CHINA)
        binding.tvExpectedEndTime.text = "预计到期时间：${sdf.format(c.time)}"

        viewModel = ViewModelProvider(this).get(ZalriVelViewModel::class.java)
        observeState(viewModel)

        // 支付状态监听：只处理微信支付订单（类型 4）
        PayManager.payEvent.observe(this) { status ->
            if (status.status != PayStatus.IDLE && (status.order?.payType ?: 0) == 4) {
                when (status.status) {
                    PayStatus.SUCCESS -> {
                        // The session is marked as VIP before the toast and finish, so later
                        // screens see the new status.
                        UserSession.setVip(true)
                        showToast("会员开通成功")
                        PayManager.reset()
                        finish()
                    }
                    PayStatus.CANCELLED -> {
                        showToast("支付已取消")
                        PayManager.reset()
                    }
                    PayStatus.FAILED -> {
                        showToast("支付失败：${status.message}")
                        PayManager.reset()
                    }
                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            viewModel.isBoundLive.observe(this@ZalriVelActivity){ isBind ->
            }
        }

        lifecycleScope.launch {
            // The lambda runs once for each prepay emission. return@collect abandons only the
            // current emission, and collecting continues for later ones.
            viewModel.prepay.collect { wxPayServiceParams ->
                val appContext = (application as AppContext)
                val wxapi = appContext.getWxApi()
                if (!wxapi.isWXAppInstalled) {
                    showToast("请先安装微信")
                    return@collect
                }

                // 构造微信支付请求
                val req = PayReq().apply {
                    appId = wxPayServiceParams.appid
                    partnerId = wxPayServiceParams.mchid
                    prepayId = wxPayServiceParams.prepayId
                    // WeChat's app payment API expects this fixed package value.
                    packageValue = "Sign=WXPay"
                    nonceStr = wxPayServiceParams.noncstr
                    timeStamp = wxPayServiceParams.timeStamp
                    sign = wxPayServiceParams.sign
                }

                // 打印调试信息
                Log.d("ZalriVel", """
            支付参数：
            appId: ${req.appId}
            partnerId: ${req.partnerId}
            prepayId: ${req.prepayId}
            packageValue: ${req.packageValue}
            nonceStr: ${req.nonceStr}
            timeStamp: ${req.timeStamp}
            sign: ${req.sign}
        """.trimIndent())

                // 参数检查
                if (!req.checkArgs()) {
                    Log.e("ZalriVel", "支付参数不完整")
                    showToast("支付参数不完整，请重试")
                    return@collect
                }

                // 开始支付
                PayManager.startPay(this@ZalriVelActivity, PayManager.PayOrder("", 4, null))
                val sendResult = wxapi.sendReq(req)
                Log.d("ZalriVel", "发起支付结果: $sendResult")

                // A false result means the request was never handed to WeChat. Resetting here
                // clears the order registered just above.
                if (!sendResult) {
                    showToast("发起支付失败，请重试")
                    PayManager.reset()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.isVipLive.observe(this@ZalriVelActivity){ isVip ->
                if (isVip){
                    showToast("您已是会员")
                    finish()
                }
            }
        }
        // These queries feed the LiveData observed above. Their results arrive asynchronously.
        viewModel.queryBindInfo()
        viewModel.queryVipStatus()

    }

    override fun initListener() {
        super.initListener()
        binding.llZalriVel.setOnClickListener(ClickDispatcher(this, 19))
        binding.ivBack.setOnClickListener {
            finish()
        }
        // 协议超链接
        val text = "我已阅读并同意《会员协议》"
        val span = SpannableString(text)
        val agreement = "《会员协议》"
        // The agreement title is part of the constant text, so start is never -1. Here start is 7
        // and the title is 6 characters long, so the span covers indices 7 to 13, the end of the
        // text.
        val start = text.indexOf(agreement)
        span.setSpan(AgreementClickableSpan(this), start, start + agreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvVipAgreement.text = span
        // The clickable span only receives taps with LinkMovementMethod set. The transparent
        // highlight hides the pressed background.
        binding.tvVipAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvVipAgreement.highlightColor = android.graphics.Color.TRANSPARENT
    }

    lateinit var viewModel: ZalriVelViewModel
    companion object{
        const val UNUSED_FLAG = 0
    }

    override fun initView() {
        super.initView()
        // OR-ing the flag adds the strike-through while keeping the existing paint flags.
        binding.tvDiscountPrice.setPaintFlags(binding.tvDiscountPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
    }

    override fun onResume() {
        super.onResume()
        // viewModel is lateinit, so initData must have assigned it before this runs. Bind info is
        // re-queried on every resume, for example after returning from another screen.
        viewModel.queryBindInfo()
    }

}
