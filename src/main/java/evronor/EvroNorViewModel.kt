package evronor

import androidx.lifecycle.viewModelScope
import app.repository.DefaultNetworkRepository
import common.BaseViewModel
import com.tordadex.xmy_client.entity.ShoppingMallOrder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 销售单订单列表ViewModel
 */
class EvroNorViewModel : BaseViewModel() {

    //累计订单列表状态
    private val totalOrders = MutableSharedFlow<List<ShoppingMallOrder>>()
    /**
     * No replay, so collect before calling the query or the list is missed.
     */
    val ordersState = totalOrders

    /**
     * 查询全部订单
     */
    fun queryTotalEvroNor() {
        viewModelScope.launch {
            val ordersResponse = DefaultNetworkRepository.api.evroNor()
            if (ordersResponse.isSucceed) {
                // A successful response with null data emits nothing.
                ordersResponse.data?.run { this@EvroNorViewModel.totalOrders.emit(this) }
            } else {
                this@EvroNorViewModel.mutableResponse.setValue(ordersResponse)
            }
        }
    }
}
