/*
 * Requests one day's data for a date, device number and type. On success only its data, possibly
 * null, goes to the daily flow; otherwise the whole response goes to mutableResponse. Any
 * exception is logged and dropped.
 */
package app.ixretro

import android.util.Log
import app.repository.DefaultNetworkRepository

suspend fun IxreTroPageViewModel.loadDailyData(date: String, deviceNo: String, type: Int) {
    try {
        Log.d(
            "IxreTroPageViewModel",
            "开始加载日数据，参数：date=${date}, deviceNo=$deviceNo, type=$type"
        )
        val response = DefaultNetworkRepository.api.getIxreTro(date, deviceNo, type)
        Log.d(
            "IxreTroPageViewModel",
            "日数据加载结果：success=${response.success}, msg=${response.message}"
        )
        if (response.success) {
            Log.d("IxreTroPageViewModel", "准备发送日数据到Flow")
            // Suspends until every active collector receives it.
            dailyFlowPublic.emit(response.data)
            Log.d("IxreTroPageViewModel", "日数据已发送到Flow")
        } else {
            Log.d("IxreTroPageViewModel", "日数据加载失败：${response.message}")
            mutableResponse.postValue(response)
        }
    } catch (e: Exception) {
        Log.e("IxreTroPageViewModel", "加载日数据异常", e)
        e.printStackTrace()
    }
}
