/*
 * Loads family members for a user and emits one list on reservationStatusFlow unless the coroutine
 * is cancelled. The list holds the response data on success, or is empty after a failed response
 * or a thrown exception.
 */
package app.confirmorder.listeners

import android.util.Log
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderViewModel
import kotlinx.coroutines.CancellationException

/**
 * 查询家庭成员协程
 */
class QueryFamilyMembersCoroutine(private val userId: String,private val viewModel: ConfirmOrderViewModel) {
    /**
     * 查询家庭成员
     */
    suspend fun execute() {
        try {
            val res = DefaultNetworkRepository.getFamilyMembers(userId)
            Log.d("ConfirmOrderViewModel", "queryFamilyMembers response: $res")
            if (res.success) {
                viewModel.reservationStatusFlow.emit(res.data)
            } else {
                Log.e("ConfirmOrderViewModel", "Query failed: ${res.msg}")
                viewModel.reservationStatusFlow.emit(emptyList())
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops. Without this, the generic catch
            // below would swallow it and emit an empty list.
            throw e
        } catch (e: Exception) {
            Log.e("ConfirmOrderViewModel", "queryFamilyMembers error: ${e.message}")
            e.printStackTrace()
            viewModel.reservationStatusFlow.emit(emptyList())
        }
    }
}
