/*
 * Asks the API for the price of a chosen service set. On success it posts response.data to
 * _priceLiveData, and a failed response goes to mutableResponse. Any other exception goes to
 * mutableError.
 */
package app.bathing

import android.util.Log
import app.repository.DefaultNetworkRepository
import kotlinx.coroutines.CancellationException

suspend fun BathingReservationViewModel.CalculatePriceCoroutine(
    serverCount: Int,
    serverType: Int,
    serviceType: Int,
    storeItemIds: IntArray
) {
    try {
        Log.d("BathingAssistance", "开始调用计算价格接口")
        Log.d("BathingAssistance", "参数: serverCount=$serverCount, serverType=$serverType, serviceType=$serviceType")
        Log.d("BathingAssistance", "storeItemIds=${storeItemIds.toList()}")
        
        val response = DefaultNetworkRepository.api.calculatePrice(
            serverCount, serverType, serviceType, storeItemIds
        )
        
        Log.d("BathingAssistance", "计算价格接口返回: $response")
        
        if (response.success) {
            // postValue hands the value to the main thread, so this works from whatever dispatcher
            // the request resumes on.
            _priceLiveData.postValue(response.data)
            Log.d("BathingAssistance", "计算价格成功: ${response.data}")
        } else {
            mutableResponse.postValue(response)
            Log.e("BathingAssistance", "计算价格失败: ${response.msg}")
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("BathingAssistance", "计算价格异常", e)
        e.printStackTrace()
        this.mutableError.postValue(e)
    }
}
