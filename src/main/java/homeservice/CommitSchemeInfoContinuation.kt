package homeservice

import app.repository.DefaultNetworkRepository

import com.tordadex.xmy_client.entity.ConsultationResponse

/**
 * On failure the whole response is posted for shared handling. Exceptions from the call are not
 * caught here and reach the caller.
 */
suspend fun commitGetSchemeInfo(schemeId: String, linkId: String, activity: SchemeViewModel) {
    val result: ConsultationResponse = DefaultNetworkRepository.getApi().getSchemeInfo(schemeId, linkId)
    if (result.isSucceed()) {
        activity.mutableSuccess.j(result.success)
    } else {
        activity.mutableResponse.j(result)
    }
}
