/*
 * Adds spacing below every item and above every item except the first, so adjacent items sit twice
 * the spacing apart.
 */
package app.weltelin

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}
