/*
 * Loads the required service list and emits it, possibly null, on _requiredServicesFlow. An
 * unsuccessful response goes to mutableResponse, and exceptions are not caught here.
 */
package app.bathing

import app.repository.DefaultNetworkRepository

suspend fun BathingReservationViewModel.QueryRequiredServicesCoroutine(
    serverCount: Int,
    serverType: Int
) {
    val response = DefaultNetworkRepository.api.getRequiredServices(serverCount, serverType)
    if (response.isSucceed) {
        _requiredServicesFlow.emit(response.data)
    } else {
        mutableResponse.postValue(response)
    }
}
