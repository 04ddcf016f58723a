/*
 * Submits the text and numeric type from viewModelScope, so a submit still running when the
 * ViewModel is cleared is cancelled.
 */
package feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.DefaultNetworkRepository
import common.BaseViewModel
import kotlinx.coroutines.launch

/**
 * Sends a feedback. submitResult becomes true on success; a failed response goes to
 * mutableResponse.
 */
class FeedbackViewModel : BaseViewModel() {
    private val mutableSubmitResult = MutableLiveData<Boolean>()
    val submitResult: LiveData<Boolean> = mutableSubmitResult

    fun submitFeedback(content: String, suggestType: Int) {
        // If the call throws, exceptionHandler receives the error and neither LiveData changes.
        viewModelScope.launch(exceptionHandler) {
            val response = DefaultNetworkRepository.api.submitFeedback(content, suggestType)
            if (response.success) {
                // Only true is ever posted, so observers react to success alone.
                mutableSubmitResult.value = true
            } else {
                // Assigned with .value, which is allowed because viewModelScope runs on the main
                // thread by default.
                mutableResponse.value = response
            }
        }
    }
}
