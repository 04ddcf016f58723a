/*
 * Fetches the family members not yet registered for a store activity and routes the outcome into
 * DetailViewModel, with the member list going to _uiState on success.
 */
package app.activitydetail

import android.util.Log
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.entity.BaseResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * Failures do not throw out of here (cancellation still propagates): a non-empty msg goes to
 * _message, otherwise the response goes to mutableResponse.
 */
suspend fun queryNotRegisteredFamilyMembers(storeActivityId: Int, viewModel: DetailViewModel) {
    try {
        Log.d("ActivityDetailModel", "开始请求未注册家庭成员列表，storeActivityId=$storeActivityId")
        val response =
            DefaultNetworkRepository.api.getNotRegisteredFamilyMembers(storeActivityId)
        Log.d("ActivityDetailModel", "获取未注册家庭成员列表响应：$response")
        if (response.success) {
            // 成功，更新UI状态
            viewModel._uiState.value = response.data
        } else {
            Log.e("ActivityDetailModel", "获取未注册家庭成员列表失败：${response.msg}")
            // 失败，检查是否有msg字段
            if (response.msg.isNotEmpty()) {
                // 有msg字段，发送错误消息
                Log.d("ActivityDetailModel", "发送错误消息：${response.msg}")
                // postValue hands the message over to the main thread; if several are posted
                // before it runs, observers see only the latest.
                viewModel._message.postValue(response.msg)
            } else {
                // 无msg字段，发送通用错误响应
                Log.d("ActivityDetailModel", "发送通用错误响应")
                viewModel.mutableResponse.value = response
            }
        }
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation working; the general catch below would otherwise
        // swallow it.
        throw e
    } catch (e: Exception) {
        Log.e("ActivityDetailModel", "获取未注册家庭成员列表异常", e)
        // 网络异常等，创建错误响应消息
        val errorResponse = BaseResponse().apply {
            // A locally built response with status -1 carries the exception text, or a fixed
            // fallback message when that text is null.
            status = -1
            message = e.message ?: "网络请求失败"
        }
        viewModel.mutableResponse.value = errorResponse
    }
}
