/*
 * Shows a fixed list of image URLs as zoomable PhotoView items loaded by Glide. Each bound view
 * gets zoom limits and a PreviewPhotoTapListener that calls back into this adapter's
 * onTapListener. A tap on any photo therefore runs the same caller-supplied action, whatever its
 * position.
 */
package app.confirmorder.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.tordadex.xmy_client.R

class PreviewImageAdapter(
    private val images: List<String>,
    val onTapListener: () -> Unit
) : RecyclerView.Adapter<PreviewImageAdapter.PreviewImageViewHolder>() {

    class PreviewImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so item_preview_image must contain a PhotoView with this id.
         */
        val photoView: PhotoView = view.findViewById(R.id.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_preview_image, parent, false)
        return PreviewImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PreviewImageViewHolder, position: Int) {
        val imageUrl = images[position]
        
        // 使用Glide加载图片
        Glide.with(holder.photoView)
            .load(imageUrl)
            .into(holder.photoView)
        
        // 设置PhotoView属性
        holder.photoView.maximumScale = 5f
        // Maximum is set before medium because PhotoView requires medium to be below maximum, and
        // 3 is not below the default maximum of 3.
        holder.photoView.mediumScale = 3f
        
        // 设置单击监听
        holder.photoView.setOnPhotoTapListener(PreviewPhotoTapListener(this))
    }

    override fun getItemCount(): Int {
        return images.size
    }
}
