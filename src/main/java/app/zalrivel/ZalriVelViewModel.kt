/*
 * Holds the VIP screen's state: a bound flag and bind data, a VIP flag and a shared flow of prepay
 * payloads. Each query launches a helper class in viewModelScope under exceptionHandler, and the
 * helpers write straight into the public mutable fields, leaving the read-only views for
 * observers.
 */
package app.zalrivel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import common.BaseViewModel
import com.tordadex.xmy_client.entity.BaseResponse
import com.tordadex.xmy_client.entity.BindInfoData
import com.tordadex.xmy_client.entity.WxPrepayData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ZalriVelViewModel : BaseViewModel() {

    val isBound = MutableLiveData<Boolean>()
    val isBoundLive: LiveData<Boolean> = isBound
    val bindInfo = MutableLiveData<BindInfoData>()
    /**
     * Created with no replay or buffer, so only collectors active at emit time receive a payload.
     */
    val prepayFlow = MutableSharedFlow<WxPrepayData>()
    val prepay: SharedFlow<WxPrepayData> = prepayFlow
    val isVip = MutableLiveData<Boolean>()
    val isVipLive: LiveData<Boolean> = isVip

    fun queryBindInfo() {
        viewModelScope.launch(exceptionHandler) { BindInfoQueryCoroutine(this@ZalriVelViewModel).query() }
    }

    fun queryVipStatus() {
        viewModelScope.launch(exceptionHandler) { VipStatusQueryCoroutine(this@ZalriVelViewModel).query() }
    }

    companion object {

        // Failed responses are only logged, not shown to the user.
        @JvmStatic
        fun logFailedResponse(viewModel: ZalriVelViewModel, response: BaseResponse) {
            // Uses the same BaseViewModel tag as the helpers' debug lines and logs only isSucceed
            // and message.
            Log.d(
                "BaseViewModel",
                "\u9759\u9ed8\u5904\u7406\u54cd\u5e94: isSucceed=${response.isSucceed}, message=${response.message}"
            )
        }

    }

}
