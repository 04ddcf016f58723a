/*
 * Looks up stores near a coordinate and sends them to collectors through a SharedFlow, while
 * failures go out through the inherited mutableResponse. An unsuccessful response is forwarded
 * unchanged. A thrown error becomes a new BaseResponse with status -1 and a message. An HTTP 500
 * is retried after a one-second pause while remainCount is above zero, and each retry is a new
 * call with the count lowered by one.
 */
package pickuppoint

import androidx.lifecycle.viewModelScope
import app.repository.DefaultNetworkRepository
import common.BaseViewModel
import com.tordadex.xmy_client.entity.BaseResponse
import com.tordadex.xmy_client.entity.NearbyStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

/**
 * 选择自提点ViewModel
 */
class ChoosePickupPointViewModel : BaseViewModel() {

    //商户列表状态
    private val nearbyStores = MutableSharedFlow<List<NearbyStore>>()
    /**
     * With default settings this flow has no replay, so a collector that subscribes after an
     * emission never receives that list.
     */
    val storesState = nearbyStores

    /**
     * 查询附近商户列表
     */
    fun queryShoppingMallNearby(latitude: Double, longitude: Double, remainCount: Int) {
        viewModelScope.launch(this.exceptionHandler) {
            try {
                val shoppingMallNearby =
                    DefaultNetworkRepository.api.getNearbyShoppingMalls(latitude, longitude)
                if (shoppingMallNearby.isSucceed) {
                    val nearbyStores = ArrayList<NearbyStore>()
                    // Copying into a new ArrayList makes every emission a separate list object.
                    nearbyStores.addAll(shoppingMallNearby.data)
                    this@ChoosePickupPointViewModel.nearbyStores.emit(nearbyStores)
                } else {
                    this@ChoosePickupPointViewModel.mutableResponse.setValue(shoppingMallNearby)
                }
            } catch (e: CancellationException) {
                // Rethrowing keeps cancellation, such as when viewModelScope ends, from being
                // reported as a failure.
                throw e
            } catch (e: Exception) {
                // Errors that are not HTTP errors show the exception message, or the fixed text
                // when the message is null.
                if (e !is HttpException) {
                    val baseResponse = BaseResponse().apply { this.message = e.message ?: "获取位置信息失败，请重试" }
                    baseResponse.status = -1
                    this@ChoosePickupPointViewModel.mutableResponse.setValue(baseResponse)
                } else {
                    when (e.code()) {
                        500 -> {
                            // With remainCount 2 there are at most three attempts, and a third
                            // 500, which arrives when the count is 0, reports the server message.
                            if (remainCount > 0) {
                                delay(1000L)
                                // The retry starts its own coroutine after the delay, and this
                                // coroutine then finishes.
                                queryShoppingMallNearby(latitude, longitude, remainCount - 1)
                            } else {
                                val baseResponse = BaseResponse().apply { this.message = "服务器暂时无法响应，请稍后重试" }
                                baseResponse.status = -1
                                this@ChoosePickupPointViewModel.mutableResponse.setValue(baseResponse)
                            }
                        }
                        else -> {
                            // Other HTTP codes are not retried, and the code appears in the
                            // message, so 404 gives 网络请求失败(404)，请重试.
                            val baseResponse = BaseResponse().apply { this.message = "网络请求失败(${e.code()})，请重试" }
                            baseResponse.status = -1
                            this@ChoosePickupPointViewModel.mutableResponse.setValue(baseResponse)
                        }
                    }
                }
            }
        }
    }
}
