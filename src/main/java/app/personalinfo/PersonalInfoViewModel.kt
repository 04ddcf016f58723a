package app.personalinfo

import common.BaseViewModel
import app.flow.createMutableFlow
import com.tordadex.xmy_client.entity.UserData

class PersonalInfoViewModel : BaseViewModel() {
    val mutableUserData = createMutableFlow<UserData>()
    /**
     * This is the same object as mutableUserData, not a read-only view.
     */
    val userData = mutableUserData
}
