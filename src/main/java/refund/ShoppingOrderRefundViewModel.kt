package refund

import androidx.lifecycle.MutableLiveData
import common.BaseViewModel

class ShoppingOrderRefundViewModel :BaseViewModel() {
     /**
      * RequestShoppingOrderRefund sets this to true on success; result is the same object.
      */
     val mutableResult = MutableLiveData<Boolean>()

    /**
     * 电商订单退款
     */
     val result = mutableResult
}
