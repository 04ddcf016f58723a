package app.familymember

import app.repository.DefaultNetworkRepository

suspend fun commitFamilyMemberInfoCoroutine(
    name: String, relation: String, contact: String, address: String, province: String, city: String,
    district: String, detailAddress: String, status: Int, age: Int, latitude: Double, longitude: Double,
    remark: String?,
    viewModel: FamilyMemberInfoViewModel) {
    DefaultNetworkRepository.api.commitFamilyMemberInfo(name, relation, contact, address, province, city,
            district, detailAddress, status, age, latitude, longitude, remark).let {
        if (it.isSucceed) {
            // it.data!! throws when a successful response has no data, whereas the query path
            // simply skips emitting.
            viewModel.repository.emit(it.data!!)
        } else {
            viewModel.mutableResponse.setValue2(it)
        }
    }
}
