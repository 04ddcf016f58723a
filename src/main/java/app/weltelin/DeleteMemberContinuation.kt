package app.weltelin

import app.auth.UserSession
import app.repository.DefaultNetworkRepository

suspend fun deleteMember(id: String, viewModel: WelteLinViewModel) {
    val response = DefaultNetworkRepository.api.deleteFamilyMember(id)
    // On success, the list reloads only when an openId is known. Failures go to mutableResponse
    // instead.
    if (response.success) {
        // If the deleted member was the selected one, clear the selection
        if (UserSession.selectedFamilyMember == id) {
            UserSession.selectedFamilyMember = null
        }
        // Refresh the list
        UserSession.openId?.let { viewModel.queryFamilyMembers(it) }
    } else {
        viewModel.mutableResponse.postValue(response)
    }
}
