/*
 * Shows one row per feedback record, with its content, a label chosen from suggestType, a label
 * chosen from operateState, and the creation time.
 */
package feedback.records.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tordadex.xmy_client.databinding.ItemFeedbackRecordBinding
import com.tordadex.xmy_client.entity.FeedbackRecord

/**
 * Rows of FeedbackRecord. Changing records does not notify the RecyclerView; callers notify after
 * editing it.
 */
class FeedbackRecordsAdapter : RecyclerView.Adapter<FeedbackRecordsAdapter.ViewHolder>() {
    /**
     * Typed Any?, so each element is cast on bind; a null or non-FeedbackRecord element throws
     * when its row is bound.
     */
    val records: MutableList<Any?> = ArrayList()

    class ViewHolder(val binding: ItemFeedbackRecordBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemFeedbackRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val record = records[position] as FeedbackRecord
        // A null content shows as empty text, so a recycled row never keeps the previous record's
        // text.
        holder.binding.tvContent.text = record.content ?: ""
        // The same codes IdeaFeedbackActivity submits: exception 3, suggestion 2, service 1.
        holder.binding.tvFeedbackType.text = when (record.suggestType) {
            // Codes not listed, including 0 and negative values, fall through to the else label.
            3 -> "异常反馈"
            2 -> "功能建议"
            1 -> "服务反馈"
            else -> "其他"
        }
        // Only operateState 0 gets the first label; every other value, including codes not known
        // here, shows the second.
        holder.binding.tvProgress.text = if (record.operateState == 0) "待处理" else "已处理"
        // Assigned as stored; the text is not reformatted.
        holder.binding.tvTime.text = record.createTime
    }

    override fun getItemCount(): Int = records.size
}
