/*
 * Shows health advice for the family member passed as the "familyMemberData" intent extra.
 * initData first starts collecting the view model's uiState into HealthAdviceCollector. It then
 * launches the advice query for the member's id in the view model's scope, with the view model's
 * exception handler.
 */
package com.tordadex.xmy_client.component.health_advice

import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui2.BaseToolbarActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityHealthAdviceBinding
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import health.advice.HealthAdviceViewModel
import health.advice.QueryHealthAdvicesSuspend
import kotlinx.coroutines.launch

class HealthAdviceActivity: BaseToolbarActivity<ActivityHealthAdviceBinding>()  {

    private var familyMemberData: FamilyMemberResponseData? = null
    private lateinit var viewModel: HealthAdviceViewModel

    override fun initData() {
        super.initData()
        familyMemberData = intent.getParcelableExtra<FamilyMemberResponseData>("familyMemberData")
        Log.d("HealthAdviceActivity", "initData: ${familyMemberData?.olderName}")
        viewModel = ViewModelProvider(this)[HealthAdviceViewModel::class.java]
        observeState(viewModel)
        lifecycleScope.launch {
            viewModel.uiState.collect(HealthAdviceCollector(this@HealthAdviceActivity))
        }
        // Without the extra there is no id to query, so the screen shows a toast and closes.
        // Collection has already been launched by then.
        familyMemberData?.let {
            // The id is read before launch, so the coroutine captures this value rather than the
            // mutable field.
            val memberId = it.id
            viewModel.viewModelScope.launch(viewModel.exceptionHandler) { QueryHealthAdvicesSuspend(memberId, viewModel) }
        } ?: run {
            showToast("家庭成员ID不能为空")
            finish()
        }
    }

    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        val pageTitle = getString(R.string.health_advice)
        setToolbarTitle(pageTitle)
    }
}
