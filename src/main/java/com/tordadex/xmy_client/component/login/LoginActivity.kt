/*
 * Login entry screen that wires the phone login button, btnWxLogin and the agreement checkbox to
 * click handlers, and turns the agreement sentence into five tappable document titles. It reads
 * from UserSession.mmkv whether the agreement was browsed, and it registers loginResultLauncher
 * while the activity is being constructed. onCreate subscribes to the local ACTION_LOGIN_SUCCESS
 * broadcast and onDestroy unsubscribes, so the screen closes itself if that broadcast arrives
 * while it exists.
 */
package com.tordadex.xmy_client.component.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.auth.UserSession
import app.ui2.BaseToolbarActivity
import app.login2.LoginResultListener
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.agreement.WebViewActivity
import com.tordadex.xmy_client.databinding.ActivityLoginBinding
import app.ui.listener.ClickDispatcher
import app.login.BathingAgreementSpan
import app.login.BathingCommitmentSpan
import app.login.LoginClickListener
import app.login.PaymentAgreementSpan
import app.login.PrivacyPolicySpan
import app.login.ServiceTermsSpan

class LoginActivity : BaseToolbarActivity<ActivityLoginBinding>() {

    //check是否同意了用户协议
    var agreed = false

    /**
     * Loaded in initView from the persisted agreement_browsed_for_login flag, and false when that
     * key was never written.
     */
    var agreementBrowsed = false

    companion object {
        private const val REQUEST_NONE = 0
        /**
         * Opens WebViewActivity with tabs shown, passing tabName as extra_default_tab to choose
         * which tab is selected first.
         */
        fun openAgreementPage(activity: LoginActivity, tabName: String) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("extra_title", "用户协议")
            intent.putExtra("extra_show_tabs", true)
            intent.putExtra("extra_default_tab", tabName)
            activity.startActivity(intent)
        }
    }

    override fun initListener() {
        super.initListener()
        binding.btnPhoneLogin.setOnClickListener(LoginClickListener(this, REQUEST_NONE))
        binding.btnWxLogin.setOnClickListener(ClickDispatcher(this, 16))
        binding.checkbox.setOnClickListener(LoginClickListener(this, 1))

        //设置协议文本点击事件
        setupAgreementText()
    }

    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        val title = getString(R.string.xmy_elderly_care)
        setToolbarTitle(title)

        //获取阅读状态
        agreementBrowsed = UserSession.mmkv.getBoolean("agreement_browsed_for_login", false)
    }

    /**
     * This is a property initializer, so registration happens during construction and before the
     * activity is started, which the Activity Result API requires.
     */
    val loginResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LoginResultListener(this, 2)
    )

    //设置协议文本和点击事件
    private fun setupAgreementText() {
        val fullText = "我已阅读并同意《服务条款》《隐私政策》《支付协议》\n《助浴护理服务协议书》《助浴护理服务承诺书》"
        val spannableString = SpannableString(fullText)

        // 查找各个协议的位置
        val serviceTermsIndex = fullText.indexOf("《服务条款》")
        val privacyPolicyIndex = fullText.indexOf("《隐私政策》")
        val paymentAgreementIndex = fullText.indexOf("《支付协议》")
        val bathingAgreementIndex = fullText.indexOf("《助浴护理服务协议书》")
        val bathingCommitmentIndex = fullText.indexOf("《助浴护理服务承诺书》")

        // 设置各个协议的自定义 ClickableSpan
        val serviceTermsSpan = ServiceTermsSpan(this)
        val privacyPolicySpan = PrivacyPolicySpan(this)
        val paymentAgreementSpan = PaymentAgreementSpan(this)
        val bathingAgreementSpan = BathingAgreementSpan(this)
        val bathingCommitmentSpan = BathingCommitmentSpan(this)

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a title outside its span.
        spannableString.setSpan(serviceTermsSpan, serviceTermsIndex, serviceTermsIndex + "《服务条款》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(privacyPolicySpan, privacyPolicyIndex, privacyPolicyIndex + "《隐私政策》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(paymentAgreementSpan, paymentAgreementIndex, paymentAgreementIndex + "《支付协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(bathingAgreementSpan, bathingAgreementIndex, bathingAgreementIndex + "《助浴护理服务协议书》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(bathingCommitmentSpan, bathingCommitmentIndex, bathingCommitmentIndex + "《助浴护理服务承诺书》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvAgreement.text = spannableString
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans. The
        // transparent highlight hides the tint a tapped span would otherwise show.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = android.graphics.Color.TRANSPARENT
    }

    private lateinit var localBroadcastManager: LocalBroadcastManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        val filter = IntentFilter("ACTION_LOGIN_SUCCESS")
        // loginReceiver is a property initializer, so it already exists when this runs even though
        // it is declared below.
        localBroadcastManager.registerReceiver(loginReceiver, filter)
    }

    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The catch also covers an onCreate that failed before localBroadcastManager was assigned,
        // since reading the unassigned lateinit property throws.
        try {
            localBroadcastManager.unregisterReceiver(loginReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



}
