/*
 * Adds a bottom gap under each coupon row except the last position, so rows are spaced with no
 * trailing gap after the list.
 */
package app.coupon

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CouponItemDecoration(private val activity: Activity) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // At a density of 2.0 this gives 16 pixels, and toInt drops any fraction.
        val spacing = (8 * activity.resources.displayMetrics.density).toInt()
        val position = parent.getChildAdapterPosition(view)
        if (position != parent.adapter?.itemCount?.minus(1)) {
            outRect.bottom = spacing
        }
    }
}
