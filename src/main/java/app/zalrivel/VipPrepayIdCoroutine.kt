/*
 * Requests a prepay payload for the given ids and pay type, logs the response, and emits the
 * payload on the view model's shared flow.
 */
package app.zalrivel

import android.util.Log
import app.repository.DefaultNetworkRepository

class VipPrepayIdCoroutine(
    private val wxId: Int, 
    private val openid: String, 
    private val payType: Int,
    private val viewModel: ZalriVelViewModel
        ) {

    suspend fun obtain() {
        val response = DefaultNetworkRepository.api.wxPrepay(
            wxId, openid, payType
        )
        Log.d("BaseViewModel", "obtainVipPrepayId: $response")
        if (response.success)
            // A success with null data emits nothing; with no collector active, emit returns at
            // once and the payload is lost.
            response.data?.let {
                viewModel.prepayFlow.emit(it)
            }
        else ZalriVelViewModel.logFailedResponse(viewModel, response)
    }

}
