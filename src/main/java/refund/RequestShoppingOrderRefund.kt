/*
 * Calls the mall-order refund API and reports the result to the view model. On success it sets
 * mutableResult. On failure it posts a BaseResponse carrying status 1 and the server's msg to
 * mutableResponse.
 */
package refund

import com.tordadex.xmy_client.entity.BaseResponse
import app.repository.DefaultNetworkRepository

class RequestShoppingOrderRefund(val orderId:String,val reason:String,val viewModel: ShoppingOrderRefundViewModel) {
    suspend operator fun invoke() {
        DefaultNetworkRepository.api.refundMallOrder(orderId,reason).also {
            if(it.success) {
                viewModel.mutableResult.value=it.success
            } else {
                val  response:BaseResponse = BaseResponse().apply {
                    status=1
                    message=it.msg
                }
                viewModel.mutableResponse.postValue(response)
            }

        }
    }
}
