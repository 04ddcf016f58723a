/*
 * Blends two nine-value image matrices by the animator's current value on every frame, then sets
 * the result as the crop view's matrix and redraws it.
 */
package app.avatar

import android.animation.ValueAnimator
import android.graphics.Matrix

import com.tordadex.xmy_client.component.change_avatar.CropImageView

class CropAnimationUpdateListener(
    private val fromValues: FloatArray,
    private val toValues: FloatArray,
    private val view: CropImageView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        val values = FloatArray(9)
        for (i in 0..8) {
            // Progress 0 gives fromValues and 1 gives toValues; from 1 and to 3 at 0.5 gives 2.
            values[i] = fromValues[i] + (toValues[i] - fromValues[i]) * progress
        }
        val m = Matrix()
        m.setValues(values)
        view.imageMatrix = m
        view.invalidate()
    }
}
