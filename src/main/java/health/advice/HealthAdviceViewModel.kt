/*
 * Fetches health advice for a given type through the shared network API. On success it emits the
 * data to subscribers of uiState; on failure it hands the whole response to the inherited response
 * holder.
 */
package health.advice

import androidx.lifecycle.viewModelScope
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.entity.HealthAdviceData
import common.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**健康建议模块*/
class HealthAdviceViewModel : BaseViewModel() {
    /**
     * Uses the default replay of zero, so advice emitted while nothing is collecting is not kept
     * for later subscribers.
     */
    private val stateFlow: MutableSharedFlow<HealthAdviceData> = MutableSharedFlow<HealthAdviceData>()
    val uiState = stateFlow

    fun queryHealthAdvicesById(type: Int) {
        viewModelScope.launch(exceptionHandler) {
            DefaultNetworkRepository.api.getHealthAdvices(type).apply {
                if(this.success){
                    stateFlow.emit(data)
                    return@launch
                }
                // Only reached when success is false, because the success branch returns from the
                // coroutine first.
                response.value=this
            }
        }
    }
}
