/*
 * Fetches VIP status and bind info through DefaultNetworkRepository as suspend calls and
 * republishes them on replaying SharedFlows. The caller runs these calls in its own coroutine.
 * Exceptions other than cancellation are posted to mutableError, and cancellation is rethrown so
 * the caller's scope stops normally.
 */
package vip

import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.entity.BindInfoData
import com.tordadex.xmy_client.entity.VipStatusResponse
import common.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.CancellationException

/**
 * 会员信息：会员状态与绑定人信息
 */
open class VipInfoViewModel : BaseViewModel() {
    private val mutableVipStatus = MutableSharedFlow<VipStatusResponse>(replay = 1)
    val vipStatus: SharedFlow<VipStatusResponse> = mutableVipStatus

    private val mutableBindInfo = MutableSharedFlow<BindInfoData>(replay = 1)
    val bindInfo: SharedFlow<BindInfoData> = mutableBindInfo

    /** The whole response is emitted; the screens read success and data themselves. */
    suspend fun loadVipStatus() {
        try {
            mutableVipStatus.emit(DefaultNetworkRepository.getVipStatus())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            mutableError.postValue(e)
        }
    }

    /** Only a successful response with data is emitted; a failed one goes to mutableResponse. */
    suspend fun loadBindInfo() {
        try {
            val response = DefaultNetworkRepository.getBindInfo()
            if (response.success) {
                // A success with null data emits nothing, so collectors keep the previously
                // replayed value.
                response.data?.let { mutableBindInfo.emit(it) }
            } else {
                mutableResponse.postValue(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            mutableError.postValue(e)
        }
    }
}
