/*
 * Applies each animated float to the view: translationY when mode is 0, alpha otherwise. TopToast
 * always passes mode 0.
 */
package app.location.core

import android.animation.ValueAnimator
import android.view.View

class TranslationUpdater(val view: View, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (mode == 0) {
            // The cast throws for non-float animators.
            view.translationY = animation.animatedValue as Float
        } else {
            view.alpha = animation.animatedValue as Float
        }
    }
}
