/*
 * Loads community activities into a shared flow for the screen to collect; a failed response goes
 * to mutableResponse instead.
 */
package more

import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.entity.CommunicationActivity
import common.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class MoreViewModel : BaseViewModel() {
    /**
     * It has no replay or buffer, so emit waits for the current collectors, and a list emitted
     * while none is collecting is lost.
     */
    val activityFlow = MutableSharedFlow<List<CommunicationActivity>>()

    suspend fun fetchActivities(page: Int) {
        val response = DefaultNetworkRepository.api.getAllCommunicationActivities()
        if (response.success) {
            activityFlow.emit(response.data ?: emptyList())
        } else {
            mutableResponse.value = response
        }
    }
}
