/*
 * Handles configuration changes by only logging a debug message when the font scale is positive;
 * nothing is rescaled, and low-memory notices are ignored.
 */
package app.location.core

import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.util.Log

/**
 * 字体大小变化监听器
 */
class FontScaleCallbacks(application: Application) : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        // 字体大小变化只记录日志，不做处理
        if (newConfig.fontScale > 0) {
            Log.d("ScreenAdapt", "字体变化被忽略，保持固定字体大小")
        }
    }

    override fun onLowMemory() {}
}
