package app.confirmorder.listeners

import android.util.Log
import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderActivity
import kotlinx.coroutines.CancellationException

/**
 * Any exception from the upload or the payment call but a cancellation is caught here. The user
 * sees a toast and nothing is rethrown.
 */
suspend fun ConfirmOrderActivity.handlePaymentCoroutine(
    channel: String,
    paymentAmount: Int,
    paymentMethod: String,
    serviceType: String,
    month: String,
    totalLpy: String,
    remark: String,
    useCoupon: Boolean
) = try {
    Log.d("ConfirmOrder", "开始上传图片")
    // With no photos, imageUrls is an empty string and uploadSelectedImages() is never called.
    val imageUrls = if (selectedPhotoPaths.isEmpty()) {
        Log.d("ConfirmOrder", "没有图片需要上传")
        ""
    } else {
        Log.d("ConfirmOrder", "有${selectedPhotoPaths.size}张图片需要上传")
        selectedPhotoPaths.forEach { Log.d("ConfirmOrder", "图片路径: $it") }
        uploadSelectedImages()
    }
    Log.d("ConfirmOrder", "图片上传完成，URLs: $imageUrls")

    Log.d("ConfirmOrder", "开始调用支付接口")
    viewModel.launchPayment(
        channel,
        paymentAmount,
        paymentMethod,
        serviceType,
        month,
        totalLpy,
        remark,
        vipPackageId = 1,
        useCoupon = useCoupon,
        imageUrls = imageUrls,
        selectedSchemeIds = if (selectedSchemeIds.isNotEmpty()) selectedSchemeIds.toIntArray() else null
    )
    Log.d("ConfirmOrder", "支付接口调用完成")
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Log.e("ConfirmOrder", "处理支付失败", e)
    e.printStackTrace()
    showToast("处理支付请求失败，请重试")
}
