/*
 * Handles taps on additional-service chips in the bathing reservation screen. Each tap first
 * decides whether the chip's service type allows single or multiple selection. It then toggles the
 * item in a per-type set in activity.additionalSelections and in the flat
 * activity.additionalServiceIds set, updates chip selection state in the FlexboxLayout, logs, and
 * finally calls calculatePrice. Both sets live on the activity and are shared by every listener
 * instance.
 */
package app.bathing

import android.util.Log
import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.tordadex.xmy_client.component.bathing_assistance_reservation.BathingAssistanceReservationActivity
import com.tordadex.xmy_client.entity.AdditionalServiceItem
import com.tordadex.xmy_client.entity.AdditionalServiceType

// 点击事件监听器
internal class ServiceItemClickListener(
    private val serviceType: AdditionalServiceType,
    private val activity: BathingAssistanceReservationActivity,
    private val item: AdditionalServiceItem,
    private val flexboxLayout: FlexboxLayout
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 选择类型：1 多选，2 单选
        var selectionType =
            if (serviceType.isMultiple == 1) {
                1
            } else if (serviceType.isMultiple == 2) {
                2
            } else if (serviceType.additionalTypeName?.contains("单选") == true) {
                2
            } else if (serviceType.additionalTypeName?.contains("可多选") == true) {
                1
            } else if (serviceType.chooseType?.toIntOrNull() != 1) {
                1
            } else if (serviceType.additionalTypeName?.contains("房间") == true) {
                2
            } else {
                1
            }

        // 1. 获取当前点击项信息
        val itemId = this.item.id

        // 获取组内所有可选项ID
        val validItemRealIds = this.serviceType.itemReals
            .map { realItem -> realItem.id }

        // 2. 获取或初始化该类型的选中集合（使用Set保证唯一性）
        val typeName = serviceType.additionalTypeName ?: "未知服务类型"
        // Sets are keyed by type name, so all types without a name share the fallback key's set.
        if (!activity.additionalSelections.containsKey(typeName)) {
            activity.additionalSelections[typeName] = mutableSetOf()
        }
        val selectedIds = activity.additionalSelections[typeName]!!

        // 3. 根据选择类型处理逻辑
        when (selectionType) {
            1 -> { // 多选逻辑
                // Toggle: a second tap on a selected item removes it from both sets.
                if (selectedIds.contains(itemId)) {
                    // 取消选中
                    selectedIds.remove(itemId)
                    // additionalServiceIds mirrors the union of the per-type sets, so both must change
                    // together.
                    activity.additionalServiceIds.remove(itemId)
                } else {
                    // 添加选中
                    selectedIds.add(itemId)
                    activity.additionalServiceIds.add(itemId)
                }
                // 更新UI显示
                activity.setChipSelected(flexboxLayout, itemId, selectedIds.contains(itemId))
                Log.d("BathingAssistance", "${typeName}选中项ID(多选): ${selectedIds}")
            }

            2 -> { // 单选逻辑
                // Tapping the already-selected item clears it, leaving this group with no
                // selection.
                if (selectedIds.contains(itemId)) {
                    // 如果已经选中，点击后取消选中
                    selectedIds.remove(itemId)
                    activity.additionalServiceIds.remove(itemId)
                    // 更新UI显示为未选中
                    activity.setChipSelected(flexboxLayout, itemId, false)
                } else {
                    // 移除组内其他已选中项
                    validItemRealIds.forEach { realItemId ->
                        if (selectedIds.contains(realItemId)) {
                            selectedIds.remove(realItemId)
                            activity.additionalServiceIds.remove(realItemId)
                        }
                    }
                    // 添加新选择的项
                    selectedIds.add(itemId)
                    activity.additionalServiceIds.add(itemId)
                    // 更新UI显示
                    for (i in 0 until flexboxLayout.childCount) {
                        // Assumes every child of the layout is a TextView whose tag holds its item
                        // id; the clicked chip is selected and all others are deselected.
                        val childView = flexboxLayout.getChildAt(i) as TextView
                        childView.isSelected = childView.tag == itemId
                    }
                }
                Log.d("BathingAssistance", "${typeName}选中项ID(单选): ${selectedIds}")
            }

            else -> { // 默认多选逻辑
                if (selectedIds.contains(itemId)) {
                    selectedIds.remove(itemId)
                    activity.additionalServiceIds.remove(itemId)
                } else {
                    selectedIds.add(itemId)
                    activity.additionalServiceIds.add(itemId)
                }
                activity.setChipSelected(flexboxLayout, itemId, selectedIds.contains(itemId))
                Log.d("BathingAssistance", "${typeName}选中项ID(默认多选): ${selectedIds}")
            }
        }

        // 4. 打印所有选中的附加服务项
        Log.d("BathingAssistance", "所有选中的附加服务项: ${activity.additionalServiceIds}")

        // Runs after both sets are updated, so the price reflects this tap.
        activity.calculatePrice()
    }
}
