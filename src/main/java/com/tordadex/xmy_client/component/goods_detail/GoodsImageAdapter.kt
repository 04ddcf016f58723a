/*
 * Binds each banner page to one image URL string, loading it with Glide into the holder's image
 * view, scoped to that item view.
 */
package com.tordadex.xmy_client.component.goods_detail

import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

internal class GoodsImageAdapter(data: List<String>) : BannerImageAdapter<String>(data) {
    override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
        Glide.with(holder.itemView)
            .load(data)
            .into(holder.imageView)
    }
}
