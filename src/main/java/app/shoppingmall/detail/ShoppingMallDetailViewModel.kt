package app.shoppingmall.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.entity.WxPrepayData
import common.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * 商城订单详情ViewModel: cancel an unpaid order, or get a new prepay id to pay it again.
 */
class ShoppingMallDetailViewModel : BaseViewModel() {

    private val cancelResultLiveData = MutableLiveData<Boolean>()
    /** Set to true once the server has cancelled the order. */
    val cancelResult: LiveData<Boolean> = cancelResultLiveData

    /** No replay: the detail page collects it before anything can be emitted. */
    private val prepayEvent = MutableSharedFlow<WxPrepayData>()
    val prepayFlow: SharedFlow<WxPrepayData> = prepayEvent

    fun cancelOrder(orderNo: String) {
        viewModelScope.launch(exceptionHandler) {
            val response = DefaultNetworkRepository.api.cancelMallOrder(orderNo)
            if (response.isSucceed) {
                cancelResultLiveData.value = true
            } else {
                mutableResponse.value = response
            }
        }
    }

    fun prepay(openId: String?, orderNo: String, type: Int = 1) {
        viewModelScope.launch(exceptionHandler) {
            val response = DefaultNetworkRepository.api.wxPrepayMall(openId ?: "", orderNo, type)
            val data = response.data
            if (response.isSucceed && data != null) {
                prepayEvent.emit(data)
            } else {
                mutableResponse.value = response
            }
        }
    }
}

/** The detail activity's name for the same view model. */
typealias ShoppingMallDetailOrderViewModel = ShoppingMallDetailViewModel
