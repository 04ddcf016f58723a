/*
 * Shows ShoppingMallOrder items as order rows, and ListAdapter diffs each submitted list through
 * ShoppingMallOrderDiffCallback so that only changed rows are rebound. Each bind fills in the
 * creation time, the name and the paid amount, picks a progress label from orderState and
 * orderInfo, and loads or clears the icon with Glide. It then attaches two click listeners that
 * pass the bound order to the two optional callbacks. Those callbacks are read when the click
 * happens, so setting them after the rows are bound still takes effect.
 */
package evronor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tordadex.xmy_client.databinding.ItemShoppingMallOrderBinding
import com.tordadex.xmy_client.entity.ShoppingMallOrder

/**
 * 销售单列表Adapter
 */
class EvroNorAdapter : ListAdapter<ShoppingMallOrder, EvroNorAdapter.ShoppingMallOrderViewHolder>(
    ShoppingMallOrderDiffCallback()
) {

    /**
     * Keeps the generated binding so that onBindViewHolder can reach each view without a lookup.
     */
    class ShoppingMallOrderViewHolder(val binding: ItemShoppingMallOrderBinding) : RecyclerView.ViewHolder(binding.root)

    //查询订单详情响应
    var onQueryDetailClickListener: ((ShoppingMallOrder) -> Unit)? = null

    //订单点击监听 (read as a field by the Java click dispatchers)
    @JvmField
    var onOrderClick: ((ShoppingMallOrder) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingMallOrderViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, and parent is passed
        // so the layout params resolve.
        val binding = ItemShoppingMallOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShoppingMallOrderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ShoppingMallOrderViewHolder, position: Int) {
        val order = getItem(position)
        holder.binding.tvOrderCreateTime.text = order.createTimeStr
        holder.binding.tvGoodsName.text = order.mallName
        // The amount goes in as its string form after the prefix with no formatting, so a value of
        // 12.5 shows as 实付￥12.5.
        holder.binding.tvGoodsPrice.text = "实付￥${order.actualFare}"

        // These four cases set a label; any other state clears it. State 3 counts as complete only when orderInfo is 4.
        when {
            order.orderState == 99 -> {
                //已取消
                holder.binding.tvOrderProgress.text = "已取消"
            }
            order.orderState == 1 -> {
                //待支付
                holder.binding.tvOrderProgress.text = "待支付"
            }
            order.orderState == 2 -> {
                //待取货
                holder.binding.tvOrderProgress.text = "待取货"
            }
            order.orderState == 3 && order.orderInfo == 4 -> {
                //已完成
                holder.binding.tvOrderProgress.text = "已完成"
            }
            else -> {
                // Rows are recycled, so without this reset a reused row would keep the label of
                // the order it showed before.
                holder.binding.tvOrderProgress.text = ""
            }
        }

        // A null or empty icon clears the image instead of loading.
        if (!order.mallIcon.isNullOrEmpty()) {
            Glide.with(holder.binding.ivServiceTypeIcon).load(order.mallIcon).into(holder.binding.ivServiceTypeIcon)
        } else {
            // Clearing also cancels any load still pending on this recycled view, so an icon from
            // an earlier order cannot arrive here later.
            Glide.with(holder.binding.ivServiceTypeIcon).clear(holder.binding.ivServiceTypeIcon)
        }

        // Both listeners are set again on every bind, so each one captures the current order and
        // never reports an earlier item.
        holder.itemView.setOnClickListener {
            this.onOrderClick?.invoke(order)
        }
        holder.binding.tvQueryDetail.setOnClickListener {
            this.onQueryDetailClickListener?.invoke(order)
        }
    }

    /**
     * DiffCallback
     */
    class ShoppingMallOrderDiffCallback : DiffUtil.ItemCallback<ShoppingMallOrder>() {
        /**
         * Row identity depends on id alone, so a new object with the same id keeps its row and
         * only the contents check decides whether it is rebound.
         */
        override fun areItemsTheSame(oldItem: ShoppingMallOrder, newItem: ShoppingMallOrder): Boolean = oldItem.id == newItem.id

        /**
         * Uses the equals of ShoppingMallOrder, and a false result makes the row rebind.
         */
        override fun areContentsTheSame(oldItem: ShoppingMallOrder, newItem: ShoppingMallOrder): Boolean = oldItem == newItem
    }

}
