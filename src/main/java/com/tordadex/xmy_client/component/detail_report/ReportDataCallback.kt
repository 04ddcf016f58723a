/*
 * Shows the order record list for each emitted list of DetailReportData, or an empty view with a
 * toast when the list is empty.
 */
package com.tordadex.xmy_client.component.detail_report

import android.util.Log
import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import com.tordadex.xmy_client.entity.DetailReportData

class ReportDataCallback(private val activity: DetailReportActivity) : FlowCollector<List<DetailReportData>> {
    override suspend fun emit(value: List<DetailReportData>) {
       Log.d("DetailReportActivity", "获取到的报告数据列表大小: ${value.size}")
        // A non-empty list hides the body layout, shows the list and passes the items to the
        // adapter together with reportType.
        if (value.isNotEmpty()) {
            activity.binding.llType1.visibility = View.GONE
            activity.binding.flType3.visibility = View.VISIBLE
            val type = activity.reportType
            Log.d("DetailReportActivity", "显示报告数据，大小: ${value.size}, 类型: $type")
            activity.binding.flType3.visibility = View.VISIBLE
            activity.binding.rvOrderRecords.visibility = View.VISIBLE
            activity.binding.tvNoData.visibility = View.GONE
            
            // 调试信息
            Log.d("DetailReportActivity", "RecyclerView状态 - width: ${activity.binding.rvOrderRecords.width}, height: ${activity.binding.rvOrderRecords.height}")
            Log.d("DetailReportActivity", "RecyclerView visibility: ${activity.binding.rvOrderRecords.visibility}")
            Log.d("DetailReportActivity", "要传的活动类型为: $type")
            // 传递数据和类型到适配器
            activity.adapter.setData(value,type)
        } else {
            Log.d("DetailReportActivity", "显示空视图")
            // This branch leaves flType3 as it was and makes no setData call, so the adapter keeps
            // any earlier items.
            activity.binding.llType1.visibility = View.GONE
            activity.binding.rvOrderRecords.visibility = View.GONE
            activity.binding.tvNoData.visibility = View.VISIBLE
            activity.showToast("暂无报告数据")
        }
    }
}
