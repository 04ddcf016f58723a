/*
 * Calls the deregister endpoint; on success it sets deregisterSuccess, otherwise it hands the
 * whole reply to mutableResponse.
 */
package app.account

import app.repository.DefaultNetworkRepository

suspend fun AccountSettingViewModel.deregisterAccount() {
    val bean = DefaultNetworkRepository.api.deregisterAccount()
    if (bean.success) {
        deregisterSuccess.value = bean.success
    } else {
        mutableResponse.value = bean
    }
}
