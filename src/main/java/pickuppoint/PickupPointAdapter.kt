/*
 * Shows NearbyStore rows from the stores property without diffing. The row count is read from
 * stores.size, so a caller that replaces stores must notify the adapter itself. Each bind loads
 * the photo with a placeholder, sets the name and address, colours the distance text in two parts
 * and sends a row click to onStoreClick.
 */
package pickuppoint

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ItemPickupPointBinding
import com.tordadex.xmy_client.entity.NearbyStore

/**
 * 商店适配器
 */
class PickupPointAdapter : RecyclerView.Adapter<PickupPointAdapter.PickupPointViewHolder>() {

    //商户列表
    var stores: List<NearbyStore> = emptyList()

    //商户点击事件 (ClickHandler reads it as a field)
    @JvmField
    var onStoreClick: ((NearbyStore) -> Unit)? = null

    /**
     * ViewHolder
     */
    class PickupPointViewHolder(val binding: ItemPickupPointBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    override fun getItemCount(): Int = stores.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickupPointViewHolder {
        val binding = ItemPickupPointBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PickupPointViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PickupPointViewHolder, position: Int) {
        // A position outside the list gives null, and the bind then leaves the row untouched
        // instead of throwing.
        val store = if (position < 0 || position >= stores.size) {
            null
        } else {
            stores[position]
        }
        store?.run item@{
            holder.binding.run {
                // The same placeholder shows while the photo loads and stays if the load fails.
                Glide.with(holder.itemView.context)
                    .load(this@item.storeIcon)
                    .placeholder(R.mipmap.placeholder)
                    .error(R.mipmap.placeholder)
                    .into(this.ivStorePhoto)
                this.tvStoreName.text = this@item.storeName
                this.tvAddress.text = this@item.address
                // For example, a distanceStr of 1.2 gives 距离1.2km, which is seven characters long.
                val distance = "距离${this@item.distanceStr}km"
                val span = SpannableString(distance)
                // Characters 0 to 2, the 距离 prefix, are dark, and the rest up to the end, such as
                // 1.2km at indices 2 to 7, are red.
                span.setSpan(ForegroundColorSpan(Color.parseColor("#1D2129")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.setSpan(ForegroundColorSpan(Color.parseColor("#F53F3F")), 2, distance.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.tvDistance.text = span
                // The listener captures the bound store and reads onStoreClick when the click
                // happens.
                this.root.setOnClickListener { this@PickupPointAdapter.onStoreClick?.invoke(this@item) }
                // The select marker is hidden on every row in this adapter.
                this.tvSelect.visibility = View.GONE
            }
        }
    }

}
