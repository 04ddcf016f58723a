/*
 * Rescales display metrics so that one design-width unit maps to an equal share of the screen's
 * pixel width. The same values are written into both the application's and the activity's metrics.
 * Text density is set equal to layout density, so system font scaling has no effect.
 */
package app.location.core

import android.app.Activity
import android.util.Log

/**
 * 屏幕适配
 * 基于设计稿宽度适配，修改屏幕density实现不同尺寸屏幕的自适应
 * 使用固定字体大小，不受系统字体变化影响
 */
object ScreenAdapter {
    
    private const val DESIGN_WIDTH = 375f  // 设计稿宽度（UI设计稿是375dp宽）
    var baseDensity: Float = 0f    // 原始屏幕密度
    
    /**
     * 按设计稿宽度适配屏幕
     * @param activity Activity实例
     */
    fun adaptScreen(activity: Activity) {
        val application = activity.application
        val appDisplayMetrics = application.resources.displayMetrics
        val activityDisplayMetrics = activity.resources.displayMetrics
        
        // 记录原始密度
        if (baseDensity == 0f) {
            baseDensity = appDisplayMetrics.density
        }
        
        // 计算目标密度：屏幕宽度像素 / 设计稿宽度
        // 不包含字体缩放，保持固定字体大小
        val screenWidthPx = appDisplayMetrics.widthPixels
        val targetDensity = screenWidthPx / DESIGN_WIDTH
        val targetScaledDensity = targetDensity  // 固定字体大小，不使用系统字体缩放
        // Example: a screen 1080 pixels wide gives 1080 / 375 = 2.88, and 160 × 2.88 = 460.8
        // truncates to a densityDpi of 460.
        val targetDensityDpi = (160 * targetDensity).toInt()
        
        Log.d("ScreenAdapt", "强制固定字体: targetDensity=$targetDensity, targetScaledDensity=$targetScaledDensity")
        
        // 应用到 Application 级别
        appDisplayMetrics.density = targetDensity
        appDisplayMetrics.scaledDensity = targetScaledDensity
        appDisplayMetrics.densityDpi = targetDensityDpi
        
        // 应用到 Activity 级别
        activityDisplayMetrics.density = targetDensity
        activityDisplayMetrics.scaledDensity = targetScaledDensity
        activityDisplayMetrics.densityDpi = targetDensityDpi
    }
}
