package app.familymember

import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.entity.FamilyMemberResponseData

suspend fun updateFamilyMemberInfoCoroutine(
    familyMemberId: String, name: String, contact: String, address: String, province: String,
    city: String, district: String, detailAddress: String, status: Int, age: Int,
    remark: String?, latitude: Double, longitude: Double, relationship: Int,
    viewModel: FamilyMemberInfoViewModel) {
    // Argument order differs from commit: remark comes before latitude and longitude, and
    // relationship goes last as an Int.
    DefaultNetworkRepository.api.updateFamilyMemberInfo(familyMemberId, name, contact, address, province, city,
        district, detailAddress, status, age, remark, "1", latitude, longitude, relationship).let {
        // Success is read from success here, not isSucceed; on failure nothing is emitted.
        if (it.success) {
            // The saved values are emitted locally; all other fields are left empty
            viewModel.repository.emit(FamilyMemberResponseData(
                relationship, province, "", null, city, "", contact, "", status, 0, address, "", district,
                age, detailAddress, familyMemberId, name, "", "", "", "", "", "", remark, 0, "", "", "", "",
                "", "", "", "", "", "",
                0, "", ""
            ))
        } else {
            viewModel.mutableResponse.setValue2(it)
        }
    }
}
