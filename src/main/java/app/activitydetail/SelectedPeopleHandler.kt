/*
 * Callback given the family members picked in the registration dialog; it signs up the first one
 * for the screen's activity, or asks for a selection when none was picked.
 */
package app.activitydetail

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.tordadex.xmy_client.component.activitydetail.DetailContentActivity
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import kotlinx.coroutines.launch

class SelectedPeopleHandler(
    private val activity: DetailContentActivity
) : (List<FamilyMemberResponseData>) -> Unit {
    // 处理选取的老人信息的回调，执行报名操作
    override fun invoke(selectedPeople: List<FamilyMemberResponseData>) {
        // 检查activity是否还在运行
        if (activity.isFinishing || activity.isDestroyed) {
            // A finishing or destroyed screen gets neither a sign-up nor a toast.
            return
        }

        Log.d("DetailContentActivity", "选取到的老人为: " + selectedPeople)
        if (!selectedPeople.isEmpty()) {
            val viewModel = activity.viewModel
            // Only the first entry is used; choosing three people signs up just selectedPeople[0].
            val memberId = selectedPeople[0].id
            val activityId = activity.activityId
            // 调用报名方法
            viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
                signUpActivity(memberId, activityId, viewModel)
            }
        } else {
            activity.showToast("请选择一位家庭成员进行报名")
        }
    }
}
