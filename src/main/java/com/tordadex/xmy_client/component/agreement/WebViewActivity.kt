/*
 * Shows the app's agreement texts, either as swipeable tabs built from the AGREEMENTS table or as
 * an in-order reading where the user must confirm each agreement before moving on. initView reads
 * the launch extras, builds the pager items and tabs, and in in-order mode locks swiping, later
 * tabs and the back key, then starts the countdown. startCountdown ticks once a second on the main
 * looper, comparing wall-clock time against requiredSeconds to relabel and finally enable the
 * confirm button. onBackPressed reads the same timer state, and onDestroy cancels the pending
 * tick.
 */
package com.tordadex.xmy_client.component.agreement

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ui.listener.ClickDispatcher
import app.ui2.BaseToolbarActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityWebviewBinding

/**
 * 用户协议页面（带 Tab 切换）
 */
class WebViewActivity : BaseToolbarActivity<ActivityWebviewBinding>() {

    /**
     * Zero means the countdown has not started, and elapsedSeconds then reports 0.
     */
    var startTimeMillis: Long = 0
    var requiredSeconds: Int = 0
    var timerEnabled: Boolean = false
    val mainHandler = Handler(Looper.getMainLooper())
    var countdownRunnable: Runnable? = null
    /**
     * While true, onBackPressed refuses to leave.
     */
    var sequenceBlocked = false

    /**
     * Position among the filtered keys, so in in-order mode it never points at the VIP agreement.
     */
    var currentIndex = 0
    var totalCount = 0
    var countdownFinished = false

    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        setToolbarTitle(intent.getStringExtra("extra_title") ?: "")
        val sequential = intent.getBooleanExtra("extra_sequential_browse", false)
        // The reading before log-in covers the agreements named on the log-in line; the VIP one only when browsing.
        val keys = AGREEMENTS.keys.filter { !sequential || it != "vip_agreement" }
        val items = keys.map { AgreementPagerAdapter.AgreementItem(AGREEMENTS.getValue(it).first, getString(AGREEMENTS.getValue(it).second)) }
        if (intent.getBooleanExtra("extra_show_tabs", false)) {
            binding.webView.visibility = View.GONE
            binding.viewPager.adapter = AgreementPagerAdapter(this, items)
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.customView = (layoutInflater.inflate(R.layout.item_agreement_tab, binding.tabLayout, false) as TextView).apply {
                    text = items[position].title
                    // In an in-order reading the tabs take no taps: the confirm button moves on.
                    isClickable = sequential
                }
            }.attach()
            binding.viewPager.registerOnPageChangeCallback(AgreementPageChangeCallback(this, items))
            // indexOf gives -1 for a missing or unknown tab key, so the first tab is opened
            // instead.
            currentIndex = keys.indexOf(intent.getStringExtra("extra_default_tab")).coerceAtLeast(0)
            binding.viewPager.setCurrentItem(currentIndex, false)
        }
        if (sequential) {
            totalCount = items.size
            sequenceBlocked = true
            // Swiping is switched off so the user can only move on through the confirm button.
            binding.viewPager.isUserInputEnabled = false
            // Dims and disables every tab after the current one; getTabAt yields null when tabs
            // were not built, so nothing happens then.
            for (i in currentIndex + 1 until totalCount) {
                binding.tabLayout.getTabAt(i)?.customView?.apply { isEnabled = false; alpha = 0.5f }
            }
            binding.tvProgress.visibility = View.VISIBLE
            binding.btnConfirm.visibility = View.VISIBLE
            updateProgressText()
            // Without this extra requiredSeconds stays 0, so the first tick enables the button at
            // once.
            if (intent.getBooleanExtra("extra_need_browse_time", false)) {
                timerEnabled = true
                requiredSeconds = intent.getIntExtra("extra_required_browse_seconds", 0)
            }
            // Stays disabled until the countdown's final tick enables it.
            binding.btnConfirm.isEnabled = false
            startCountdown()
        }
    }

    override fun initListener() {
        super.initListener()
        binding.btnConfirm.setOnClickListener(ClickDispatcher(this, 8))
    }

    override fun onBackPressed() {
        if (sequenceBlocked) {
            showToast("请按顺序完成所有协议的阅读")
            return
        }

        // For example, with 10 required seconds and 4 elapsed, the toast asks for 6 more and the
        // screen stays open.
        if (timerEnabled && elapsedSeconds() < requiredSeconds) {
            showToast("为了您的权益，请继续阅读协议内容（还需 ${requiredSeconds - elapsedSeconds()} 秒）")
            return
        }

        // Web history is stepped back before the screen itself is closed.
        if (binding.webView.visibility == View.VISIBLE && binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            // RESULT_OK is only set when a timed reading has run its full time; otherwise no
            // result is set here.
            if (timerEnabled && elapsedSeconds() >= requiredSeconds) {
                setResult(RESULT_OK)
            }
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the queued tick so it cannot touch the binding after the activity is gone.
        countdownRunnable?.let { mainHandler.removeCallbacks(it) }
    }

    fun elapsedSeconds(): Int {
        if (startTimeMillis == 0L) return 0
        // Whole seconds, rounded down: 2999 ms gives 2.
        return ((System.currentTimeMillis() - startTimeMillis) / 1000).toInt()
    }

    fun showAgreement(index: Int, items: List<AgreementPagerAdapter.AgreementItem>) {
        showToast("介呼${items[index].title}")
    }

    fun startCountdown() {
        countdownFinished = false
        startTimeMillis = System.currentTimeMillis()
        countdownRunnable = object : Runnable {
            override fun run() {
                // Time is re-measured on every tick, so late callbacks do not add up to drift.
                val elapsed = elapsedSeconds()
                val remaining = requiredSeconds - elapsed
                if (remaining > 0) {
                    // The last agreement gets the "agree to all" label and every earlier one gets
                    // "confirm and continue".
                    val text = if (currentIndex == totalCount - 1) {
                        "同意所有协议 (${remaining}s)"
                    } else {
                        "确认并继续 (${remaining}s)"
                    }
                    binding.btnConfirm.text = text
                    // Reschedules itself, and stops only once remaining reaches zero or below.
                    mainHandler.postDelayed(this, 1000)
                } else {
                    countdownFinished = true
                    val text = if (currentIndex == totalCount - 1) {
                        "同意所有协议"
                    } else {
                        "确认并继续"
                    }
                    binding.btnConfirm.text = text
                    binding.btnConfirm.isEnabled = true
                    binding.btnConfirm.setBackgroundResource(R.drawable.bg_confirm_button_selector)
                }
            }
        }
        // The first tick runs as soon as the looper is free, so the label is set right away.
        mainHandler.post(countdownRunnable!!)
    }

    fun updateProgressText() {
        // currentIndex is zero-based, so it is shown plus one, as in "1 of 5".
        binding.tvProgress.text = "正在阅读第${currentIndex + 1}个协议，共${totalCount}个协议"
    }

    companion object {
        /** Each agreement's key (as the callers name the tab to open), its tab title and its text. */
        val AGREEMENTS = linkedMapOf(
            "service_terms" to ("服务条款" to R.string.agreement_service_terms),
            "privacy_policy" to ("隐私政策" to R.string.agreement_privacy_policy),
            "payment_agreement" to ("支付协议" to R.string.agreement_payment_agreement),
            "bathing_agreement" to ("助浴护理服务协议书" to R.string.agreement_bathing_agreement),
            "bathing_commitment" to ("助浴护理服务承诺书" to R.string.agreement_bathing_commitment),
            "vip_agreement" to ("会员协议" to R.string.agreement_vip_agreement),
        )

        /**
         * Opens the tabbed, free-browsing view with no timer and no in-order lock, starting at the
         * given tab key.
         */
        fun start(context: Context, defaultTabId: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("extra_title", "用户协议")
            intent.putExtra("extra_show_tabs", true)
            intent.putExtra("extra_default_tab", defaultTabId)
            context.startActivity(intent)
        }
    }
}
