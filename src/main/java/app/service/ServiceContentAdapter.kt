/*
 * Shows a list of services in a RecyclerView, inflating one item layout per row and loading each
 * image with Glide. Taps on a row or on its select button are reported through onItemClick.
 * setItems replaces the whole list.
 */
package app.service

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import com.tordadex.xmy_client.R

/**
 * 服务内容适配器
 */
class ServiceContentAdapter : RecyclerView.Adapter<ServiceContentAdapter.ServiceContentViewHolder>() {

    private var items: List<ServiceContent> = emptyList()
    var onItemClick: ((ServiceContent) -> Unit)? = null

    /**
     * Replaces the list and redraws every row, since no per-item change is computed.
     */
    fun setItems(items: List<ServiceContent>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceContentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_service_content, parent, false)
        return ServiceContentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ServiceContentViewHolder, position: Int) {
        val item = items[position]
        // The callback is read at bind time, so a callback set later reaches only rows bound after
        // it.
        val clickListener = onItemClick
        Glide.with(holder.itemView.context)
            .load(item.imageUrl)
            .into(holder.image)

        holder.title.text = item.title
        holder.description.text = item.description
        // Whole prices drop the decimal, so 30.0 shows as ¥30 while 29.5 stays ¥29.5.
        holder.price.text = if (item.price == item.price.toInt().toDouble()) {
            "¥${item.price.toInt()}"
        } else {
            "¥${item.price}"
        }

        // One listener serves both the row and the button, so either tap reports the same item.
        View.OnClickListener { clickListener?.invoke(item) }.apply {
            holder.itemView.setOnClickListener(this)
            holder.selectButton.setOnClickListener(this)
        }
    }

    override fun getItemCount(): Int = items.size

    class ServiceContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.iv_service)
        val title: TextView = itemView.findViewById(R.id.tv_title)
        val description: TextView = itemView.findViewById(R.id.tv_description)
        val price: TextView = itemView.findViewById(R.id.tv_price)
        val selectButton: TextView = itemView.findViewById(R.id.btn_select)
    }
}
