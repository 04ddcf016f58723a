/*
 * Drives a bathing-service booking screen. Each public method starts a coroutine through launch,
 * and that coroutine runs one extension function from this package. The function calls the network
 * API, then either pushes the result into the matching stream here or posts a failed response to
 * mutableResponse. Service lists, serve info and the order travel through shared flows, while the
 * price goes through LiveData. Price requests run one at a time under a mutex; the other calls can
 * overlap.
 */
package app.bathing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import common.BaseViewModel
import com.tordadex.xmy_client.entity.AdditionalServiceType
import com.tordadex.xmy_client.entity.OrderData
import com.tordadex.xmy_client.entity.ServeInfoData
import com.tordadex.xmy_client.entity.ServiceTypeItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class BathingReservationViewModel : BaseViewModel() {

    // 必选服务项目
    val _requiredServicesFlow: MutableSharedFlow<List<ServiceTypeItem>?> = MutableSharedFlow()
    val requiredServicesFlow: Flow<List<ServiceTypeItem>?> = _requiredServicesFlow

    // 定制服务附加项目
    val _additionalServicesFlow: MutableSharedFlow<List<AdditionalServiceType>?> = MutableSharedFlow()
    val additionalServicesFlow: Flow<List<AdditionalServiceType>?> = _additionalServicesFlow

    // 价格计算结果
    val _priceLiveData = MutableLiveData<Double>()
    val priceLiveData: LiveData<Double> = _priceLiveData

    // 订单生成结果
    val _orderDataFlow: MutableSharedFlow<OrderData?> = MutableSharedFlow()
    val orderDataFlow: Flow<OrderData?> = _orderDataFlow

    // 服务信息
    val _serveInfoFlow: MutableSharedFlow<ServeInfoData?> = MutableSharedFlow()
    val serveInfoFlow: Flow<ServeInfoData?> = _serveInfoFlow

    // Each query below runs its coroutine in viewModelScope; results arrive through the flows above.
    fun queryRequiredServices(serviceType: Int, storeServiceItemId: Int) {
        // The two arguments go, in this order, to the coroutine's parameters named serverCount and
        // serverType.
        launch { QueryRequiredServicesCoroutine(serviceType, storeServiceItemId) }
    }

    fun queryCustomizationServices(serviceType: Int, storeServiceItemId: Int) {
        launch { QueryCustomizationServicesCoroutine(serviceType, storeServiceItemId) }
    }

    fun queryServeInfo(serviceType: Int, storeServiceItemId: Int) {
        launch { QueryServeInfoCoroutine(serviceType, storeServiceItemId) }
    }

    // Prices are asked one after another, so the total shown is always that of the last selection.
    private val priceLock = Mutex()

    fun calculatePrice(serverCount: Int, serverType: Int, serviceType: Int, storeItemIds: IntArray) {
        // withLock makes each price call wait until the previous request, including its postValue,
        // has finished; the mutex grants the lock to waiters in arrival order.
        launch { priceLock.withLock { CalculatePriceCoroutine(serverCount, serverType, serviceType, storeItemIds) } }
    }

    fun generateOrder(openId: String, serverCount: Int, serverType: Int, serviceType: Int, storeId: Int, storeItemIds: IntArray) {
        // No lock here, so repeated calls can run their order requests concurrently.
        launch { GenerateOrderCoroutine(openId, serverCount, serverType, serviceType, storeId, storeItemIds) }
    }
}
