/*
 * Collects family member lists and passes each one straight to the activity's member adapter
 * through setMembers.
 */
package com.tordadex.xmy_client.component.confirm_order

import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import kotlinx.coroutines.flow.FlowCollector

class MemberListCollector<T>(private val activity: ConfirmOrderActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as List<FamilyMemberResponseData>
        activity.memberAdapter.setMembers(value)
    }
}
