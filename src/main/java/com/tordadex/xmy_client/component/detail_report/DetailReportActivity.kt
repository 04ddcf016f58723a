/*
 * Opens a detail report from intent extras. It checks the type and id, creates the view model,
 * starts two collectors and then sends the request. List results go to ReportDataCallback, which
 * fills the adapter, and body results go to BodyReportCallback, which fills the body layout; both
 * reach the screen through the public binding, adapter and reportType.
 */
package com.tordadex.xmy_client.component.detail_report

import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.BaseToolbarActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityDetailReportBinding
import kotlinx.coroutines.launch
import app.report.detail.DetailReportViewModel
import app.report.detail.OrderRecordAdapter

class DetailReportActivity : BaseToolbarActivity<ActivityDetailReportBinding>() {

    /**
     * Set only after the extras pass the check, so it stays uninitialized if initData returns
     * early.
     */
    lateinit var viewModel: DetailReportViewModel
    val adapter = OrderRecordAdapter()
    /**
     * ReportDataCallback passes this value to the adapter, so it must hold the extra before any
     * list emission.
     */
    var reportType: Int = -1

    override fun initData() {
        super.initData()
        
        // 获取传递的参数
        reportType = intent.getIntExtra("report_type", -1) // 默认值-1
        var dataId: Int = intent.getIntExtra("data_id", -1) // 默认值-1
        var orderNO: String? = intent.getStringExtra("order_no")

        Log.d("DetailReportActivity", "接收到的参数 - reportType: $reportType, dataId: $dataId, orderNo: $orderNO")

        // Missing extras read as -1. For example, report_type 2 with no data_id gives dataId -1,
        // so the screen shows a toast and closes before any request. orderNO may be null and is
        // passed on as is.
        if (reportType == -1 || dataId == -1) {
            Log.e("DetailReportActivity", "参数错误 - reportType: $reportType, dataId: $dataId, orderNo: $orderNO")
            showToast("参数错误")
            finish()
            return
        }

        // 初始化ViewModel
        viewModel = ViewModelProvider(this)[DetailReportViewModel::class.java]
        observeState(viewModel)

        // 收集报告数据
        lifecycleScope.launch {
            viewModel.readonlyDetailFlow.collect(ReportDataCallback(this@DetailReportActivity))
        }

        lifecycleScope.launch {
            viewModel.readonlyBodyFlow.collect(BodyReportCallback(this@DetailReportActivity))
        }

        Log.d("DetailReportActivity", "开始查询详细报告 - type: $reportType")
        // 请求数据
        viewModel.broadDetailReportRequest(reportType, dataId, orderNO)
    }

    override fun initView() {
        super.initView()

        // 设置标题
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        setToolbarTitle(getString(R.string.detail_report))

        // 初始化RecyclerView
        binding.rvOrderRecords.layoutManager = LinearLayoutManager(this)
        binding.rvOrderRecords.adapter = adapter
        
        // 设置RecyclerView背景颜色
        binding.rvOrderRecords.setBackgroundResource(R.color.white)
        
        Log.d("DetailReportActivity", "RecyclerView初始化完成")
    }
}
