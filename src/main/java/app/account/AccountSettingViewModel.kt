package app.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import common.BaseViewModel

class AccountSettingViewModel : BaseViewModel() {
    val deregisterSuccess = MutableLiveData<Boolean>()
    /**
     * Read-only view of deregisterSuccess for observers.
     */
    val deregisterSuccessLive: LiveData<Boolean> get() = deregisterSuccess
}
