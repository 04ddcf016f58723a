/*
 * Loads the add-on service list and emits it on _additionalServicesFlow, or posts the unsuccessful
 * response. Exceptions are not caught here.
 */
package app.bathing

import app.repository.DefaultNetworkRepository

suspend fun BathingReservationViewModel.QueryCustomizationServicesCoroutine(
    serverCount: Int,
    serverType: Int
) {
    val response = DefaultNetworkRepository.api.getCustomizationAdditionalServices(
        serverCount, 
        serverType
    )
    if (response.success) {
        _additionalServicesFlow.emit(response.data)
    } else {
        mutableResponse.postValue(response)
    }
}
