package app.click

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.tordadex.xmy_client.component.location.AMapLocationActivity

/**
 * kind 0 needs a ScaleHolder target; any other kind needs an AMapLocationActivity, or the cast
 * throws.
 */
class SheetAnimationListener(val target: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        when (kind) {
            // Scales the holder's view uniformly by the animated value
            0 -> {
                val holder = target as ScaleHolder
                val s = it.animatedValue as Float
                holder.view.scaleX = s
                holder.view.scaleY = s
            }

            // Splits the vertical space between the map and the bottom sheet by weight
            else -> {
                val activity = target as AMapLocationActivity
                val ratio = it.animatedValue as Float

                val mapLp = activity.binding.mapContainer.layoutParams as ConstraintLayout.LayoutParams
                val sheetLp = activity.binding.bottomSheet.layoutParams as ConstraintLayout.LayoutParams

                // Height 0 is match-constraint, which vertical weights need to take effect.
                mapLp.height = 0
                mapLp.verticalWeight = ratio
                sheetLp.height = 0
                // Weights sum to 1, so ratio 0.3 gives the map 30% and the sheet 70%.
                sheetLp.verticalWeight = 1f - ratio

                // Reassigning the params requests a new layout; editing fields alone would not.
                activity.binding.mapContainer.layoutParams = mapLp
                activity.binding.bottomSheet.layoutParams = sheetLp
            }
        }
    }
}
