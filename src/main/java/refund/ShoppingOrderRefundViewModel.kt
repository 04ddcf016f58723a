package refund

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import common.BaseViewModel
import kotlinx.coroutines.launch

class ShoppingOrderRefundViewModel :BaseViewModel() {
     /**
      * RequestShoppingOrderRefund sets this to true on success; result is the same object.
      */
     val mutableResult = MutableLiveData<Boolean>()

    /**
     * 电商订单退款
     */
     val result = mutableResult

    /**
     * 申请退款: orderNo is the order number (not the id), reason one of the fixed reasons.
     */
    fun requestRefund(orderNo: String, reason: String) {
        viewModelScope.launch(exceptionHandler) {
            RequestShoppingOrderRefund(orderNo, reason, this@ShoppingOrderRefundViewModel)()
        }
    }
}
