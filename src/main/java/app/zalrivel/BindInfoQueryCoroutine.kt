/*
 * Fetches bind info once and stores both a bound flag and the raw data in the view model; failed
 * responses are only logged.
 */
package app.zalrivel

import android.util.Log
import app.repository.DefaultNetworkRepository

class BindInfoQueryCoroutine(private val viewModel: ZalriVelViewModel) {

    suspend fun query() {
        val response = DefaultNetworkRepository.getBindInfo()
        Log.d("BaseViewModel", "queryIsBindInfo: $response")
        if (response.success) {
            // Bound only when data and its master are both non-null; setting value rather than
            // posting needs the main thread.
            viewModel.isBound.value = (response.data != null
                    && response.data!!.master != null)
            viewModel.bindInfo.value = response.data
        }
        else ZalriVelViewModel.logFailedResponse(viewModel, response)
    }

}
