package app.home

import app.repository.DefaultNetworkRepository

suspend fun HomeViewModel.loadCommunicationActivities() {
    val response = DefaultNetworkRepository.api.getCommunicationActivities()
    if (response.success) {
        // A successful response must carry data; the !! throws otherwise.
        activitiesState.emit(response.data!!)
    } else {
        mutableResponse.j(response)
    }
}
