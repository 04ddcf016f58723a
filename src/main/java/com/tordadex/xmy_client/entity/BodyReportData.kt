/*
 * Holds one body composition report as deserialized fields, with createTime and updateTime bound
 * to their JSON keys through Gson's SerializedName, and derives display values from those fields.
 * Each measurement gets a Text getter built by formatNumber. Most graded measurements also get a
 * Color hex string and a drawable Background id, both chosen by matching the same grade string
 * against fixed substrings. The two helpers branch in the same order, so a grade always yields a
 * matching color and background pair. Every derived value is a getter with no backing field and is
 * recomputed on each access.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName
import com.tordadex.xmy_client.R
import java.util.Date

/**
 * 体测报告数据实体类
 */
data class BodyReportData(
    val id: Int,
    val olderId: Int,
    val orderNo: String?,
    val weight: Double,           // 体重
    val height: Double,           // 身高
    val adc: Double?,
    val bodyFat: Double,          // 体脂率
    val bodyAge: Int,             // 身体年龄
    val muscle: Double,           // 肌肉量
    val water: Double,            // 水分
    val bone: Double,             // 骨量
    val kcal: Double,             // 代谢卡路里
    val fatw: Double,             // 脂肪量
    val visceral: Double,         // 内脏脂肪
    val protein: Double,          // 蛋白质
    val bmi: Double,              // BMI
    val cmi: Double,
    val sfr: Double,              // 皮下脂肪率
    val sfrva: Double,
    val skeletalmuscle: Double,   // 骨骼肌率
    val muscleval: Double,        // 肌肉值
    val proteinval: Double,       // 蛋白质含量
    val lbm: Double,              // 去脂体重
    val standardweight: Double,   // 标准体重
    val fatRlevel: String,        // 体脂率等级
    val musclelevel: String,      // 肌肉等级
    val waterlevel: String,       // 水分等级
    val bonelevel: String,        // 骨量等级
    val kcallevel: String,        // 卡路里等级
    val fatWlevel: String,        // 脂肪量等级
    val viscerallevel: String,    // 内脏脂肪等级
    val proteinlevel: String,     // 蛋白质等级
    val bodyagelevel: String,     // 身体年龄等级
    val bmilevel: String,         // BMI等级
    val musulevallevel: String,   // 肌肉值等级
    val proteinvallevel: String,  // 蛋白质值等级
    val sfrlevel: String,         // 皮下脂肪率等级
    val bodylevel: String,        // 体型等级
    val fatlevel: String,         // 脂肪等级
    val photos: String?,          // 照片
    val operaterId: Int,
    val storeId: Int,
    @SerializedName(value = "createTime")
    val createTime: Date,
    @SerializedName(value = "updateTime")
    val updateTime: Date
) {
    // ==================== 基础格式化方法 ====================
    
    /** 数字格式化（0显示为0） */
    private fun formatNumber(value: Double): String {
        // Both 0.0 and -0.0 compare equal here and print as "0". Every other value uses
        // Double.toString, so 70.0 still prints as "70.0" and only zero loses its decimal.
        return if (value == 0.0) "0" else value.toString()
    }

    // 颜色常量
    companion object {
        /**
         * Returned as plain strings by every Color getter. The same grade keywords that pick a
         * color also pick the background in getStatusBackground.
         */
        const val COLOR_NORMAL = "#0BB544"    // 正常颜色
        const val COLOR_ABNORMAL = "#E85B5B"  // 异常颜色
        const val COLOR_LOW = "#5B7CE8"       // 偏低颜色
    }

    /** 根据等级返回对应的颜色 */
    private fun getStatusColor(level: String): String {
        // The first matching branch wins, and matching is by substring. "体脂偏高" returns
        // COLOR_ABNORMAL, "偏低" returns COLOR_LOW, and "正常" or "" falls through to green.
        return when {
            level.contains("异常") -> COLOR_ABNORMAL
            // The high-side words are checked before "标准". A grade containing both "偏高" and "标准"
            // therefore shows as abnormal.
            level.contains("偏重") || level.contains("偏大") ||
            level.contains("偏高") || level.contains("偏胖") -> COLOR_ABNORMAL
            // This runs before the low-side words, so a grade containing both "标准" and "不足" shows
            // green.
            level.contains("标准") -> COLOR_NORMAL
            level.contains("偏低") || level.contains("不足") ||
            level.contains("消瘦") -> COLOR_LOW
            else -> COLOR_NORMAL  // "正常"或空字符串显示绿色
        }
    }

    /** 根据等级返回对应的背景图片资源ID */
    private fun getStatusBackground(level: String): Int {
        // These branches mirror getStatusColor keyword for keyword. Reordering or adding keywords
        // in only one of the two helpers would split a grade's text color from its background.
        return when {
            level.contains("异常") -> R.drawable.bg_too_big_report
            level.contains("偏重") || level.contains("偏大") ||
            level.contains("偏高") || level.contains("偏胖") -> R.drawable.bg_too_big_report
            level.contains("标准") -> R.drawable.bg_standard_report
            // Low-side grades such as "消瘦" get the too-small background, paired with COLOR_LOW
            // above.
            level.contains("偏低") || level.contains("不足") ||
            level.contains("消瘦") -> R.drawable.bg_too_small_report
            else -> R.drawable.bg_standard_report  // "正常"或空字符串显示标准背景
        }
    }

    // 体重
    val weightText: String get() = formatNumber(weight)

    // 身高
    val heightText: String get() = formatNumber(height)

    // 体脂率
    val bodyFatText: String get() = formatNumber(bodyFat)
    // Reads the same fatRlevel as fatRlevelColor below, so the two getters always return the same
    // hex string.
    val bodyFatlevelColor: String get() = getStatusColor(fatRlevel)
    val fatRlevelBackground: Int get() = getStatusBackground(fatRlevel)
    // Duplicates bodyFatlevelColor, and both stay consistent with fatRlevelBackground because all
    // three read fatRlevel.
    val fatRlevelColor: String get() = getStatusColor(fatRlevel)

    // 身体年龄
    val bodyagelevelBackground: Int get() = getStatusBackground(bodyagelevel)
    // bodyAge is an Int and has no Text getter here. Only its grade is turned into a display
    // value.
    val bodyagelevelColor: String get() = getStatusColor(bodyagelevel)

    // 肌肉量
    val muscleText: String get() = formatNumber(muscle)
    val musclelevelBackground: Int get() = getStatusBackground(musclelevel)
    val musclelevelColor: String get() = getStatusColor(musclelevel)

    // 水分
    val waterText: String get() = formatNumber(water)
    val waterlevelBackground: Int get() = getStatusBackground(waterlevel)
    val waterlevelColor: String get() = getStatusColor(waterlevel)

    // 骨量
    val boneText: String get() = formatNumber(bone)
    val bonelevelBackground: Int get() = getStatusBackground(bonelevel)
    val bonelevelColor: String get() = getStatusColor(bonelevel)

    // 代谢卡路里
    val kcalText: String get() = formatNumber(kcal)
    val kcallevelBackground: Int get() = getStatusBackground(kcallevel)
    val kcallevelColor: String get() = getStatusColor(kcallevel)

    // 脂肪量
    val fatwText: String get() = formatNumber(fatw)
    val fatWlevelBackground: Int get() = getStatusBackground(fatWlevel)
    val fatWlevelColor: String get() = getStatusColor(fatWlevel)

    // 内脏脂肪
    val visceralText: String get() = formatNumber(visceral)
    val viscerallevelBackground: Int get() = getStatusBackground(viscerallevel)
    val viscerallevelColor: String get() = getStatusColor(viscerallevel)

    // 蛋白质
    val proteinText: String get() = formatNumber(protein)
    val proteinlevelBackground: Int get() = getStatusBackground(proteinlevel)
    val proteinlevelColor: String get() = getStatusColor(proteinlevel)

    // BMI
    val bmiText: String get() = formatNumber(bmi)
    val bmilevelBackground: Int get() = getStatusBackground(bmilevel)
    val bmilevelColor: String get() = getStatusColor(bmilevel)

    // 肌肉值
    val musclevalText: String get() = formatNumber(muscleval)
    // Takes its grade from musulevallevel, the grade field paired with muscleval.
    val musulevallevelBackground: Int get() = getStatusBackground(musulevallevel)
    val musulevallevelColor: String get() = getStatusColor(musulevallevel)

    // 蛋白质含量
    val proteinvalText: String get() = formatNumber(proteinval)
    // Pairs proteinval with proteinvallevel, which is separate from the protein and proteinlevel
    // pair above.
    val proteinvallevelBackground: Int get() = getStatusBackground(proteinvallevel)
    val proteinvallevelColor: String get() = getStatusColor(proteinvallevel)

    // 皮下脂肪率
    val sfrText: String get() = formatNumber(sfr)
    val sfrlevelBackground: Int get() = getStatusBackground(sfrlevel)
    val sfrlevelColor: String get() = getStatusColor(sfrlevel)

    // 无等级
    val sfrvaText: String get() = formatNumber(sfrva)

    // 骨骼肌率 (无等级)
    val skeletalmuscleText: String get() = formatNumber(skeletalmuscle)

    // 标准体重 (无等级)
    val standardweightText: String get() = formatNumber(standardweight)

    // 去脂体重 (无等级)
    val lbmText: String get() = formatNumber(lbm)

    // 无等级
    val cmiText: String get() = formatNumber(cmi)

    // 整体体型等级
    val bodylevelBackground: Int get() = getStatusBackground(bodylevel)
    // bodylevel has no numeric counterpart, so only its color and background are derived.
    val bodylevelColor: String get() = getStatusColor(bodylevel)

    // 脂肪等级
    val fatlevelBackground: Int get() = getStatusBackground(fatlevel)
    // fatlevel is a separate grade from fatRlevel and fatWlevel, each feeding its own getters.
    val fatlevelColor: String get() = getStatusColor(fatlevel)
}
