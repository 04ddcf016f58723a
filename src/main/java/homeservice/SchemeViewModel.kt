package homeservice

import androidx.lifecycle.MutableLiveData

import common.BaseViewModel

class SchemeViewModel : BaseViewModel() {
    val mutableSuccess: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * This is the same instance as mutableSuccess, so both names observe one value.
     */
    val success: MutableLiveData<Boolean> = mutableSuccess
    val mutableMessage: MutableLiveData<String> = MutableLiveData<String>()

    val message: MutableLiveData<String> = mutableMessage

    /** Sends the applicant's name and phone as a home-based elderly service consultation. */
    fun commitHomeBaseElderlyServiceApply(name: String, phone: String) {
        launch { commitGetSchemeInfo(name, phone, this@SchemeViewModel) }
    }
}
