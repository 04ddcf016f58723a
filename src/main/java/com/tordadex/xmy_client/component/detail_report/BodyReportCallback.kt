/*
 * Renders one body composition report into the detail screen by writing each emitted
 * BodyReportData into the activity's binding, field by field. Each metric pairs a display text
 * with a level label whose text, text color and usually background all come from the same data
 * object. It runs as a FlowCollector launched from lifecycleScope, so each emission overwrites
 * these views in order on the main thread.
 */
package com.tordadex.xmy_client.component.detail_report

import android.graphics.Color
import android.util.Log
import android.view.View
import com.tordadex.xmy_client.entity.BodyReportData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the activity only to reach its binding and keeps no state of its own, so one instance can
 * take any number of emissions.
 */
class BodyReportCallback(private val activity: DetailReportActivity) : FlowCollector<BodyReportData> {
    override suspend fun emit(value: BodyReportData) {
        // Shows the body layout and hides the list container that ReportDataCallback shows, so
        // whichever collector emits last decides which layout is visible.
        activity.binding.llType1.visibility = View.VISIBLE
        activity.binding.flType3.visibility = View.GONE
        Log.d("DetailReportActivity", "获取到的身体报告数据为: $value")

        // CMI指数
        activity.binding.tvCmi.text = value.cmiText

        // 身体年龄
        activity.binding.tvBodyAge.text = value.bodyAge.toString()
        activity.binding.tvBodyAgeLevel.apply {
            text = value.bodyagelevel
            // Color.parseColor takes strings like "#RRGGBB" or "#AARRGGBB"; an unparseable string
            // throws IllegalArgumentException, which ends this emit before the views below are
            // updated.
            setTextColor(Color.parseColor(value.bodyagelevelColor))
            // The background is a resource id rather than a color string; 0 clears the background.
            setBackgroundResource(value.bodyagelevelBackground)
        }

        // 基础数据
        activity.binding.tvFatLevel.apply {
            // This label sets only text and color and keeps the background from the layout, unlike
            // the level labels that also take a background resource.
            text = value.fatlevel
            setTextColor(Color.parseColor(value.fatlevelColor))
        }
        // Unlike bodyAge, which goes through toString, these values are already text, so no
        // formatting or units are added here.
        activity.binding.tvHeight.text = value.heightText
        activity.binding.tvWeight.text = value.weightText
        activity.binding.tvStandardWeight.text = value.standardweightText
        activity.binding.tvLbm.text = value.lbmText

        // BMI
        activity.binding.tvBmi.text = value.bmiText
        activity.binding.tvBmiLevel.apply {
            text = value.bmilevel
            setTextColor(Color.parseColor(value.bmilevelColor))
            setBackgroundResource(value.bmilevelBackground)
        }

        // 骨骼相关
        activity.binding.tvSkeletalMuscle.text = value.skeletalmuscleText
        activity.binding.tvBone.text = value.boneText
        activity.binding.tvBoneLevel.apply {
            text = value.bonelevel
            setTextColor(Color.parseColor(value.bonelevelColor))
            setBackgroundResource(value.bonelevelBackground)
        }

        // 水分
        activity.binding.tvWater.text = value.waterText
        activity.binding.tvWaterLevel.apply {
            text = value.waterlevel
            setTextColor(Color.parseColor(value.waterlevelColor))
            setBackgroundResource(value.waterlevelBackground)
        }

        // 肌肉
        activity.binding.muscle.text = value.muscleText
        activity.binding.muscleLevel.apply {
            text = value.musclelevel
            setTextColor(Color.parseColor(value.musclelevelColor))
            setBackgroundResource(value.musclelevelBackground)
        }
        activity.binding.tvMuscleVal.text = value.musclevalText
        activity.binding.tvMuscleValLevel.apply {
            // This label reads the musulevallevel group of fields, not musclelevel, for its text,
            // color and background.
            text = value.musulevallevel
            setTextColor(Color.parseColor(value.musulevallevelColor))
            setBackgroundResource(value.musulevallevelBackground)
        }

        // 蛋白质
        activity.binding.tvProtein.text = value.proteinText
        activity.binding.tvProteinLevel.apply {
            text = value.proteinlevel
            setTextColor(Color.parseColor(value.proteinlevelColor))
            setBackgroundResource(value.proteinlevelBackground)
        }
        activity.binding.tvProteinVal.text = value.proteinvalText
        activity.binding.tvProteinValLevel.apply {
            text = value.proteinvallevel
            setTextColor(Color.parseColor(value.proteinvallevelColor))
            setBackgroundResource(value.proteinvallevelBackground)
        }

        // 基础代谢
        activity.binding.tvKcal.text = value.kcalText
        activity.binding.tvKcalLevel.apply {
            text = value.kcallevel
            setTextColor(Color.parseColor(value.kcallevelColor))
            setBackgroundResource(value.kcallevelBackground)
        }

        // 脂肪
        activity.binding.tvFatWeight.text = value.fatwText
        activity.binding.tvFatWeightLevel.apply {
            text = value.fatWlevel
            setTextColor(Color.parseColor(value.fatWlevelColor))
            setBackgroundResource(value.fatWlevelBackground)
        }
        // tvSfr and tvSfrVa take separate text fields, and only tvSfrLevel, after tvSfrVa, shows
        // the sfr level label.
        activity.binding.tvSfr.text = value.sfrText
        activity.binding.tvVisceral.text = value.visceralText
        activity.binding.tvVisceralLevel.apply {
            text = value.viscerallevel
            setTextColor(Color.parseColor(value.viscerallevelColor))
            setBackgroundResource(value.viscerallevelBackground)
        }
        activity.binding.tvSfrVa.text = value.sfrvaText
        activity.binding.tvSfrLevel.apply {
            text = value.sfrlevel
            setTextColor(Color.parseColor(value.sfrlevelColor))
            setBackgroundResource(value.sfrlevelBackground)
        }
        activity.binding.tvBodyFat.text = value.bodyFatText
        activity.binding.tvFatRateLevel.apply {
            text = value.fatRlevel
            setTextColor(Color.parseColor(value.fatRlevelColor))
            setBackgroundResource(value.fatRlevelBackground)
        }

        // 体型等级
        activity.binding.tvBodyLevel.apply {
            // The body level label is the last view set, so a parse failure earlier in emit leaves
            // it showing the previous emission's values.
            text = value.bodylevel
            setTextColor(Color.parseColor(value.bodylevelColor))
        }
    }
}
