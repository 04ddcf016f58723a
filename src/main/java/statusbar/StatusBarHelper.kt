/*
 * Makes an activity's status bar transparent with the layout drawn beneath it, then sets the icon
 * colour. setup clears the translucent flag, asks the window to draw the bar background itself,
 * and turns on layout-fullscreen and layout-stable. The two mode methods only flip
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and keep every other visibility flag, so they can follow setup
 * in either order.
 */
package statusbar

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * Status-bar reader shared by the screens: a transparent status bar drawn over the content, with
 * light icons (dark mode) or dark icons (light mode).
 */
object StatusBarHelper {

    fun setup(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // ORs into the existing flags instead of replacing them, so flags set elsewhere stay on.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    fun applyDarkMode(activity: Activity) {
        val decorView = activity.window.decorView
        // The light-status-bar flag exists only from API 23; on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun applyLightMode(activity: Activity) {
        val decorView = activity.window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
