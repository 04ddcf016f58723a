/*
 * Passes every tap on a photo to its adapter's onTapListener and ignores the view and tap
 * coordinates.
 */
package app.confirmorder.listeners

import android.widget.ImageView
import com.github.chrisbanes.photoview.OnPhotoTapListener

class PreviewPhotoTapListener(private val adapter: PreviewImageAdapter): OnPhotoTapListener {
    override fun onPhotoTap(view: ImageView, x: Float, y: Float) {
            adapter.onTapListener.invoke()
        }
}
