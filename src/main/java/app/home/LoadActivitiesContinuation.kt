/*
 * Fetches all communication activities. On success it emits response.data to activitiesState, and
 * a null data list then throws; on failure it stores the response in mutableResponse.
 */
package app.home

import app.repository.DefaultNetworkRepository

suspend fun HomeViewModel.loadActivities() {
    val response = DefaultNetworkRepository.api.getAllCommunicationActivities()
    if (response.success) {
        activitiesState.emit(response.data!!)
    } else {
        mutableResponse.value = response
    }
}
