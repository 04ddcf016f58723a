/*
 * Places a customized order and routes the outcome. A successful response with data is emitted on
 * _orderDataFlow. A failure, a success without data, or a thrown exception all become a failed
 * BaseResponse on mutableResponse, so the screen sees every error through one channel.
 */
package app.bathing

import android.util.Log
import com.tordadex.xmy_client.entity.BaseResponse
import app.repository.DefaultNetworkRepository
import kotlinx.coroutines.CancellationException

suspend fun BathingReservationViewModel.GenerateOrderCoroutine(
    openId: String,
    serverCount: Int,
    serverType: Int,
    serviceType: Int,
    storeId: Int,
    storeItemIds: IntArray
) {
    try {
        Log.d("BathingAssistance", "开始生成订单")
        Log.d("BathingAssistance", "参数: openId=$openId, serverCunt=$serverCount, serverType=$serverType")
        Log.d("BathingAssistance", "serviceType=$serviceType, storeId=$storeId")
        Log.d("BathingAssistance", "storeItemIds=${storeItemIds.toList()}")
        
        val response = DefaultNetworkRepository.api.generateCustomizedOrder(
            openId,
            serverCount, 
            serverType, 
            serviceType, 
            storeId, 
            storeItemIds
        )
        
        if (response.success) {
            // The success flag alone is not enough: a null order is replaced by a failed response
            // with a generic message instead of being emitted.
            if (response.data != null) {
                Log.d("BathingAssistance", "订单生成成功: ${response.data}")
                _orderDataFlow.emit(response.data)
            } else {
                Log.e("BathingAssistance", "订单数据为空")
                val errorResponse = BaseResponse().apply {
                    isSucceed = false
                    message = "订单生成失败，请稍后重试"
                }
                mutableResponse.postValue(errorResponse)
            }
        } else {
            Log.e("BathingAssistance", "订单生成失败: ${response.message}")
            mutableResponse.postValue(response)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("BathingAssistance", "订单生成异常", e)
        e.printStackTrace()
        val errorResponse = BaseResponse().apply {
            isSucceed = false
            // Falls back to the generic message when the exception carries none.
            message = e.message ?: "订单生成失败，请稍后重试"
        }
        mutableResponse.postValue(errorResponse)
    }
}
