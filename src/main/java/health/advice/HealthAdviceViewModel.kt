package health.advice

import androidx.lifecycle.viewModelScope
import app.flow.MutableFlow
import app.flow.mutableFlow
import app.repository.DefaultNetworkRepository
import common.BaseViewModel
import kotlinx.coroutines.launch

/**健康建议模块*/
class HealthAdviceViewModel : BaseViewModel() {
    private val stateFlow: MutableFlow<Any?> = mutableFlow()
    val uiState = stateFlow

    fun queryHealthAdvicesById(type: Int) {
        viewModelScope.launch {
            DefaultNetworkRepository.api.queryHealthAdvicesById(type).apply {
                // Only successful results reach uiState, and the early return keeps them out of
                // response, so response receives failures alone.
                if(this.success){
                    stateFlow.emit(data)
                    return@launch
                }
                response.value=this
            }
        }
    }
}
