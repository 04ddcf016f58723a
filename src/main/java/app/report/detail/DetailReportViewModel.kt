/*
 * Holds the shared flows that queryDetailReport emits to, and starts that query. The readonly
 * properties refer to the same flow objects as detailFlow and bodyFlow.
 */
package app.report.detail

import common.BaseViewModel
import com.tordadex.xmy_client.entity.BodyReportData
import com.tordadex.xmy_client.entity.DetailReportData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 详细报告ViewModel
 */
class DetailReportViewModel : BaseViewModel() {
    /**
     * 详细报告列表
     */
    val detailFlow: MutableSharedFlow<List<DetailReportData>> = MutableSharedFlow<List<DetailReportData>>()
    val readonlyDetailFlow: MutableSharedFlow<List<DetailReportData>> = detailFlow
    
    /**
     * 体态报告
     */
    val bodyFlow: MutableSharedFlow<BodyReportData> = MutableSharedFlow<BodyReportData>()
    val readonlyBodyFlow: MutableSharedFlow<BodyReportData> = bodyFlow

    /**
     * Queries the report of this type; a missing order number is sent as "".
     */
    fun broadDetailReportRequest(type: Int, dataId: Int, orderNo: String?) {
        // The coroutine runs in viewModelScope; the flows keep no replay, so a result emitted
        // while nothing collects is dropped.
        viewModelScope.launch(exceptionHandler) { queryDetailReport(this@DetailReportViewModel, type, dataId, orderNo ?: "") }
    }
}
