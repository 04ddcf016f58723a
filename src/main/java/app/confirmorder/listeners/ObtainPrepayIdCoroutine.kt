/*
 * Checks vital signs when validate is set, then requests prepay data from the repository and
 * routes the result into the view model. Messages for the UI go through uploadUrlLiveData, and a
 * "DIALOG:" prefix marks the ones meant for a dialog. Successful data is emitted on payFlow, and a
 * failed response is also stored in mutableResponse. execute sets LiveData values directly, so it
 * must run on the main thread.
 */
package app.confirmorder.listeners

import android.util.Log
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderViewModel

/**
 * 获取预支付ID协程
 */
class ObtainPrepayIdCoroutine(
    val validate: Boolean,
    val bloodPressure: String?,
    val bloodOxygen: String?,
    val heartRate: String?,
    val viewModel: ConfirmOrderViewModel,
    val elderId: Int,
    val openId: String,
    val orderNo: String,
    val orderTime: String,
    val type: Int,
    val photos: String,
    val programmeIds: IntArray?
) {
    /**
     * 获取预支付ID
     */
    suspend fun execute() {
        // 如果需要基础体征验证
        if (validate) {
            // 检查血压、血氧和心率不能全为空
            if (!bloodPressure.isNullOrEmpty() || !bloodOxygen.isNullOrEmpty() || !heartRate.isNullOrEmpty()) {
                // This branch is reached when at least one sign is filled in. The first empty
                // sign, checked in the order blood pressure, blood oxygen, heart rate, is
                // reported, and no request is sent. For example, if only heart rate is given, the
                // blood pressure message is shown.
                if (bloodPressure.isNullOrEmpty() ){
                    viewModel.uploadUrlLiveData.value="DIALOG:请填写被服务人员血压"  // 使用特殊前缀标记需要显示对话框的消息
                    return
                }
                if (bloodOxygen.isNullOrEmpty()){
                    viewModel.uploadUrlLiveData.value="DIALOG:请填写被服务人员血氧" // 使用特殊前缀标记需要显示对话框的消息
                    return
                }
                if (heartRate.isNullOrEmpty()){
                    viewModel.uploadUrlLiveData.value="DIALOG:请填写被服务人员心率" // 使用特殊前缀标记需要显示对话框的消息
                    return
                }
            }else{
                // 血压、血氧和心率都为空
                viewModel.uploadUrlLiveData.value="DIALOG:请完善基础体征数据或选择附加服务方案" 
                return
            }
        }

        Log.d("ConfirmOrderViewModel", "开始获取预支付ID，参数：" +
                "\nolderId: $elderId" +
                "\nopenId: $openId" +
                "\norderNo: $orderNo" +
                "\norderTime: $orderTime" +
                "\ntype: $type" +
                "\nphotos: $photos" +
                "\nprogrammeIds: ${programmeIds?.toList()}")

        // Arguments are positional, with heartRate before bloodOxygen. Both are String?, so
        // swapping them here would still compile but send the values in the wrong places.
        val res = DefaultNetworkRepository.wxPrepay(bloodPressure,elderId, openId, orderNo, orderTime, heartRate, bloodOxygen, type, photos, programmeIds)
        
        Log.d("ConfirmOrderViewModel", "获取预支付ID响应: $res")
        if (res.success){
            if (res.data != null) {
                Log.d("ConfirmOrderViewModel", "成功获取预支付ID: ${res.data}")
                viewModel.payFlow.emit(res.data)
            } else {
                // 数据为空
                Log.e("ConfirmOrderViewModel", "预支付ID响应成功但数据为空")
                // A success flag with no data ends only in this message and leaves mutableResponse
                // untouched.
                viewModel.uploadUrlLiveData.value = "获取支付信息失败，请重试"
            }
        } else {
            // 错误处理
            Log.e("ConfirmOrderViewModel", "获取预支付ID失败: ${res.msg}")
            viewModel.mutableResponse.value = res
            // On failure both mutableResponse and the message are set. A null msg falls back to the
            // generic retry text.
            viewModel.uploadUrlLiveData.value = res.msg ?: "获取支付信息失败，请重试"
        }
    }
}
