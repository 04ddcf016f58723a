/*
 * Renders one row per AssessData in a nested list. onBindViewHolder uses detail.type to pick the
 * title, the label pair, the background and whether the extra year and score views show. It also
 * routes a tap on the detail icon to detailClickListener. Each bind reads details by index, so
 * whoever replaces that list must call a notify method afterwards, because this class does not
 * notify on its own.
 */
package com.tordadex.xmy_client.component.MemberHealthRecords

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ItemDetailRecordBinding
import common.AssessData

class DetailRecordAdapter : RecyclerView.Adapter<DetailRecordAdapter.DetailViewHolder>() {

    /**
     * Plain property with no change notification; assign it and then notify, as
     * HealthRecordAdapter does on each bind.
     */
    var details: List<AssessData> = emptyList()

    interface DetailClickListener {

        fun onDetailClick(detail: AssessData)
    }

    var detailClickListener: DetailClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val binding = ItemDetailRecordBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val detail = details[position]
        // Any type outside 1..3 falls to the else arm; for example type 4 gets the "其他" title,
        // then the type-1 labels and background below, with the year and score views hidden.
        val (title, value) = when (detail.type) {
            1 -> "身体报告" to detail.data1.toString()
            2 -> "活动报告" to detail.data1.toString()
            3 -> "订单报告" to detail.data1.toString()
            else -> "其他" to detail.data1
        }
        holder.binding.tvTime.text = detail.createTime
        holder.binding.tvTitle.text = title
        holder.binding.tvValue.text = value
        if (detail.type == 3) {
            holder.binding.tvItem2.text = "血压"
            holder.binding.tvItem3.text = "体温"
            holder.binding.llTypeColor.setBackgroundResource(R.drawable.bg_health_record_type3)
        } else if (detail.type == 2) {
            holder.binding.tvItem2.text = "血压"
            holder.binding.tvItem3.text = "体温"
            holder.binding.llTypeColor.setBackgroundResource(R.drawable.bg_health_record_type2)
        } else {
            holder.binding.tvItem2.text = "评分"
            holder.binding.tvItem3.text = "体龄"
            holder.binding.llTypeColor.setBackgroundResource(R.drawable.bg_health_record_type1)
        }
        // Only type 1 shows tvYear and tvScore; both branches set visibility, so a recycled holder
        // never keeps the previous row's state.
        if (detail.type == 1) {
            holder.binding.tvExtraValue.text = detail.data2.toString()
            holder.binding.tvYear.visibility = View.VISIBLE
            holder.binding.tvScore.visibility = View.VISIBLE
        } else {
            holder.binding.tvExtraValue.text = detail.data2
            holder.binding.tvYear.visibility = View.GONE
            holder.binding.tvScore.visibility = View.GONE
        }
        // Each bind sets a new listener, replacing the one left from the row this holder showed
        // before; detailClickListener is read when the tap happens, so while it is null a tap does
        // nothing.
        holder.binding.ivDetailRecord.setOnClickListener(
            ClickDispatcher({ detailClickListener?.onDetailClick(detail) }, 3)
        )
    }

    override fun getItemCount(): Int = details.size

    class DetailViewHolder(
        val binding: ItemDetailRecordBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
