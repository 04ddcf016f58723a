/*
 * Exposes the outcome of an enrolment as LiveData and hands each submission to a
 * CommitRegistrationCoroutine, which posts the result back into this view model.
 */
package app.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import common.BaseViewModel

class BathingAssistantRegistrationViewModel : BaseViewModel() {

    val commitSucceeded = MutableLiveData<Boolean>()
    val commitSucceededLive: LiveData<Boolean> = commitSucceeded

    val errorMessage = MutableLiveData<String>()
    val errorMessageLive: LiveData<String> = errorMessage

    /** Sends the enrolment; birthday is yyyy-MM-dd and gender 1 for 男, else 2. */
    fun commitRegistration(name: String, gender: Int, birthday: String, phone: String) {
        // Passing this view model lets the coroutine write to its public mutable fields.
        launch { CommitRegistrationCoroutine(name, gender, birthday, phone, this@BathingAssistantRegistrationViewModel).commit() }
    }
}
