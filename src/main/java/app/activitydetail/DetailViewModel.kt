/*
 * Holds the detail screen's observable state: a shared flow of loaded details, a state flow of
 * selectable family members that starts as null, and live data for sign-up success and messages.
 * Each non-underscore property is the same mutable object as its partner.
 */
package app.activitydetail

import androidx.lifecycle.MutableLiveData
import common.ActivityDetail
import common.BaseViewModel
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class DetailViewModel : BaseViewModel() {

    // 活动详情事件
    val events = MutableSharedFlow<ActivityDetail>()
    val eventsFlow = events

    // UI状态
    val _uiState = MutableStateFlow<List<FamilyMemberResponseData>?>(null)
    val uiState = _uiState

    // 报名成功事件
    val _signUpSuccess = MutableLiveData<Boolean>()
    val signUpSuccessLiveData = _signUpSuccess

    // 消息
    val _message = MutableLiveData<String>()
    val messageLiveData = _message

}
