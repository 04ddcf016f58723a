/*
 * Shows string-resource toasts, long or short, on AppContext.instance and converts dp to px. The
 * Int extensions let a resource id call the toast methods directly.
 */
package app.ui

import android.content.res.Resources
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.StringRes
import com.tordadex.AppContext

object ToastUtils {
    /**
     * Uses the system display metrics and truncates the result: 10 dp at density 2.0 gives 20 px,
     * and 3 dp at density 1.5 gives 4 px, since 4.5 is truncated.
     */
    fun dpToPx(dp: Int): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            Resources.getSystem().displayMetrics,
        ).toInt()

    fun showLongToast(@StringRes textId: Int) =
        Toast.makeText(AppContext.instance, textId, Toast.LENGTH_LONG).show()

    fun showShortToast(@StringRes textId: Int) =
        Toast.makeText(AppContext.instance, textId, Toast.LENGTH_SHORT).show()
}

fun Int.showLongToast() = ToastUtils.showLongToast(this)

fun Int.showShortToast() = ToastUtils.showShortToast(this)
