/*
 * Validates the family-member form's contact phone and launches add or update requests whose
 * results come back through a shared flow. Both request methods run in viewModelScope under the
 * base class's exceptionHandler. The request functions then publish to repository or to
 * mutableResponse. Phone checks report their reason through errorMessage, which a screen can
 * observe.
 */
package app.familymember

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import common.BaseViewModel
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class FamilyMemberInfoViewModel : BaseViewModel() {
    //错误信息
    @JvmField
    val errorMessage = MutableLiveData<String>()
    /**
     * errorMessageData and familyMemberInfo are the same objects as the fields they copy, not
     * read-only views.
     */
    val errorMessageData = errorMessage
    /**
     * With no replay or buffer, emit reaches only collectors active at that moment, so a member
     * emitted while nothing collects is lost.
     */
    val repository : MutableSharedFlow<FamilyMemberResponseData> = MutableSharedFlow<FamilyMemberResponseData>()
    val familyMemberInfo = repository

    /** Adds a member; see commitFamilyMemberInfoCoroutine. */
    fun commitFamilyMemberInfo(
        area: String, address: String, olderName: String, birthday: String, idCardNo: String,
        relationship: String, contactName: String, contactPhone: String, olderGender: Int,
        contactGender: Int, latitude: Double, longitude: Double, openId: String) {
        viewModelScope.launch(exceptionHandler) {
            commitFamilyMemberInfoCoroutine(area, address, olderName, birthday, idCardNo, relationship,
                contactName, contactPhone, olderGender, contactGender, latitude, longitude, openId,
                this@FamilyMemberInfoViewModel)
        }
    }

    /** Saves an edited member; see updateFamilyMemberInfoCoroutine. */
    fun updateFamilyMemberInfo(
        area: String, address: String, olderName: String, birthday: String, idCardNo: String,
        relationship: String, contactName: String, contactPhone: String, olderGender: Int,
        contactGender: Int, openId: String, latitude: Double, longitude: Double, olderId: Int) {
        viewModelScope.launch(exceptionHandler) {
            updateFamilyMemberInfoCoroutine(area, address, olderName, birthday, idCardNo, relationship,
                contactName, contactPhone, olderGender, contactGender, openId, latitude, longitude,
                olderId, this@FamilyMemberInfoViewModel)
        }
    }

    /**
     * Accepts only 11-digit strings that start with 1 followed by 3 to 9. For example, 13912345678
     * passes, while 12912345678 and 1391234567 fail. Blank input gets its own message.
     */
    fun checkPhoneNumber(num: String): Boolean {
        var flag: Boolean
        if (num.isBlank()) {
            errorMessage.value = "请填写手机号"
            return false
        }
        //判断手机号是否正确
        if (num.length > 0 && num.length == 11) {
            val regex = "^1[3-9]\\d{9}$"
            flag = num.length > 0
            if (flag) {
                flag = Pattern.compile(regex).matcher(num).matches()
            }
        } else flag = false
        if (!flag) {
            errorMessage.value = "请输入正确的手机号格式"
        }
        return flag
    }
}
