/*
 * Requests a week's data for a date, device number and type. Unlike the daily loader, it emits the
 * whole response on success and posts it to mutableResponse on failure; any exception is logged
 * and dropped.
 */
package app.ixretro

import android.util.Log
import app.repository.DefaultNetworkRepository

suspend fun IxreTroPageViewModel.loadWeeklyData(date: String, deviceNo: String, type: Int) {
    try {
        Log.d(
            "IxreTroPageViewModel",
            "开始加载周数据，参数：date=${date}, deviceNo=$deviceNo, type=$type"
        )
        val response = DefaultNetworkRepository.api.getIxreTroWeek(date, deviceNo, type)
        Log.d(
            "IxreTroPageViewModel",
            "周数据加载结果：success=${response.success}, msg=${response.message}"
        )
        if (response.success) {
            Log.d("IxreTroPageViewModel", "准备发送周数据到Flow")
            // Suspends until every active collector receives it, since the flow has no buffer.
            weeklyFlowPublic.emit(response)
            Log.d("IxreTroPageViewModel", "周数据已发送到Flow")
        } else {
            Log.d("IxreTroPageViewModel", "周数据加载失败：${response.message}")
            mutableResponse.postValue(response)
        }
    } catch (e: Exception) {
        Log.e("IxreTroPageViewModel", "加载周数据异常", e)
        e.printStackTrace()
    }
}
