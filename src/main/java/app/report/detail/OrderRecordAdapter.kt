/*
 * Shows a list of DetailReportData records in a RecyclerView, using a report mode passed to
 * setData. setData replaces the list and the mode together and redraws every row. When a row is
 * bound, mode 2 labels it as an activity report and mode 3 derives the label from the record's
 * type. Both modes fill the vital-sign fields and show "--" for a null value.
 */
package app.report.detail

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tordadex.xmy_client.databinding.ItemOrderRecordBinding
import com.tordadex.xmy_client.entity.DetailReportData

/**
 * 服务记录数据适配器
 */
class OrderRecordAdapter : RecyclerView.Adapter<OrderRecordAdapter.OrderRecordViewHolder>() {
    
    var records = listOf<DetailReportData>()
    
    /**
     * Stays -1 until setData is called; a mode other than 2 or 3 leaves a row's text views unset.
     */
    var viewType: Int = -1

    fun setData(list: List<DetailReportData>, type: Int) {
        records = list
        viewType = type
        // The whole list is swapped, so every row is rebound rather than diffed.
        notifyDataSetChanged()
    }
    
    class OrderRecordViewHolder(val binding: ItemOrderRecordBinding) : RecyclerView.ViewHolder(binding.root)
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderRecordViewHolder {
        // 添加调试日志
        android.util.Log.d("OrderRecordAdapter", "创建ViewHolder")
        val binding = ItemOrderRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderRecordViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: OrderRecordViewHolder, position: Int) {
        // 添加调试日志
        android.util.Log.d("OrderRecordAdapter", "绑定数据 position: $position")
        val r = records[position]
        
        // 添加调试日志
        android.util.Log.d("OrderRecordAdapter", "传过来的类型为: ${this@OrderRecordAdapter.viewType}")
        // 根据不同的类型设置不同的内容
        when (this@OrderRecordAdapter.viewType) {
            // This checks the adapter's mode, not RecyclerView's item view type, which stays the
            // default because getItemViewType is not overridden.
            2 -> {
                // 活动报告只显示固定的类型名称
                holder.binding.tvType.text = "活动报告"
            }
            // For example, a record with type 2 is labelled 评估报告, and one with type 5 falls
            // through to 其他报告.
            3 -> {
                // 根据type字段设置具体的报告类型
                val reportType = when (r.type) {
                    1 -> "浴前报告"
                    2 -> "评估报告"
                    3 -> "浴后报告"
                    else -> "其他报告"
                }
                holder.binding.tvType.text = reportType
            }
        }
        
        // 类型为2或3时显示详细数据
        when (this@OrderRecordAdapter.viewType) {
            2, 3 -> {
                // 显示详细数据
                holder.binding.tvBloodPressureValue.text = r.leftBloodPressure ?: "--"
                holder.binding.tvTemperatureValue.text = r.temperature ?: "--"
                holder.binding.tvHeartRateValue.text = r.pulse ?: "--"
                holder.binding.tvBreatheValue.text = r.breathe ?: "--"
                holder.binding.tvSpoValue.text = r.spo ?: "--"
            }
        }
    }
    
    override fun getItemCount(): Int = records.size
}
