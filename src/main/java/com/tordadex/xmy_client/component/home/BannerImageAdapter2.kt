/*
 * Shows a list of drawable resource ids as full-size, centre-cropped images in a banner built on
 * the com.youth.banner adapter. Each holder is a bare ImageView created in code rather than
 * inflated. Glide loads the id into it, and a tap passes the bound position to the optional
 * listener.
 */
package com.tordadex.xmy_client.component.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter2(dataList: List<Int>) :
    BannerAdapter<Int, BannerImageAdapter2.BannerViewHolder>(dataList) {

    var listener: OnBannerClickListener? = null

    interface OnBannerClickListener {
        fun onBannerClick(position: Int)
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder always passes an ImageView.
         */
        val imageView: ImageView = view as ImageView
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return BannerViewHolder(imageView)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: Int,
        position: Int,
        size: Int
    ) {
        Glide.with(holder.imageView)
            .load(data)
            .into(holder.imageView)
        
        // The listener is looked up at tap time, so it can be assigned after the banner is bound.
        holder.itemView.setOnClickListener { listener?.onBannerClick(position) }
    }
}
