/*
 * Binds a list of StoreInfo records to store rows in a RecyclerView. Each row shows the store
 * photo, type badge, name, distance, opening hours and the service modes the store offers, and
 * passes taps to onItemClick. The caller sets stores and onItemClick, and the adapter only reads
 * them; getItemCount follows the size of stores.
 */
package choosestore

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ItemStoreBinding
import com.tordadex.xmy_client.entity.StoreInfo

class ChooseStoreAdapter : RecyclerView.Adapter<ChooseStoreAdapter.ViewHolder>() {

    var stores: List<StoreInfo> = listOf()                    // 数据源

    /**
     * This is read when a row is tapped, so a callback set after binding still reaches rows that
     * are already bound.
     */
    var onItemClick: ((StoreInfo) -> Unit)? = null             // item点击回调

    inner class ViewHolder(val binding: ItemStoreBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: StoreInfo?) {
            binding.apply {
                data?.also { store ->

                    Log.d("ChooseStoreAdapter", "对应的门店图片资源为: ${store.storeIcon}")

                    // The placeholder shows while the image loads and stays if loading fails.
                    Glide.with(itemView.context)
                        .load(store.storeIcon)
                        .placeholder(R.mipmap.placeholder)
                        .error(R.mipmap.placeholder)
                        .into(ivStorePhoto)

                    // Only storeType 1 and 2 set the badge; any other value leaves the text and
                    // background from the row's previous binding.
                    if (store.storeType == 1) {
                        tvStoreType.text = "品牌直营"
                        tvStoreType.setBackgroundResource(R.drawable.store_brand_direct_bg)
                    } else if (store.storeType == 2) {
                        tvStoreType.text = "加盟商"
                        tvStoreType.setBackgroundResource(R.drawable.store_franchisee_bg)
                    }


                    tvStoreName.text = store.storeName

                    // The distance is shown as given, plus a suffix; for example "1.2" becomes
                    // 距离1.2km.
                    tvDistance.text = "距离${store.distanceStr}km"

                    // A null start or end time becomes empty, so if both are null the row shows
                    // just "-".
                    tvOpeningHours.text = "${store.businessStartTimeStr ?: ""}-${store.businessEndTimeStr ?: ""}"

                    // A serviceType outside 1 to 3 keeps the tag visibility from the previous
                    // binding.
                    if (store.serviceType == 1) {//到店
                        tvToStore.isVisible = true
                        tvGoHomeService.isVisible = false
                    }  else if (store.serviceType == 2) {// 上门
                        tvToStore.isVisible = false
                        tvGoHomeService.isVisible = true
                    } else if (store.serviceType == 3) {//全都支持
                        tvToStore.isVisible = true
                        tvGoHomeService.isVisible = true
                    }

                    root.setOnClickListener {
                        onItemClick?.invoke(store)
                    }
                }


            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(ItemStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * getOrNull gives null for a position outside stores, and bind then changes nothing.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(stores.getOrNull(position))

    override fun getItemCount(): Int = stores.count()
}
