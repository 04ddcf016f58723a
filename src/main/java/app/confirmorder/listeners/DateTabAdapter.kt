/*
 * Builds a fixed list of 30 consecutive days, starting two days after the adapter is created, and
 * binds each day as a tab showing the two-digit day of month and the Chinese short weekday name.
 * One shared selectedIndex marks the highlighted tab. A tap moves that index, rebinds the old and
 * new rows so their selected state updates, and then passes the chosen Calendar to onDateSelected.
 */
package app.confirmorder.listeners

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tordadex.xmy_client.databinding.ItemDateTabBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateTabAdapter : RecyclerView.Adapter<DateTabAdapter.DateTabViewHolder>() {

    /**
     * Filled once in init. Each entry is its own Calendar copy, so changing one does not shift the
     * others.
     */
    val dates = mutableListOf<Calendar>()
    /**
     * Starts at 0, so the first day (two days ahead) is highlighted before any tap.
     */
    var selectedIndex = 0
    // 回调，用于传递选择的年月日
    var onDateSelected: ((Calendar) -> Unit)? = null


    init {
        // 初始化未来30天（跳过今天明天，从后天开始）
        val today = Calendar.getInstance()
        // 直接从后天开始，跳过今天和明天
        today.add(Calendar.DAY_OF_MONTH, 2) // 后天
        
        repeat(30) {
            // The clone is needed because today is changed by the next add, and adding the same
            // instance would leave 30 references to one date. The add rolls the month over: if the
            // adapter is built on January 31st, the first entry is February 2nd.
            dates.add(today.clone() as Calendar)
            today.add(Calendar.DAY_OF_MONTH, 1)
        }
    }


    class DateTabViewHolder(val binding: ItemDateTabBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateTabViewHolder {
        val binding = ItemDateTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DateTabViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DateTabViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val calendar = dates[position]
        val isSelected = position == selectedIndex
        // %02d pads single digits, so the 5th shows as 05.
        holder.binding.tvDate.text = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH))
        
        // 星期格式，如：周五、周六等
        val dateFormat = SimpleDateFormat("E", Locale.CHINA)
        holder.binding.tvWeek.text = dateFormat.format(calendar.time)
        
        // Selection is set on the root and both texts so each view can style itself by selected
        // state.
        holder.binding.root.isSelected = isSelected
        holder.binding.tvDate.isSelected = isSelected
        holder.binding.tvWeek.isSelected = isSelected

        holder.itemView.setOnClickListener {
            val previousSelected = selectedIndex
            // The index is read from the holder when the click happens, not from the position
            // captured at bind time.
            selectedIndex = holder.adapterPosition
            // Both the old and new rows are refreshed so the old one loses its highlight. Tapping
            // the tab that is already selected refreshes the same row twice.
            notifyItemChanged(previousSelected)
            notifyItemChanged(selectedIndex)
            
            // 触发回调，传递选择的年月日
            onDateSelected?.invoke(dates[selectedIndex])
        }
    }

    override fun getItemCount(): Int = dates.size
}
