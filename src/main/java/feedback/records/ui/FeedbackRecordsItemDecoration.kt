package feedback.records.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tordadex.xmy_client.component.feedback_records.FeedBackRecordsActivity

class FeedbackRecordsItemDecoration(private val activity: FeedBackRecordsActivity) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 8dp in pixels below every item except the last.
        val spacing = (8 * activity.resources.displayMetrics.density).toInt()
        val position = parent.getChildAdapterPosition(view)
        if (position != parent.adapter?.itemCount?.minus(1)) {
            outRect.bottom = spacing
        }
    }
}
