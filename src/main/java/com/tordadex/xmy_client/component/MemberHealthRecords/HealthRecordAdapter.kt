/*
 * Shows health records grouped by date, and each row holds its own nested DetailRecordAdapter for
 * that record's assessDatas. Taps in any nested list are forwarded up to detailSelectListener, so
 * the screen needs only one listener for all rows. updateData swaps the whole list and redraws
 * every row.
 */
package com.tordadex.xmy_client.component.MemberHealthRecords

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordadex.xmy_client.databinding.ItemHealthRecordBinding
import app.weltelin.SpacingItemDecoration
import common.AssessData
import common.HealthRecord

class HealthRecordAdapter : RecyclerView.Adapter<HealthRecordAdapter.HealthRecordViewHolder>() {

    var records: List<HealthRecord> = emptyList()

    interface DetailSelectListener {

        fun onDetailSelected(detail: AssessData)
    }

    var detailSelectListener: DetailSelectListener? = null

    fun updateData(list: List<HealthRecord>) {
        records = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthRecordViewHolder {
        val binding = ItemHealthRecordBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HealthRecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HealthRecordViewHolder, position: Int) {
        // A null date becomes an empty string, so the row then shows only "日".
        val record = records[position]

        // yyyy-MM-dd -> yyyy年MM月dd日
        holder.binding.tvDate.text =
            "${(record.date ?: "").replaceFirst("-", "年", ignoreCase = true).replaceFirst("-", "月")}日"

        holder.detailAdapter.apply {
            // Null assessDatas gives an empty nested list; the full notify is needed because
            // assigning details does not notify.
            details = record.assessDatas ?: emptyList()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = records.size

    /**
     * Inner, so the forwarding listener can read this adapter's detailSelectListener; the nested
     * adapter, layout manager and decoration are created once per holder and reused on every bind.
     */
    inner class HealthRecordViewHolder(
        val binding: ItemHealthRecordBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        val detailAdapter = DetailRecordAdapter()

        init {
            binding.rvDetailRecord.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = detailAdapter

                // 8 dp converted to pixels and truncated: density 2.0 gives 16, density 1.5 gives
                // 12.
                val spacing = (8 * context.resources.displayMetrics.density).toInt()
                addItemDecoration(SpacingItemDecoration(spacing))
            }

            detailAdapter.detailClickListener = object : DetailRecordAdapter.DetailClickListener {
                override fun onDetailClick(detail: AssessData) {
                    this@HealthRecordAdapter.detailSelectListener?.onDetailSelected(detail)
                }
            }
        }
    }
}
