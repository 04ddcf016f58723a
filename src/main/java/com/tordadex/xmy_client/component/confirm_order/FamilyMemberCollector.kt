/*
 * Collects the bound family members, hands them to the activity for display, then installs
 * MemberSelectedHandler as the member adapter's first-member listener.
 */
package com.tordadex.xmy_client.component.confirm_order

import android.util.Log
import app.confirmorder.listeners.MemberSelectedHandler
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import kotlinx.coroutines.flow.FlowCollector

class FamilyMemberCollector<T>(private val activity: ConfirmOrderActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as List<FamilyMemberResponseData>
        Log.d("ConfirmOrderActivity", "绑定的家庭成员: $value")
        // 处理家庭成员列表
        activity.showFamilyMembers(value)
        // Assigned after showFamilyMembers on every emission, replacing any earlier listener.
        activity.memberAdapter.onFirstMemberListener = MemberSelectedHandler(activity)
    }
}
