/*
 * Sends the VIP binding form in a single request on viewModelScope: the main holder's ID card,
 * mobile and name, plus an optional community and optional sub-member fields. Exceptions thrown in
 * the launch go to exceptionHandler.
 */
package app.tordetix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import common.BaseViewModel
import app.repository.DefaultNetworkRepository
import kotlinx.coroutines.launch

class TordeTixInfoViewModel : BaseViewModel(){
    private val successLiveData = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> = successLiveData
    val messageLiveData = MutableLiveData<String?>()
    val message: LiveData<String?> = messageLiveData
    fun commitVipInfo(
        masterIdCardNo: String,
        mobile: String,
        userName: String,
        community: String?,
        subIdCardNo: String?,
        subMobile: String?,
        subUserName: String?
    ) {
        viewModelScope.launch(exceptionHandler) {
            DefaultNetworkRepository.api
                .bindElderlyToVip(
                    masterIdCardNo,
                    mobile,
                    userName,
                    community,
                    subIdCardNo,
                    subMobile,
                    subUserName
                ).apply {
                    // Inside apply, success and this refer to the response, not to the view
                    // model's success field; so successLiveData only ever receives true, and a
                    // failed response goes to mutableResponse.
                    if (success) {
                        successLiveData.value = success
                    } else {
                        mutableResponse.value = this
                    }
                }
        }
    }
}
