/*
 * Records which family member is being served. When the member differs from the stored ID, it
 * resets the shared payment event to PENDING. Picking the same member again changes nothing.
 */
package app.confirmorder.listeners

import android.util.Log
import pay.PayManager
import pay.PayStatus
import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderActivity
import com.tordadex.xmy_client.entity.FamilyMemberResponseData

class MemberSelectedHandler(private val activity: ConfirmOrderActivity) : (FamilyMemberResponseData) -> Unit {
    override fun invoke(member: FamilyMemberResponseData): Unit = activity.run {
        Log.d("ConfirmOrder", "选中的被服务人员: ${member.olderName}, ID: ${member?.id}, 当前选中ID: $selectedMemberId")

        // 更新选中的member的id
        if (selectedMemberId == null || selectedMemberId != member.id) {
            // 记录之前的ID，用于日志
            val previousId = selectedMemberId
            // 更新ID
            selectedMemberId = member.id

            // 重置支付状态
            val currentPayEvent = PayManager.payEvent.value
            // Only the status is replaced: the existing order, or null when no event has been
            // posted, is carried into the new event.
            PayManager.payEvent.value = PayManager.PayEvent(PayStatus.PENDING.code, currentPayEvent?.order)

            Log.d("ConfirmOrder", "已重置支付状态，从ID: $previousId 切换到 ID: ${member.id}")
        } else {
            Log.d("ConfirmOrder", "相同的被服务人员ID: ${member.id}，不重置支付状态")
        }
    }
}
