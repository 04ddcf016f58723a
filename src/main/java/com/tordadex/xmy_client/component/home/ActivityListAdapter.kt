/*
 * Binds a list of CommunicationActivity records into RecyclerView rows inflated from
 * ItemActivityBinding. The owner assigns activities and an optional listener. onCreateViewHolder
 * inflates a row, and onBindViewHolder fills the title, the date range, the type tag, the optional
 * name and type-name tags and the status tag, then routes a row tap to the listener with the bound
 * item. The start and end strings are parsed with one pattern and shown again with a date-only
 * pattern.
 */
package com.tordadex.xmy_client.component.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ItemActivityBinding
import com.tordadex.xmy_client.entity.CommunicationActivity
import java.text.SimpleDateFormat
import java.util.Locale

class ActivityListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is a plain property with no custom setter, so assigning a new list does not refresh any
     * rows; the caller has to notify the adapter afterwards.
     */
    var activities: List<CommunicationActivity> = emptyList()
    var listener: OnActivityClickListener? = null

    class ActivityViewHolder(val binding: ItemActivityBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * dateTimeFormat parses the incoming minute-precision strings, and dateFormat re-prints the
     * parsed value as year, month and day only, with dots between them.
     */
    val dateTimeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
    val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())

    interface OnActivityClickListener {
        fun onActivityClick(activity: CommunicationActivity)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast cannot fail, because onCreateViewHolder only ever returns an
        // ActivityViewHolder.
        holder as ActivityViewHolder
        val activity = activities[position]
        // The listener is read when the tap happens, so one assigned after binding still receives
        // it; the item passed is the one captured for this position.
        holder.itemView.setOnClickListener { listener?.onActivityClick(activity) }
        with(holder.binding) {
            tvTitle.text = activity.realActivityName ?: "未知活动"

            // A null string shows "--" for that end. A string that does not match dateTimeFormat
            // makes parse throw, and the catch then shows both raw strings unformatted.
            try {
                val startTime = activity.activityTimeStr
                    ?.let { dateTimeFormat.parse(it)?.let { it1 -> dateFormat.format(it1) } }
                    ?: "--"
                val endTime = activity.activityEndTimeStr
                    ?.let { dateTimeFormat.parse(it)?.let { it1 -> dateFormat.format(it1) } }
                    ?: "--"
                tvActivityTime.text = "活动时间：$startTime-$endTime"
            } catch (e: Exception) {
                tvActivityTime.text =
                    "活动时间：${activity.activityTimeStr ?: "--"}-${activity.activityEndTimeStr ?: "--"}"
            }

            // Only kinds 1 and 2 get their own labels, and every other value falls to the third
            // label; all three branches use the same colour string.
            val (typeText, typeColor) = when (activity.activityKind) {
                1 -> "集体活动" to "#FF7D00"
                2 -> "入户活动" to "#FF7D00"
                else -> "线上活动" to "#FF7D00"
            }
            tvActivityType.text = typeText
            tvActivityType.setTextColor(Color.parseColor(typeColor))
            tvActivityType.background = tvActivityType.context.getDrawable(R.drawable.tag_activity_type_bg)

            // The tag is hidden when the name is null. Recycled rows therefore do not keep the
            // previous item's tag.
            activity.activityName?.let {
                tvActivityName.text = it
                tvActivityName.setTextColor(Color.parseColor("#F53F3F"))
                tvActivityName.background = tvActivityName.context.getDrawable(R.drawable.tag_activity_name_bg)
                tvActivityName.visibility = View.VISIBLE
            } ?: run {
                tvActivityName.visibility = View.GONE
            }

            activity.typeName?.let {
                tvSupportServiceLevel.text = it
                tvSupportServiceLevel.setTextColor(Color.parseColor("#00B42A"))
                tvSupportServiceLevel.background = tvSupportServiceLevel.context.getDrawable(R.drawable.tag_support_service_level_bg)
                tvSupportServiceLevel.visibility = View.VISIBLE
            } ?: run {
                tvSupportServiceLevel.visibility = View.GONE
            }

            // Only state 1 counts as in progress. Any other value gets the ended label, the ended
            // background and grey text.
            val (statusText, statusBgRes) = if (activity.state == 1) {
                "进行中" to R.drawable.tag_status_bg
            } else {
                "已结束" to R.drawable.tag_ended_bg
            }
            tvStatus.text = statusText
            tvStatus.background = tvStatus.context.getDrawable(statusBgRes)
            tvStatus.setTextColor(if (activity.state == 1) Color.parseColor("#165DFF") else Color.parseColor(
                "#999999"
            ))
        }
    }

    /**
     * attachToParent is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemActivityBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ActivityViewHolder(binding)
    }

    override fun getItemCount() = activities.size
}
