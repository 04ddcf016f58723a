/*
 * Sends a new family member to the add endpoint and routes the outcome: success emits the returned
 * member on the view model's shared flow, and failure posts the response for error handling.
 */
package app.familymember

import app.repository.DefaultNetworkRepository

suspend fun commitFamilyMemberInfoCoroutine(
    area: String, address: String, olderName: String, birthday: String, idCardNo: String,
    relationship: String, contactName: String, contactPhone: String, olderGender: Int,
    contactGender: Int, latitude: Double, longitude: Double, openId: String,
    viewModel: FamilyMemberInfoViewModel) {
    DefaultNetworkRepository.api.addFamilyMember(area, address, olderName, birthday, idCardNo,
            relationship, contactName, contactPhone, olderGender, contactGender, latitude, longitude,
            openId).let {
        if (it.success) {
            // Throws NullPointerException if a successful response carries no data.
            viewModel.repository.emit(it.data!!)
        } else {
            viewModel.mutableResponse.setValue(it)
        }
    }
}
