/*
 * Loads nearby stores for a location and service type, then loads the customization services of
 * the first store returned. setLocation saves the inputs and starts the store request. On success
 * the list is kept in storeList and emitted on stores, and queryCustomizationServices then runs
 * with the saved location; its items are emitted on serviceItems. Failed responses go to
 * mutableResponse and thrown exceptions to mutableError.
 */
package app.service

import common.BaseViewModel
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.entity.ServiceItem
import com.tordadex.xmy_client.entity.StoreInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.CancellationException

class ServiceViewModel: BaseViewModel() {
    /**
     * These shared flows keep no replay, so a list emitted while nothing collects is never
     * delivered to later collectors.
     */
    private val storesFlow = MutableSharedFlow<List<StoreInfo>>()
    val stores = storesFlow
    private val serviceItemsFlow = MutableSharedFlow<List<ServiceItem>>()
    val serviceItems = serviceItemsFlow
    
    /**
     * Until setLocation runs these hold 0.0, 0.0 and service type 2.
     */
    private var lat: Double = 0.0
    private var lng: Double = 0.0
    private var serviceType: Int = 2
    
    fun setLocation(lat: Double, lng: Double, serviceType: Int) {
        android.util.Log.d("ServiceViewModel", "===== setLocation被调用 =====")
        android.util.Log.d("ServiceViewModel", "参数: lat=$lat, lng=$lng, serviceType=$serviceType")
        this.lat = lat
        this.lng = lng
        this.serviceType = serviceType
        android.util.Log.d("ServiceViewModel", "开始调用getLeastStore...")
        // getLeastStore takes longitude before latitude, so the order here is swapped on purpose.
        getLeastStore(lng, lat, serviceType)
    }
    
    var storeList:List<StoreInfo> = emptyList()

    /**
     * Returns at once; results arrive only later, through the flows or the error fields.
     */
    private fun getLeastStore(lng: Double, lat: Double, serviceType: Int) {
        android.util.Log.d("ServiceViewModel", "===== getLeastStore开始 =====")
        android.util.Log.d("ServiceViewModel", "参数: lng=$lng, lat=$lat, serviceType=$serviceType")
        
        launch {
            try {
                android.util.Log.d("ServiceViewModel", "调用网络接口 DefaultNetworkRepository.getLeastStore...")
                val resp = DefaultNetworkRepository.getLeastStore(lng, lat, serviceType)
                android.util.Log.d("ServiceViewModel", "网络请求结果: isSucceed=${resp.isSucceed()}, data.size=${resp.data.size}")
                
                // A failed response leaves storeList and both flows unchanged.
                if (!resp.isSucceed()) {
                    android.util.Log.e("ServiceViewModel", "获取门店失败: ${resp.message}")
                    mutableResponse.value = resp
                    return@launch
                }
                
                // 保存门店列表
                storeList = resp.data
                
                // 发送门店数据给UI层
                android.util.Log.d("ServiceViewModel", "发送门店数据到Fragment: ${resp.data.size} 个门店")
                // emit suspends until the current collectors take the list, so the service query
                // starts only after that.
                storesFlow.emit(resp.data)
                
                // 查询定制服务（使用当前保存的位置和服务类型）
                if (resp.data.isNotEmpty()) {
                    android.util.Log.d("ServiceViewModel", "开始查询定制服务，门店ID: ${resp.data[0].id}")
                    // Only the first store in the response is queried, using the location and
                    // service type saved by setLocation; for example, stores with ids 7 and 9 lead
                    // to a query for store 7.
                    queryCustomizationServices(
                        this@ServiceViewModel.lat,
                        this@ServiceViewModel.lng,
                        this@ServiceViewModel.serviceType,
                        resp.data[0].id
                    )
                } else {
                    android.util.Log.w("ServiceViewModel", "门店列表为空，无法查询定制服务")
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops normally instead of being
                // reported as an error.
                throw e
            } catch (e: Exception) {
                // Exceptions are logged and posted to the error observers.
                android.util.Log.e("ServiceViewModel", "getLeastStore异常", e)
                mutableError.value = e
            }
        }
    }
    
    // 查询定制服务
    fun queryCustomizationServices(lat: Double, lng: Double, serviceType: Int, storeId: Int) {
        android.util.Log.d("ServiceViewModel", "===== queryCustomizationServices开始 =====")
        android.util.Log.d("ServiceViewModel", "参数: kind=1, lat=$lat, lon=$lng, serviceType=$serviceType, storeId=$storeId")
        // Overwrites the saved service type but not the saved location.
        this.serviceType = serviceType
        
        launch {
            try {
                android.util.Log.d("ServiceViewModel", "调用网络接口 DefaultNetworkRepository.queryCustomizationServices...")
                val resp = DefaultNetworkRepository.queryCustomizationServices(1, lat, lng, serviceType, storeId)
                android.util.Log.d("ServiceViewModel", "服务项目请求结果: isSucceed=${resp.isSucceed()}")
                
                // 检查请求是否成功
                if (resp.isSucceed()) {
                    android.util.Log.d("ServiceViewModel", "发送服务项目数据到Fragment: ${resp.data.serviceItems.size} 个项目")
                    // 正常发送服务项目数据
                    serviceItemsFlow.emit(resp.data.serviceItems)
                } else {
                    // 处理错误情况
                    android.util.Log.e("ServiceViewModel", "获取服务项目失败: ${resp.message}")
                    // A failed response emits no items and is handed to mutableResponse instead.
                    mutableResponse.value = resp
                }
            } catch (e: Exception) {
                android.util.Log.e("ServiceViewModel", "queryCustomizationServices异常", e)
                mutableError.value = e
            }
        }
    }
}
