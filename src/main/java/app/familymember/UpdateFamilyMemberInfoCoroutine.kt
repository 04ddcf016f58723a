package app.familymember

import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.entity.FamilyMemberResponseData

suspend fun updateFamilyMemberInfoCoroutine(
    area: String, address: String, olderName: String, birthday: String, idCardNo: String,
    relationship: String, contactName: String, contactPhone: String, olderGender: Int,
    contactGender: Int, openId: String, latitude: Double, longitude: Double, olderId: Int,
    viewModel: FamilyMemberInfoViewModel) {
    // Argument order differs from commit: openId comes before latitude and longitude, and the
    // member id goes last.
    DefaultNetworkRepository.api.updateFamilyMember(area, address, olderName, birthday, idCardNo,
        relationship, contactName, contactPhone, olderGender, contactGender, openId, "1", latitude,
        longitude, olderId).let {
        // Success is read from success here, not isSucceed; on failure nothing is emitted.
        if (it.success) {
            // The returned member, or else the saved values; all other fields are left empty
            viewModel.repository.emit(it.data ?: FamilyMemberResponseData(
                id = olderId, idCardNo = idCardNo, realation = relationship, olderName = olderName,
                sex = olderGender, birth = birthday, concatName = contactName, concatSex = contactGender,
                concatMobile = contactPhone, area = area, address = address,
                latitude = latitude.toString(), longitude = longitude.toString(), openId = openId
            ))
        } else {
            viewModel.mutableResponse.setValue(it)
        }
    }
}
