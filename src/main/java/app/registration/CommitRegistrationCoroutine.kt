/*
 * Sends one enrolment request through the shared network repository and routes the reply into the
 * view model given at construction.
 */
package app.registration

import app.repository.DefaultNetworkRepository

class CommitRegistrationCoroutine(
    private val name: String,
    private val gender: Int,
    private val birthday: String,
    private val phone: String,
    private val viewModel: BathingAssistantRegistrationViewModel
) {

    suspend fun commit() {
        val response = DefaultNetworkRepository.api
            .enrollEmployee(name, gender, birthday, phone)
        // Both paths use postValue, so results can be set from any thread.
        if (response.isSucceed)
            viewModel.commitSucceeded.postValue(response.success)
        else viewModel.mutableResponse.postValue(response)
    }

}
