/*
 * Uploads any selected photos and then asks the view model to redeem coupons for the product with
 * the resulting URLs. Cancellation is rethrown so the coroutine stops, and any other exception is
 * logged and shown as a toast.
 */
package app.confirmorder.listeners

import android.util.Log
import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderActivity
import kotlinx.coroutines.CancellationException

suspend fun ConfirmOrderActivity.handleReservationCoroutine(
    productId: Int,
    packageType: String,
    message: String,
    couponIds: IntArray,
    image: Int
) = try {
    val imageUrls = if (selectedPhotoPaths.isNotEmpty()) uploadSelectedImages() else ""

    viewModel.launchUseCoupons(
        productId,
        packageType,
        message,
        couponIds,
        image,
        imageUrls
    )
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Log.e("ConfirmOrder", "生成订单失败: ${e.message}")
    showToast("生成订单失败，请重试")
}
