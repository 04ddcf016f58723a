/*
 * Income details screen that styles its toolbar, reads the selected pickup point and family member
 * ids from the launching intent and logs them. It also hands a BaseRepository view model to the
 * base class's state observation.
 */
package com.tordadex.xmy_client.component.income_details

import android.util.Log
import androidx.lifecycle.ViewModelProvider
import app.ui2.BaseToolbarActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityIncomeDetailsRecordBinding
import app.base2.BaseRepository

class IncomeDetailsRecordActivity: BaseToolbarActivity<ActivityIncomeDetailsRecordBinding>() {

    /**
     * Both ids stay -1 until initView reads the intent.
     */
    private var pickupPointId = -1//自提点id
    private var familyMemberId = -1//家属id

    override fun initListener() {
        super.initListener()
    }

    override fun initData() {
        super.initData()

        // Obtained through ViewModelProvider, so the same instance is kept across configuration
        // changes.
        val vm = ViewModelProvider(this).get(BaseRepository::class.java)

        observeState(vm)
    }


    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        setToolbarTitle(getString(R.string.incomes_detail))

        // -1 is returned when the intent lacks the extra.
        pickupPointId = intent.getIntExtra("pickup_point_id", -1)
        familyMemberId = intent.getIntExtra("family_member_id", -1)

        Log.d("IncomeDetailsRecordActivity", "选中的自提点id${pickupPointId},选中的家属id${familyMemberId}")
    }
}
