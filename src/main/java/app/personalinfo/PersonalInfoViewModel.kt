/*
 * Holds a user-data flow that the top-level queryPersonalInfo fills. The flow has no replay, so a
 * value emitted before anything collects it is lost and collection must start first.
 */
package app.personalinfo

import androidx.lifecycle.viewModelScope
import common.BaseViewModel
import com.tordadex.xmy_client.entity.UserData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PersonalInfoViewModel : BaseViewModel() {
    val mutableUserData = MutableSharedFlow<UserData>()
    val userData = mutableUserData

    fun queryPersonalInfo(openId: String) = viewModelScope.launch(exceptionHandler) {
        app.personalinfo.queryPersonalInfo(openId, this@PersonalInfoViewModel)
    }
}
