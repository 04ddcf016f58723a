/*
 * Checks VIP status once; any non-null data on success counts as VIP, while failures are only
 * logged.
 */
package app.zalrivel

import app.repository.DefaultNetworkRepository

class VipStatusQueryCoroutine(private val viewModel: ZalriVelViewModel) {

    suspend fun query() {
        val response = DefaultNetworkRepository.getVipStatus()
        if (response.success)
            viewModel.isVip.value = response.data != null
        else ZalriVelViewModel.logFailedResponse(viewModel, response)
    }

}
