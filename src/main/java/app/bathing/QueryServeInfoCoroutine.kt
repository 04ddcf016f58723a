/*
 * Emits serve info on _serveInfoFlow when isSucceed is true, otherwise posts the response to
 * mutableResponse. Exceptions are not caught here.
 */
package app.bathing

import app.repository.DefaultNetworkRepository

suspend fun BathingReservationViewModel.QueryServeInfoCoroutine(
    serverCount: Int,
    serverType: Int
) {
    val response = DefaultNetworkRepository.api.getServeInfo(serverCount, serverType)
    if (response.isSucceed) {
        _serveInfoFlow.emit(response.data)
    } else {
        mutableResponse.postValue(response)
    }
}
