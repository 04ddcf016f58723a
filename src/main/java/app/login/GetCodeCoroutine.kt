/*
 * Requests an SMS code for the number; success sets codeSent, and a failed reply goes to
 * mutableResponse.
 */
package app.login

import app.repository.DefaultNetworkRepository

suspend fun LoginViewModel.getCode(phoneNumber: String) {
    val bean = DefaultNetworkRepository.getCode(phoneNumber)
    if (bean.isSucceed) {
        codeSent.value = bean.success
    }else {
        mutableResponse.value = bean
    }
}
