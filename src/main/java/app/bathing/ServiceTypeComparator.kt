/*
 * Orders service types by whether they allow multiple selection, using the same rule cascade as
 * the chip click listener. Booleans compare false before true, so in ascending order
 * single-selection types come before multiple-selection ones.
 */
package app.bathing

import com.tordadex.xmy_client.entity.AdditionalServiceType

// 按是否多选比较两个服务类型
internal object ServiceTypeComparator :
    (AdditionalServiceType, AdditionalServiceType) -> Int {
    override fun invoke(
        p1: AdditionalServiceType,
        p2: AdditionalServiceType,
    ): Int {
        // 辅助函数：判断是否为多选类型
        fun AdditionalServiceType.isMultipleSelection(): Boolean {
            // 1. 优先使用 isMultiple 字段（1表示多选，2表示单选）
            if (isMultiple == 1) return true
            if (isMultiple == 2) return false
            // 2. 检查名称中是否包含关键词（"单选"属于单选，"可多选"属于多选）
            if (additionalTypeName?.contains("单选") == true) return false
            if (additionalTypeName?.contains("可多选") == true) return true
            // 3. chooseType 不为1时视为多选
            if (chooseType?.toIntOrNull() != 1) return true
            // 4. 否则房间类服务视为单选
            if (additionalTypeName?.contains("房间") == true) return false
            return true
        }

        // 按"是否多选"比较（多选为true，单选为false）
        return p1.isMultipleSelection().compareTo(p2.isMultipleSelection())
    }

}
