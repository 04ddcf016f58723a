/*
 * Fetches personal info for an id. Success emits the data to the view model's flow, and failure
 * posts the whole response to mutableResponse.
 */
package app.personalinfo

import app.repository.DefaultNetworkRepository

suspend fun queryPersonalInfo(userId: String, viewModel: PersonalInfoViewModel) {
    val response = DefaultNetworkRepository.getPersonalInfo(userId)
    if (response.success) {
        viewModel.mutableUserData.emit(response.data)
    } else {
        viewModel.mutableResponse.postValue(response)
    }
}
