/*
 * Runs the service order screen's network calls on viewModelScope and routes each result to
 * observers. Order details, prepay data and refund responses go out through shared flows. Cancel
 * success and prompt messages go out through LiveData. Failed responses go to the base class's
 * mutableResponse. The flows are created with no replay, so a value emitted before anyone collects
 * is not seen by a later collector.
 */
package app.serviceorder

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import common.BaseViewModel
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.entity.BaseResponse
import com.tordadex.xmy_client.entity.RefundResponse
import com.tordadex.xmy_client.entity.ServiceOrderDetail
import com.tordadex.xmy_client.entity.WxPrepayData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

class ServiceOrderDetailViewModel : BaseViewModel() {

    /**
     * Public and mutable, so outside code can emit into it too; detail is the read-only view of
     * the same flow, and the same holds for the refund and prepay pairs.
     */
    val detailFlow = MutableSharedFlow<ServiceOrderDetail>()
    val detail: SharedFlow<ServiceOrderDetail> = detailFlow
    val refundFlow = MutableSharedFlow<RefundResponse>()
    val refund: SharedFlow<RefundResponse> = refundFlow

    /**
     * Prepay only ever receives non-null data.
     */
    val prepayFlow = MutableSharedFlow<WxPrepayData>()
    val prepay: SharedFlow<WxPrepayData> = prepayFlow

    // 提示消息
    val messageLiveData = MutableLiveData<String?>()
    val message: LiveData<String?> = messageLiveData

    /**
     * Set only when a cancel succeeds, to that response's success value.
     */
    val successLiveData = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> = successLiveData

    fun queryServiceOrderDetail(
        orderId: String
    ) {
        // This call and the cancel call pass exceptionHandler. The other launches here handle
        // their own failures.
        viewModelScope.launch(
            exceptionHandler
        ) {
            val api = DefaultNetworkRepository.api
                .getServiceOrder(orderId)
            // On failure the whole response goes to mutableResponse and no detail is emitted.
            if (api.isSucceed) {
                detailFlow.emit(api.data)

            } else {
                mutableResponse.value = api
            }
        }
    }

    fun cancelServiceOrder(orderId: String) {
        viewModelScope.launch(exceptionHandler) {
            val api = DefaultNetworkRepository.api
                .cancelServiceOrder(orderId)
            if (api.isSucceed) {
                // Setting value needs the main thread; viewModelScope launches on the main
                // dispatcher by default, so this assignment is made there.
                successLiveData.value = api.success

            } else {
                mutableResponse.value = api
            }
        }
    }

    fun obtainServiceOrderPrepayId(
        bloodPressure: String?,
        elderId: Int,
        openId: String?,
        orderNo: String,
        orderTime: String,  // 下单时间
        pulse: String?,
        spo2: String?,
        type: Int,
        photos: String?,
        programmeIds: IntArray?,

    ) {
        viewModelScope.launch {
            Log.d(
                "ServiceOrderDetailViewModel", "开始获取服务订单预支付ID\n" +
                        "bloodPressure: $bloodPressure\n" +
                        "olderId: $elderId\n" +
                        "openId: $openId\n" +
                        "orderNo: $orderNo\n" +
                        "orderTime: $orderTime\n" +
                        "pulse: $pulse\n" +
                        "spo: $spo2\n" +
                        "type: $type\n" +
                        "photos: $photos\n" +
                        "programmeIds: ${programmeIds?.contentToString()}"
            )

            try {
                val api = DefaultNetworkRepository.wxPrepay( bloodPressure, elderId, openId, orderNo, orderTime, pulse, spo2, type, photos, programmeIds )
                    .also {
                        Log.d("ServiceOrderDetailViewModel", "获取预支付ID响应: $it")
                    }

                // A failed response is reported both to mutableResponse and as a message, with a
                // fixed prompt used when msg is null.
                if (!api.success) {
                    Log.e("ServiceOrderDetailViewModel", "获取预支付ID失败: ${api.msg}")
                    mutableResponse.value = api
                    messageLiveData.value = api.msg ?: "获取支付信息失败，请重试"
                    return@launch
                }

                // The null check comes first because prepayFlow takes only non-null data; a
                // successful response with no data produces only a message.
                if (api.data != null) {
                    Log.d("ServiceOrderDetailViewModel", "成功获取预支付ID: ${api.data}")
                    prepayFlow.emit(api.data)
                } else {
                    Log.e("ServiceOrderDetailViewModel", "预支付ID响应成功但数据为空")
                    messageLiveData.value = "获取支付信息失败，请重试"
                }

            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope ends the coroutine normally, instead of
                // the generic catch below showing a network error.
                throw e
            } catch (e: Exception) {
                Log.e("ServiceOrderDetailViewModel", "获取预支付ID异常: ${e.message}")
                e.printStackTrace()
                messageLiveData.value = "网络异常，请重试"
            }
        }
    }

    fun requestRefund(openId: String?, orderNo: String) {
        viewModelScope.launch {
            try {
                var api = DefaultNetworkRepository.api
                    .refundServiceOrder(openId, orderNo)
                // Each response that arrives is emitted as is, with no success check here, so
                // collectors must inspect it themselves.
                refundFlow.emit(api)
            } catch (http: HttpException) {
                // Status 500 gets a refund-specific message, while any other status, for example
                // 404, gets a connectivity message; both keep the HTTP code as status.
                if (http.code() == 500 ) {
                    val baseResponse = BaseResponse().apply {
                        isSucceed = false
                        message = "退款请求失败，请稍后重试"
                        status = http.code()
                    }
                    mutableResponse.value = baseResponse
                } else {
                    val baseResponse = BaseResponse().apply {
                        isSucceed = false
                        message = "网络请求失败，请检查网络连接"
                        status = http.code()
                    }
                    mutableResponse.value = baseResponse
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Failures that are not HTTP errors use status -1 and put the exception's own
                // message into the text.
                val baseResponse = BaseResponse().apply {
                    isSucceed = false
                    message = "发生未知错误：${e.message}"
                    status = -1
                }
                mutableResponse.value = baseResponse
            }
        }
    }
}
