/*
 * Holds login screen state: the token and code-sent values filled by the login and getCode
 * extensions, plus the SMS countdown timer, which onCleared cancels and releases.
 */
package app.login

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.SmsCodeTimer
import com.tordadex.xmy_client.R
import common.BaseViewModel
import java.util.regex.Pattern

class LoginViewModel : BaseViewModel() {
    val loginToken = MutableLiveData<String>()
    val loginTokenLive: LiveData<String>
        get() = loginToken
    val codeSent = MutableLiveData<Boolean>()
    var countDownTimer: SmsCodeTimer? = null

    override fun onCleared() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
        countDownTimer = null
    }

    /**
     * 检测手机号码的正确性
     *
     * @param account 手机号码
     */
    fun isValidPhone(account: String): Boolean {
        // Blank input, such as three spaces, reports blank_phone_number and returns before the
        // format check.
        if (account.isBlank()) {
            mutableErrorCode.value = R.string.blank_phone_number
            return false
        }

        // Requires 11 digits: a 1, then 3 to 9, then nine more; 13812345678 passes, while
        // 12812345678 fails.
        val p = Pattern.compile("^1[3-9]\\d{9}$")

        if (account.isEmpty() || account.length != 11
            || TextUtils.isEmpty(account)
            || !p.matcher(account).matches()
        ) {
            mutableErrorCode.value = R.string.error_phone_number
            return false
        }
        return true
    }
}
