/*
 * Drives the confirm-order screen: each launch function starts one network request in
 * viewModelScope and publishes the outcome to a flow the screen collects. The order code and
 * family members are held as state, so a late collector still sees the latest value. Real prices
 * and prepay data are one-off events on shared flows with no replay. Three of the calls put an
 * unsuccessful response into the inherited mutableResponse and leave thrown errors to
 * exceptionHandler. The family-member query catches its own errors and resets the list to empty.
 */
package app.shopping.confirmorder

import android.util.Log
import androidx.lifecycle.viewModelScope
import common.BaseViewModel
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import com.tordadex.xmy_client.entity.GoodsOrderData
import com.tordadex.xmy_client.entity.RealPriceData
import com.tordadex.xmy_client.entity.WxPrepayData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.CancellationException

/**
 * ViewModel层
 * 负责处理数据逻辑和状态管理
 */
class ShoppingConfirmOrderViewModel : BaseViewModel() {

    //创建GoodsOrder
    private val _orderCode = MutableStateFlow<GoodsOrderData?>(null)
    val orderCodeFlow: StateFlow<GoodsOrderData?> = _orderCode

    // 家庭成员状态
    private val _familyMembers = MutableStateFlow<List<FamilyMemberResponseData>>(emptyList())
    val familyMembersFlow: StateFlow<List<FamilyMemberResponseData>> = _familyMembers

    // 商品实际价格事件
    private val realPriceEvent = MutableSharedFlow<RealPriceData>()
    /**
     * With no replay, a price emitted while nothing collects is dropped, so the screen must
     * already be collecting before it calls launchRealPrice.
     */
    val realPriceFlow: Flow<RealPriceData> = realPriceEvent

    //计算商品实际价格
    // Prices are asked one after another, so the price shown is always that of the last choice (with or without beans).
    private val priceLock = Mutex()

    /**
     * With the defaults, a call that passes only commodityId asks for the price of one item with
     * no beans applied.
     */
    fun launchRealPrice(envelopeBeans:Double = 0.0 ,commodityId: Int,count:Int = 1) {
        // The lock is held through both the request and emit, and emit suspends until current
        // collectors take the value, so the next request waits for that too.
        viewModelScope.launch(exceptionHandler) { priceLock.withLock {
            val response = DefaultNetworkRepository.api.calculateRealPrice(envelopeBeans,commodityId,count)
            if (response.success) {
                realPriceEvent.emit(response.data)
            } else {
                mutableResponse.value = response
            }
        } }
    }

    /**
     * Only a successful response with non-null data updates orderCodeFlow; success with null data
     * changes nothing, and an order equal to the current one is not re-delivered.
     */
    fun generateGoodsOrderCode(beans: Double?, commodityId: Int, cunt: Int, olderId: Int, storeId: Int){
        viewModelScope.launch(exceptionHandler) {
            val response = DefaultNetworkRepository.api.generateMallOrder(beans, commodityId, cunt, olderId, storeId)
            if(response.success)
            {
                response.data?.let {
                    _orderCode.value = it
                }
            }else{
                mutableResponse.value = response
            }
        }
    }

    /**
     * Like the price events, prepay data is lost if it is emitted before the screen collects.
     */
    private val prepayIdEvent = MutableSharedFlow<WxPrepayData>()
    val prepayIdFlow: Flow<WxPrepayData> = prepayIdEvent

    fun launchWxPrepayId(openid: String?, outTradeNo: String, type: Int){
        viewModelScope.launch(exceptionHandler) {
            // A null openid still triggers the request, with an empty string sent instead.
            val response = DefaultNetworkRepository.api.wxPrepayMall(openid ?: "", outTradeNo, type)
            if(response.success)
            {
                response.data?.let {
                    prepayIdEvent.emit(it)
                }
            }else{
                mutableResponse.value = response
            }
        }
    }

    // 查询家庭成员
    fun launchFamilyMembers(openId: String?) {
        // This call does not pass exceptionHandler; the try block below handles failures itself.
        viewModelScope.launch {
            try {
                Log.d("ShoppingConfirmOrderViewModel", "开始查询家庭成员")
                val response = DefaultNetworkRepository.getFamilyMembers(openId ?: "")
                Log.d("ShoppingConfirmOrderViewModel", "查询结果: $response")
                if (response.success) {
                    val members = response.data
                    Log.d("ShoppingConfirmOrderViewModel", "查询成功，成员数量: ${members.size}")
                    _familyMembers.value = members
                } else {
                    Log.e("ShoppingConfirmOrderViewModel", "查询失败: ${response.msg}")
                    // Both a failed response and an exception clear the list, so no stale members
                    // from an earlier query remain.
                    _familyMembers.value = emptyList()
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that clearing the ViewModel still stops this
                // coroutine instead of the cancellation being logged as a query error.
                throw e
            } catch (e: Exception) {
                Log.e("ShoppingConfirmOrderViewModel", "查询异常: ${e.message}")
                e.printStackTrace()
                _familyMembers.value = emptyList()
            }
        }
    }
}
