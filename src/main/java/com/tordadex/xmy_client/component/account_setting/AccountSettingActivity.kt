/*
 * Account settings screen. initData creates the view model, ends the session and closes the screen
 * after a successful deregistration, and shows or hides the deregister and logout buttons by login
 * state. initListener gives each row and button one of two listener classes plus an integer code
 * from the companion object, so the pair of class and code selects the action. initView sets a
 * white toolbar, a black navigation icon and the title.
 */
package com.tordadex.xmy_client.component.account_setting

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.account.AccountSettingClickListener
import app.account.AccountSettingDeregisterListener
import app.account.AccountSettingViewModel
import app.auth.UserSession
import app.ui2.BaseToolbarActivity
import com.tordadex.AppContext
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityAccountSettingBinding
import kotlinx.coroutines.launch

class AccountSettingActivity : BaseToolbarActivity<ActivityAccountSettingBinding>() {

    /**
     * Set only in initData; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AccountSettingViewModel
    override fun initData() {
        super.initData()
        viewModel = ViewModelProvider(this).get(AccountSettingViewModel::class.java)
        observeState(viewModel)
        lifecycleScope.launch {
            // A successful deregistration ends the local session (the account is gone) and closes
            // this screen. The observer is tied to this activity's lifecycle.
            viewModel.deregisterSuccessLive.observe(this@AccountSettingActivity) {
                AppContext.instance.logout()
                finish()
            }
        }
        // Deregister and logout are shown or hidden together, based on UserSession at the moment
        // initData runs.
        if (UserSession.isLoggedIn()) {
            binding.btnDeregister.visibility = View.VISIBLE
            binding.btnLogOut.visibility = View.VISIBLE
        } else {
            binding.btnDeregister.visibility = View.GONE
            binding.btnLogOut.visibility = View.GONE
        }
    }

    override fun initListener() {
        super.initListener()
        with(binding) {
            // Codes overlap between the two listener classes, so each code must go with the class
            // its constant belongs to: PRIVACY_POLICY, PAYMENT_PROTOCOL and NURSING_AGREEMENT go
            // to AccountSettingDeregisterListener, and every other code except DEREGISTER goes to
            // AccountSettingClickListener.
            rlPersonalInfo.setOnClickListener(AccountSettingClickListener(this@AccountSettingActivity, PERSONAL_INFO))
            btnDeregister.setOnClickListener(AccountSettingDeregisterListener(this@AccountSettingActivity, DEREGISTER))
            btnLogOut.setOnClickListener(AccountSettingClickListener(this@AccountSettingActivity, LOG_OUT))
            rlPrivacyPolicy.setOnClickListener(AccountSettingDeregisterListener(this@AccountSettingActivity, PRIVACY_POLICY))
            rlServiceTerm.setOnClickListener(AccountSettingClickListener(this@AccountSettingActivity, SERVICE_TERM))
            rlPaymentProtocol.setOnClickListener(AccountSettingDeregisterListener(this@AccountSettingActivity, PAYMENT_PROTOCOL))
            rlVipProtocol.setOnClickListener(AccountSettingClickListener(this@AccountSettingActivity, VIP_PROTOCOL))
            rlNursingAgreement.setOnClickListener(AccountSettingDeregisterListener(this@AccountSettingActivity, NURSING_AGREEMENT))
            rlServiceCommitment.setOnClickListener(AccountSettingClickListener(this@AccountSettingActivity, SERVICE_COMMITMENT))
        }
    }

    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        setToolbarTitle(getString(R.string.account_setting))
    }
    companion object {
        const val code = 0

        /**
         * Codes passed to AccountSettingClickListener, 0 to 4.
         */
        const val PERSONAL_INFO = 0
        const val LOG_OUT = 1
        const val SERVICE_TERM = 2
        const val VIP_PROTOCOL = 3
        const val SERVICE_COMMITMENT = 4

        /**
         * Codes passed to AccountSettingDeregisterListener; they reuse 0 to 3, so DEREGISTER and
         * PERSONAL_INFO are both 0 and differ only in the listener that receives them.
         */
        const val DEREGISTER = 0
        const val PRIVACY_POLICY = 1
        const val PAYMENT_PROTOCOL = 2
        const val NURSING_AGREEMENT = 3
    }
}
