/*
 * Fetches all service orders for an openId and publishes them through a replaying flow. Each call
 * launches a coroutine in viewModelScope with the base class's exceptionHandler. A successful
 * response emits its list, or an empty list when data is null. A failed response is handed to
 * mutableResponse. Exceptions are logged and rethrown to that handler. orders is the same mutable
 * flow object, not a read-only view.
 */
package app.serviceorder.listener

import android.util.Log
import androidx.lifecycle.viewModelScope
import common.BaseViewModel
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.entity.ServiceOrderDetail
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ServiceOrdersViewModel : BaseViewModel() {

    // 数据Flow - 用于传递查询结果
    val ordersFlow = MutableSharedFlow<List<ServiceOrderDetail>>(replay = 1)

    // 对外暴露的同一个Flow
    val orders = ordersFlow

    /**
     * 查询总服务订单
     */
    fun queryTotalServiceOrders(openId: String?) {
        Log.d("ServiceOrdersViewModel", "方法被调用：queryTotalServiceOrders，openId: $openId")
        // Every call starts its own coroutine, so overlapping calls emit in completion order
        // rather than call order.
        viewModelScope.launch(exceptionHandler) {
            Log.d("ServiceOrdersViewModel", "开始查询订单数据，openId: $openId")
            try {
                // 调用接口获取所有订单
                val response = DefaultNetworkRepository.api.getServiceOrders(openId)
                
                Log.d("ServiceOrdersViewModel", "API响应: isSucceed=${response.isSucceed}, message=${response.message}")
                Log.d("ServiceOrdersViewModel", "数据大小: ${response.data?.size}")
                
                if (response.isSucceed) {
                    val data = response.data
                    if (data == null) {
                        Log.w("ServiceOrdersViewModel", "API成功但data为null")
                        // Emitting an empty list clears rows shown from an earlier result and
                        // replaces the replayed value.
                        ordersFlow.emit(emptyList())
                    } else {
                        Log.d("ServiceOrdersViewModel", "发送数据到Flow，数据大小: ${data.size}")
                        ordersFlow.emit(data)
                    }
                } else {
                    Log.e("ServiceOrdersViewModel", "API请求失败: ${response.message}")
                    // Nothing is emitted on failure, so the replayed list stays whatever the last
                    // success produced.
                    mutableResponse.value = response
                }
            } catch (e: Exception) {
                Log.e("ServiceOrdersViewModel", "查询订单数据异常", e)
                // The exception is caught only to log it; rethrowing lets the exceptionHandler
                // given to launch handle it.
                throw e
            }
        }
    }
}
