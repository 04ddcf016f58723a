/*
 * Exposes deregistration to the UI: deregister starts the deregisterAccount extension in
 * viewModelScope, and that extension writes a success result into deregisterSuccess, which
 * observers read through deregisterSuccessLive.
 */
package app.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import common.BaseViewModel
import kotlinx.coroutines.launch

class AccountSettingViewModel : BaseViewModel() {
    val deregisterSuccess = MutableLiveData<Boolean>()
    val deregisterSuccessLive: LiveData<Boolean> get() = deregisterSuccess

    /** Launches deregisterAccount in viewModelScope; failures go to exceptionHandler. */
    fun deregister() = viewModelScope.launch(exceptionHandler) { deregisterAccount() }
}
