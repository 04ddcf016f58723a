package app.report.detail

import common.BaseViewModel
import com.tordadex.xmy_client.entity.BodyReportData
import com.tordadex.xmy_client.entity.DetailReportData
import app.flow.h_2
import app.flow.i_2

/**
 * 详细报告ViewModel
 */
class DetailReportViewModel : BaseViewModel() {
    /**
     * 详细报告列表
     */
    val detailFlow: h_2<List<DetailReportData>> = i_2.a() as h_2<List<DetailReportData>>
    /**
     * Refers to the same object as detailFlow; the query function emits through detailFlow.
     */
    val readonlyDetailFlow: h_2<List<DetailReportData>> = detailFlow
    
    /**
     * 体态报告
     */
    val bodyFlow: h_2<BodyReportData> = i_2.a() as h_2<BodyReportData>
    /**
     * Same object as bodyFlow, which receives type 1 results.
     */
    val readonlyBodyFlow: h_2<BodyReportData> = bodyFlow
}
