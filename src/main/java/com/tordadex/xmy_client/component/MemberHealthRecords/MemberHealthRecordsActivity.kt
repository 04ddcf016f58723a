/*
 * Shows one family member's health records and the controls tied to that member's bound device.
 * The member arrives as the "familyMemberData" intent extra and can be swapped through a picker
 * opened for result. initData gets the view model, starts collectors on its health-record and
 * device-number flows, then asks it to load both for the member's id. Those collectors set the
 * empty/non-empty layout and feed the list adapter. A shared holder keeps the latest device value
 * for the bed-band click handler. initListener uses the lateinit viewModel, so it depends on
 * initData having run first.
 */
package com.tordadex.xmy_client.component.MemberHealthRecords

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.click.ClickDispatcher
import app.click2.ClickHandler
import com.google.android.material.snackbar.Snackbar
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.bind_family.WelteLinActivity
import com.tordadex.xmy_client.component.detail_report.DetailReportActivity
import com.tordadex.xmy_client.databinding.ActivityMemberHealthRecordsBinding
import com.tordadex.xmy_client.entity.DeviceNoData
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import common.AssessData
import app.ui2.BaseToolbarActivity
import viewmodel.HealthRecordsViewModel

class MemberHealthRecordsActivity : BaseToolbarActivity<ActivityMemberHealthRecordsBinding>() {
    lateinit var viewModel: HealthRecordsViewModel
    /**
     * The member whose data is shown. Read from the intent in initData and replaced in
     * onActivityResult only when the picked member has a different id.
     */
    var familyMember: FamilyMemberResponseData? = null
    /**
     * Created with the activity, attached to the list in initView and refilled by the
     * health-records collector, so it outlives member switches.
     */
    private val adapter = HealthRecordAdapter()

    override fun initData() {
        super.initData()

        // 从Intent中获取传递的家庭成员数据
        familyMember = intent.getParcelableExtra<FamilyMemberResponseData>("familyMemberData")
        binding.tvMemberName.text = familyMember?.olderName ?: ""
        Log.d("MemberHealthRecordsActivity", "initData: ${familyMember}")

        viewModel = ViewModelProvider(this).get(HealthRecordsViewModel::class.java)
        observeState(viewModel)
        // The collector runs in lifecycleScope, so it stays active until the activity is destroyed
        // and also handles the reloads triggered by onActivityResult.
        lifecycleScope.launch {
            viewModel.healthRecords.collect {
                if (it.isEmpty()) {
                    binding.ivNoData.visibility = View.VISIBLE
                    binding.tvNoData.visibility = View.VISIBLE
                    binding.rvHealthRecords.visibility = View.GONE
                    binding.ivHealthAdvice.visibility = View.GONE
                    // Both this collector and the deviceNo collector set ivIxreTro, so
                    // whichever emits last decides its visibility. An empty list only changes
                    // visibility and does not clear the adapter's rows.
                    binding.ivIxreTro.visibility = View.GONE
                }else {
                    binding.ivNoData.visibility = View.GONE
                    binding.tvNoData.visibility = View.GONE
                    binding.rvHealthRecords.visibility = View.VISIBLE
                    binding.ivHealthAdvice.visibility = View.VISIBLE
                    binding.ivIxreTro.visibility = View.VISIBLE
                    Log.d("MemberHealthRecordsActivity", "获取到的数据条数为: ${it.size}")
                    adapter.updateData(it)
                }
            }
        }
        // Shows the bed-band button only when the view model emits a non-null device record for
        // the current member.
        lifecycleScope.launch {
            viewModel.deviceNo.collect { data ->
                if (data != null) {
                    // 绑定了设备
                    binding.ivIxreTro.visibility = View.VISIBLE
                    Log.d("MemberHealthRecordsActivity", "获取到绑定老人的设备号为: ${data.deviceNo}")
                } else {
                    // 未绑定设备
                    binding.ivIxreTro.visibility = View.GONE
                    Log.d("MemberHealthRecordsActivity", "该老人未绑定设备")
                }
            }

        }

        // 加载设备绑定数据
        familyMember?.let {
            // When familyMember is null, the run branch shows a message, closes the screen and
            // returns, so neither load starts.
            viewModel.loadDeviceBinding(it.id)
        } ?: run {
            showToast("家庭成员ID不能为空")
            finish()
            return
        }

        // 加载健康记录数据
        viewModel.loadHealthRecords(familyMember?.id!!)


    }

    override fun initView() {
        super.initView()

        setToolbarBackgroundWhite()

        tintNavigationIconBlack()

        // 设置标题
        setToolbarTitle(getString(R.string.health_record))

        // 配置RecyclerView
        with(binding.rvHealthRecords) {
            // A vertical LinearLayoutManager gives one record per row.
            layoutManager =
                LinearLayoutManager(this@MemberHealthRecordsActivity)
            // The qualified name refers to the activity's adapter field, not the RecyclerView's
            // own adapter property that it is assigned to.
            adapter = this@MemberHealthRecordsActivity.adapter
        }

        // 注册明细点击监听器
        adapter.detailSelectListener = object : HealthRecordAdapter.DetailSelectListener {
            override fun onDetailSelected(detail: AssessData) {
                // 在这里处理明细点击事件
                Log.d("MemberHealthRecordsActivity", "点击的报告类型为: ${detail.type}")
                // Types 1, 2 and 3 all open DetailReportActivity with the same three extras, so
                // DetailReportActivity tells them apart by report_type. Any other type is only
                // logged and opens nothing.
                when (detail.type) {
                    1 -> {
                        Log.d("MemberHealthRecordsActivity", "选取到的活动报告订单号为: ${detail.orderNo}, 报告单号id为: ${detail.dataId}, 类型为: ${detail.type}")
                            val intent = Intent(
                                this@MemberHealthRecordsActivity,
                                DetailReportActivity::class.java
                            ).apply {
                                putExtra("report_type", detail.type)
                                putExtra("data_id", detail.dataId)
                                putExtra("order_no", detail.orderNo)
                            }
                            startActivity(intent)
                    }
                    2 -> {
                        Log.d("MemberHealthRecordsActivity", "选取到的活动报告订单号为: ${detail.orderNo}, 报告单号id为: ${detail.dataId}, 类型为: ${detail.type}")
                            val intent = Intent(
                                this@MemberHealthRecordsActivity,
                                DetailReportActivity::class.java
                            ).apply {
                                putExtra("report_type", detail.type)
                                putExtra("data_id", detail.dataId)
                                putExtra("order_no", detail.orderNo)
                            }
                            startActivity(intent)
                    }
                    3 -> {
                        Log.d("MemberHealthRecordsActivity", "选取到的订单报告订单号为: ${detail.orderNo}" +
                                "报告单号为${ detail.dataId}" +
                                "类型为${detail.type}"
                        )

                        val intent = Intent(
                            this@MemberHealthRecordsActivity,
                            DetailReportActivity::class.java
                        ).apply {
                            putExtra("report_type", detail.type)
                            putExtra("data_id", detail.dataId)
                            putExtra("order_no", detail.orderNo)
                        }
                        startActivity(intent)
                    }
                    else ->
                        Log.d(
                            "MemberHealthRecordsActivity",
                            "Unknown report type: ${detail.type}"
                        )
                }
            }
        }

    }

    override fun initListener() {
        super.initListener()

        // —— 切换家庭成员逻辑
        binding.tvChangeMember.setOnClickListener {
            //  跳转到选择页面 带着当前家庭成员Id 需要加载当前所选中的是哪个
            val bundle = Bundle().apply {
                putParcelable("familyMemberData", familyMember)
            }
            // The request code 1001 must match the check in onActivityResult, or the picked member
            // is ignored. The current member is passed so the picker can know who is selected now.
            startActivityForResult(
                Intent(this, WelteLinActivity::class.java)
                    .putExtra("fromOtherPage", true)
                    .putExtras(bundle),
                1001
            )
        }

        // 记录当前成员绑定的设备，供智能床带点击时使用
        val deviceNo = Ref.ObjectRef<DeviceNoData?>()
        lifecycleScope.launch {
            viewModel.deviceNo.collect {
                // Each emission overwrites the holder, so after a member switch the click handler
                // uses the newly loaded device.
                deviceNo.element = it
            }
        }

        // —— 智能床带弹窗
        binding.ivIxreTro.setOnClickListener {
            if (deviceNo.element != null) {
                // 绑定了设备
                ClickHandler(deviceNo, this@MemberHealthRecordsActivity, 0).onClick(binding.ivIxreTro)
            } else {
                // 未绑定设备
                Snackbar.make(binding.ivIxreTro, "该老人未绑定设备", Snackbar.LENGTH_SHORT)
                    .show()
            }
        }

        // Any response emission hides the bed-band button, whatever it contains. The log uses
        // familyMember!!, so this assumes a member is set by the time a response arrives.
        viewModel.response.observe(this@MemberHealthRecordsActivity) {
            Log.d("MemberHealthRecordsActivity", "绑定的老人id为: ${familyMember!!.id}")
            binding.ivIxreTro.visibility = View.GONE
        }


        // —— 健康建议
        binding.ivHealthAdvice.setOnClickListener(ClickDispatcher(this, 4))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result from the member picker is handled. A cancelled picker leaves
        // the current member and its data as they are.
        if (requestCode == 1001 && resultCode == RESULT_OK) {  // 匹配请求码
            data?.getParcelableExtra<FamilyMemberResponseData>("familyMemberData")?.let { selectedMember ->
                // 检查数据是否真的变化

                if (familyMember == null || selectedMember.id != familyMember?.id) {
                    familyMember = selectedMember
                    binding.tvMemberName.text = familyMember?.olderName ?: ""

                    // 刷新数据
                    Log.d("MemberHealthRecordsActivity",
                        "onActivityResult: 切换家庭成员 - ${familyMember?.olderName}")
                    familyMember?.let {
                        // Both loads are repeated for the new id. The collectors started in
                        // initData pick up the new emissions, and the device holder in
                        // initListener gets the new device value.
                        viewModel.loadDeviceBinding(it.id)
                    }
                    viewModel.loadHealthRecords(familyMember?.id!!)
                }
            }
        }
    }

}
