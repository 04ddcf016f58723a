/*
 * Applies each animated float to the view: alpha when mode is 0, translationY otherwise.
 */
package app.location.core

import android.animation.ValueAnimator
import android.view.View

class AlphaUpdater(val view: View, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (mode == 0) {
            // The cast throws unless the animator produces Floats.
            view.alpha = animation.animatedValue as Float
        } else {
            view.translationY = animation.animatedValue as Float
        }
    }
}
