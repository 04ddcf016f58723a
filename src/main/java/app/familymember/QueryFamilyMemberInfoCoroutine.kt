/*
 * Loads a family member by id. A successful response with data emits it, one without data emits
 * nothing, and a failure posts the response.
 */
package app.familymember

import app.repository.DefaultNetworkRepository

suspend fun queryFamilyMemberInfoCoroutine(familyMemberId: String, viewModel: FamilyMemberInfoViewModel ) {
    DefaultNetworkRepository.api.getFamilyMemberInfo(familyMemberId).let {
        if (it.success) {
            it.data?.let {
                viewModel.repository.emit(it)
            }
        } else {
            viewModel.mutableResponse.setValue(it)
        }
    }
}
