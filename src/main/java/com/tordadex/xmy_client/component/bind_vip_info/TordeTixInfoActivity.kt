/*
 * Screen for binding member info. initData obtains a TordeTixInfoViewModel and subscribes to its
 * state, message and success LiveData: non-empty messages become toasts, and a true success shows
 * a confirmation toast and closes the activity. The complete button hands its clicks to
 * ClickDispatcher, and initView styles and titles the toolbar.
 */
package com.tordadex.xmy_client.component.bind_vip_info

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.tordetix.TordeTixInfoViewModel
import app.click.ClickDispatcher
import app.ui2.BaseToolbarActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.bathing_assistant_registration.BathingAssistantDialogs
import com.tordadex.xmy_client.databinding.ActivityTordeTixInfoBinding
import kotlinx.coroutines.launch

class TordeTixInfoActivity : BaseToolbarActivity<ActivityTordeTixInfoBinding>() {

    /**
     * Assigned only in initData, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TordeTixInfoViewModel

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    override fun initData() {
        super.initData()
        viewModel = ViewModelProvider(this).get(TordeTixInfoViewModel::class.java)

        observeState(viewModel)

        viewModel.message.observe(this){ msg ->
            if (!msg.isNullOrEmpty())
                BathingAssistantDialogs.alertToast.showToast(this,msg)
        }
        lifecycleScope.launch {
            viewModel.success.observe(this@TordeTixInfoActivity){ isSuccess ->
                if (isSuccess){
                    showToast("绑定会员信息成功")
                    finish()
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.complete.setOnClickListener(ClickDispatcher(this,8))
    }

    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        setToolbarTitle(getString(R.string.bind_vip_info))
    }
}
