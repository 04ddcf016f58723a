/*
 * Loads a member's health records and bound device through the network API and publishes them as
 * flows for the screen. Each load runs on viewModelScope under the base class's exceptionHandler.
 * A successful response is published, and a failed one is posted whole to mutableResponse.
 */
package viewmodel

import androidx.lifecycle.viewModelScope
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.entity.DeviceNoData
import common.BaseViewModel
import common.HealthRecord
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 成员健康档案：健康记录与绑定的床带设备
 */
class HealthRecordsViewModel : BaseViewModel() {
    /**
     * replay = 1 lets a collector that subscribes after the load still receive the last list.
     */
    private val mutableHealthRecords = MutableSharedFlow<List<HealthRecord>>(replay = 1)
    val healthRecords: SharedFlow<List<HealthRecord>> = mutableHealthRecords

    /** Collected twice by the screen, so it keeps the latest device; null means none bound. */
    private val mutableDeviceNo = MutableStateFlow<DeviceNoData?>(null)
    val deviceNo: StateFlow<DeviceNoData?> = mutableDeviceNo

    fun loadHealthRecords(olderId: Int) {
        viewModelScope.launch(exceptionHandler) {
            val response = DefaultNetworkRepository.api.getHealthRecords(olderId)
            if (response.success) {
                // A successful response with null data is published as an empty list rather than
                // skipped.
                mutableHealthRecords.emit(response.data ?: emptyList())
            } else {
                mutableResponse.postValue(response)
            }
        }
    }

    fun loadDeviceBinding(olderId: Int) {
        viewModelScope.launch(exceptionHandler) {
            val response = DefaultNetworkRepository.api.getDeviceNo(olderId)
            if (response.success) {
                // Null data stays null, which the flow reads as no device bound; a StateFlow emits
                // only when the new value differs from the current one.
                mutableDeviceNo.value = response.data
            } else {
                mutableResponse.postValue(response)
            }
        }
    }
}
