/*
 * Fetches one report, with the endpoint chosen by type, and publishes the result on the given
 * DetailReportViewModel's flows. Type 1 calls getBodyReport and emits to bodyFlow. Type 2 calls
 * getActivityReport and wraps the result into a one-item DetailReportData list. Every other type
 * calls getDetailReport and emits its list as is. An unsuccessful response is assigned to
 * mutableResponse instead, and a thrown exception is only logged. Because it suspends, it must run
 * in a coroutine, which broadDetailReportRequest supplies.
 */
package app.report.detail

import android.util.Log
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.entity.DetailReportData

/**
 * 使用协程查询详细报告
 */
internal suspend fun queryDetailReport(viewModel: DetailReportViewModel, type: Int, id: Int, orderNo: String) {
    // run makes bodyFlow, detailFlow and mutableResponse below resolve against the view model
    // passed in.
    viewModel.run {
        try {
            if (type == 1) {
                // 体态报告
                val res = DefaultNetworkRepository.api.getBodyReport(id, orderNo, type)
                if (res.success) {
                    // A successful body report with null data emits nothing, whereas the other
                    // branches emit an empty list.
                    res.data?.let {
                        bodyFlow.emit(it)
                    }
                } else {
                    mutableResponse.value = res
                }
            } else if (type == 2) {
                // 活动报告
                val res = DefaultNetworkRepository.api.getActivityReport(id, orderNo, type)
                Log.d("DetailReportViewModel", "获取到的活动报告数据为: $res")
                if (res.success) {
                    // Copies the activity record field by field into a DetailReportData, so
                    // detailFlow carries one list type for all non-body reports; a null orderNo
                    // becomes "" and null data yields an empty list.
                    val dataList = res.data?.let { activity ->
                        listOf(
                            DetailReportData(
                                id = activity.id,
                                olderId = activity.olderId,
                                orderNo = activity.orderNo ?: "",
                                leftBloodPressure = activity.leftBloodPressure,
                                leftPhoto = activity.leftPhoto,
                                rightBloodPressure = activity.rightBloodPressure,
                                rightPhoto = activity.rightPhoto,
                                temperature = activity.temperature,
                                pulse = activity.pulse,
                                breathe = activity.breathe,
                                spo = activity.spo,
                                type = activity.type,
                                empId = activity.empId,
                                createTime = activity.createTime,
                                updateTime = activity.updateTime,
                                remark = activity.remark,
                                photos = activity.photos,
                                storeId = activity.storeId
                            )
                        )
                    } ?: emptyList()
                    detailFlow.emit(dataList)
                } else {
                    mutableResponse.value = res
                }
            } else {
                // 其他报告
                val res = DefaultNetworkRepository.api.getDetailReport(id, orderNo, type)
                Log.d("DetailReportViewModel", "获取到的原始数据为: $res")
                
                if (res.success) {
                    Log.d("DetailReportViewModel", "数据获取成功，type: $type, data大小: ${res.data?.size}")
                    val data = res.data
                    
                    if (data != null) {
                        Log.d("DetailReportViewModel", "准备发送数据到UI，type: $type, 数据内容: $data")
                        detailFlow.emit(data)
                        
                        Log.d("DetailReportViewModel", "数据已发送到UI，type: $type")
                    } else {
                        Log.e("DetailReportViewModel", "数据为空，type: $type")
                        // Emitting an empty list instead of skipping gives collectors a value even
                        // when the response carries no data.
                        detailFlow.emit(emptyList())
                    }
                } else {
                    // 如果失败，发布失败的响应
                    Log.e("DetailReportViewModel", "数据获取失败: ${res.msg}, type: $type")
                    mutableResponse.value = res
                }
            }
        } catch (e: Exception) {
            // Network or mapping exceptions end here, so that query reaches neither
            // mutableResponse nor the flows.
            Log.e("DetailReportViewModel", "查询详细报告失败，type: $type", e)
            // 捕获异常，避免应用崩溃
            e.printStackTrace()
        }
    }
}
