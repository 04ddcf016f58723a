package app.click

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.tordadex.xmy_client.component.location.AMapLocationActivity

/**
 * Every kind needs an AMapLocationActivity target, or the cast throws.
 */
class SheetAnimationListener(val target: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        when (kind) {
            // Kind 0 scaled a holder's view; its target type is not in the app and nothing
            // constructs kind 0.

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
