/*
 * Sends a consultation request with mobile before userName, then sets the view model's success
 * flag or, on failure, its response LiveData.
 */
package homeservice

import app.repository.DefaultNetworkRepository

import com.tordadex.xmy_client.entity.ConsultationResponse

suspend fun commitGetSchemeInfo(userName: String, mobile: String, activity: SchemeViewModel) {
    val result: ConsultationResponse = DefaultNetworkRepository.api.consultation(mobile, userName)
    if (result.isSucceed()) {
        activity.mutableSuccess.value = result.success
    } else {
        activity.mutableResponse.value = result
    }
}
