/*
 * Binds goods into grid cells, each with an image loaded by Glide, a name, a price and a sales
 * count. Each cell gets a click listener built from the adapter, the item and action code 12.
 */
package goods

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.activitydetail.MultiActionClickListener
import com.bumptech.glide.Glide
import com.tordadex.xmy_client.databinding.ItemShoppingMallBinding
import com.tordadex.xmy_client.entity.GoodsItem

/**
 * 商品网格适配器. A row click goes through MultiActionClickListener (action 12), which reads
 * onItemClick as a field.
 */
class GoodsAdapter : RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder>() {

    /**
     * A plain property with no custom setter, so assigning a new list does not refresh the
     * RecyclerView; callers notify afterwards.
     */
    var items: List<GoodsItem> = emptyList()

    @JvmField
    var onItemClick: ((GoodsItem) -> Unit)? = null

    class GoodsViewHolder(val binding: ItemShoppingMallBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        val binding = ItemShoppingMallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoodsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        val item = items[position]
        // Glide ties the request to the item view, and into() on a recycled ImageView replaces
        // that view's earlier request, so a slow image cannot land in a reused cell.
        Glide.with(holder.itemView).load(item.icon).into(holder.binding.ivProduct)
        holder.binding.tvTitle.text = item.commodityName
        // realPrice appears in its default string form after the currency sign.
        holder.binding.tvPrice.text = "￥${item.realPrice}"
        // A null sales value shows as 0 instead of "null".
        holder.binding.tvSalesVolume.text = "已售${item.sales ?: 0}"
        // A new listener is created on every bind, so a recycled cell always carries the item it
        // currently shows.
        holder.binding.root.setOnClickListener(MultiActionClickListener(this, item, 12))
    }
}
