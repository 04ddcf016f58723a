/*
 * Shows service orders as RecyclerView rows. setItems replaces the whole backing list and redraws
 * every row. onCreateViewHolder inflates one item layout per row, and onBindViewHolder fills it
 * in. Binding copies the order's store name, service name and total price into the row. It picks a
 * type label, a background and a progress label from the order's serviceType, serviceState and
 * orderState codes. It loads the type icon with Glide and attaches a click listener built from
 * this row's holder, context and order.
 */
package app.serviceorder.listener

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ItemServiceOrderBinding
import com.tordadex.xmy_client.entity.ServiceOrderDetail

/**
 * 服务订单列表适配器
 */
class ServiceOrdersAdapter : RecyclerView.Adapter<ServiceOrdersAdapter.ServiceOrderViewHolder>() {
    
    /**
     * Public and mutable; code that edits it directly must notify the adapter itself, since only
     * setItems calls notifyDataSetChanged.
     */
    val items = ArrayList<ServiceOrderDetail>()

    /**
     * Copies the elements into items, then does a full refresh with no diffing, so every visible
     * row is rebound.
     */
    fun setItems(list: List<ServiceOrderDetail>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * viewType is ignored, so all rows share one layout; attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceOrderViewHolder {
        val binding = ItemServiceOrderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ServiceOrderViewHolder(binding)
    }

    /**
     * position indexes items directly and is kept in range by getItemCount returning items.size.
     */
    override fun onBindViewHolder(holder: ServiceOrderViewHolder, position: Int) {
        val order = items[position]
        
        // 设置服务方式
        val serviceTypeText = when (order.serviceType) {
            // Only serviceType 1 gets the collective text, and every other value takes the else
            // branch; the background below uses the same split.
            1 -> "集体服务"
            else -> "入户服务"
        }
        holder.binding.tvServiceType.text = serviceTypeText
        
        // 设置服务方式样式
        when (order.serviceType) {
            1 -> holder.binding.tvServiceType.setBackgroundResource(R.drawable.bg_collective_service_type)
            else -> holder.binding.tvServiceType.setBackgroundResource(R.drawable.bg_home_service_type)
        }
        
        // 设置售卖门店名称
        holder.binding.tvStoreName.text = order.storeName ?: ""
        
        // 设置服务名称
        holder.binding.tvServiceName.text = order.orderTypeName ?: ""
        
        // 设置实付价格
        holder.binding.tvActualPrice.text = "合计￥${order.totalFare}"
        
        // 设置订单进度
        Log.d("ServiceOrdersAdapter", "订单号: ${order.orderNo}, serviceState: ${order.serviceState}, orderState: ${order.orderState}, serviceType: ${order.serviceType}")
        // Branches are tried in order and the first match wins. For example, serviceState 3 with
        // orderState 4 shows the completed label, because the serviceState checks come before the
        // refund check. Each branch sets VISIBLE explicitly, because a recycled holder may still
        // be GONE from an earlier row that matched nothing.
        when {
            // serviceState 1 is skipped when orderState is 4, 1 or 99, so such orders fall through
            // to the matching orderState branch below.
            order.serviceState == 1 && order.orderState != 4 && order.orderState != 1 && order.orderState != 99 -> {
                holder.binding.tvOrderProgress.text = "已付款"
                holder.binding.tvOrderProgress.visibility = android.view.View.VISIBLE
            }
            // serviceState codes 2, 11 and 12 all share one label.
            order.serviceState == 2 || order.serviceState == 11 || order.serviceState == 12 -> {
                holder.binding.tvOrderProgress.text = "已预约"
                holder.binding.tvOrderProgress.visibility = android.view.View.VISIBLE
            }
            order.serviceState == 3 -> {
                holder.binding.tvOrderProgress.text = "已完成"
                holder.binding.tvOrderProgress.visibility = android.view.View.VISIBLE
            }
            order.orderState == 4 -> {
                holder.binding.tvOrderProgress.text = "已退款"
                holder.binding.tvOrderProgress.visibility = android.view.View.VISIBLE
            }
            order.orderState == 1 -> {
                holder.binding.tvOrderProgress.text = "待支付"
                holder.binding.tvOrderProgress.visibility = android.view.View.VISIBLE
            }
            order.orderState == 99 -> {
                holder.binding.tvOrderProgress.text = "已取消"
                holder.binding.tvOrderProgress.visibility = android.view.View.VISIBLE
            }
            else -> holder.binding.tvOrderProgress.visibility = android.view.View.GONE
        }
        
        // 设置服务类型图标
        val orderTypeIcon = order.orderTypeIcon
        // A null or empty icon URL clears any pending Glide load and sets the default image directly. Glide uses
        // that same image as placeholder and on load error.
        if (orderTypeIcon != null && orderTypeIcon.isNotEmpty()) {
            // into() on the same ImageView replaces any earlier request for it, so a recycled row
            // does not end up showing a previous row's icon.
            Glide.with(holder.binding.root.context)
                .load(orderTypeIcon)
                .apply(RequestOptions()
                    .placeholder(R.mipmap.mall_avatar)
                    .error(R.mipmap.mall_avatar))
                .into(holder.binding.ivServiceTypeIcon)
        } else {
            // 使用默认头像
            Glide.with(holder.binding.root.context).clear(holder.binding.ivServiceTypeIcon)
            holder.binding.ivServiceTypeIcon.setImageResource(R.mipmap.mall_avatar)
        }
        
        val context = holder.binding.root.context

        // A new listener is made on every bind, so a recycled row's click refers to the order
        // bound last.
        holder.binding.tvQueryDetail.setOnClickListener(ServiceOrderClickListener(holder, context, order))
    }

    override fun getItemCount(): Int = items.size

    /**
     * Holds the generated binding, so binding code reaches the row's views without lookups.
     */
    class ServiceOrderViewHolder(val binding: ItemServiceOrderBinding) : RecyclerView.ViewHolder(binding.root)
}
