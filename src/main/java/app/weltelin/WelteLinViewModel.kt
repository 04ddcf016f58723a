/*
 * Loads a user's family members into a shared flow and launches deletions. Each query that is not
 * cancelled emits a list, which is empty on failure or exception, so collectors can always reset
 * the view.
 */
package app.weltelin

import androidx.lifecycle.viewModelScope
import common.BaseViewModel
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

class WelteLinViewModel : BaseViewModel() {
    /**
     * With no replay, an emission made while nothing is collecting is lost. The public members
     * property exposes this same mutable instance.
     */
    private val mutableMembers = MutableSharedFlow<List<FamilyMemberResponseData>>()
    val members = mutableMembers

    fun queryFamilyMembers(openId: String) {
        viewModelScope.launch(exceptionHandler) {
            try {
                val res = DefaultNetworkRepository.getFamilyMembers(openId)
                android.util.Log.d("WelteLinViewModel", "queryFamilyMembers response: $res")
                if (res.success) {
                    mutableMembers.emit(res.data)
                } else {
                    android.util.Log.e("WelteLinViewModel", "Query failed: ${res.msg}")
                    mutableMembers.emit(emptyList())
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                android.util.Log.e("WelteLinViewModel", "queryFamilyMembers error: ${e.message}")
                e.printStackTrace()
                mutableMembers.emit(emptyList())
            }
        }
    }

    /** Deletes the member in viewModelScope; see the top-level deleteMember. */
    fun deleteMember(olderId: String) {
        viewModelScope.launch(exceptionHandler) { app.weltelin.deleteMember(olderId, this@WelteLinViewModel) }
    }
}
