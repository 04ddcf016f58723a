/*
 * Signs one member up for a store activity; success sets _signUpSuccess to true, and failure
 * stores the response in mutableResponse.
 */
package app.activitydetail

import app.repository.DefaultNetworkRepository

suspend fun signUpActivity(memberId: Int, storeActivityId: Int, viewModel: DetailViewModel) {
    val response = DefaultNetworkRepository.api.signUpActivity(memberId, storeActivityId)
    if (response.success) {
        viewModel._signUpSuccess.value = response.success
    } else {
        viewModel.mutableResponse.value = response
    }
}
