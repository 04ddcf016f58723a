package evronor

import androidx.lifecycle.viewModelScope
import app.repository.DefaultNetworkRepository
import common.BaseViewModel
import com.tordadex.xmy_client.entity.ShoppingMallOrder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 销售单订单列表ViewModel
 */
class EvroNorViewModel : BaseViewModel() {

    //累计订单列表状态
    private val totalOrders = MutableStateFlow<List<ShoppingMallOrder>?>(null)
    /**
     * Starts at null and keeps the last list, so a collector that starts after the query still
     * gets it.
     */
    val ordersState: StateFlow<List<ShoppingMallOrder>?> = totalOrders

    /**
     * 查询全部订单
     */
    fun queryTotalEvroNor() {
        viewModelScope.launch(exceptionHandler) {
            val ordersResponse = DefaultNetworkRepository.api.getEvroNor()
            if (ordersResponse.isSucceed) {
                // A successful response with null data emits nothing.
                ordersResponse.data?.run { this@EvroNorViewModel.totalOrders.value = this }
            } else {
                this@EvroNorViewModel.mutableResponse.setValue(ordersResponse)
            }
        }
    }
}
