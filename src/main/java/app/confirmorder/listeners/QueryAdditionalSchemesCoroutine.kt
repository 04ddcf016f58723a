package app.confirmorder.listeners

import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderViewModel

/**
 * 查询可用的附加服务方案协程
 */
class QueryAdditionalSchemesCoroutine(val userId: String,val viewModel: ConfirmOrderViewModel) {
    /**
     * 查询可用的附加服务方案
     */
    suspend fun execute() {
        val res=DefaultNetworkRepository.api.getAdditionalSchemes(userId)
        // Exceptions from the call propagate to the caller. A failed response sets mutableResponse and
        // emits nothing.
        if (res.isSucceed){
            viewModel.additionalSchemesFlow.emit(res.data)
        }else {
            viewModel.mutableResponse.value=res
        }
    }
}
