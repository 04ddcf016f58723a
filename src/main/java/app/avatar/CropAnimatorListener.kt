/*
 * Clears the crop view's animating flag once its animation ends or is cancelled, so both ways of
 * stopping reset it; start and repeat do nothing.
 */
package app.avatar

import android.animation.Animator

import com.tordadex.xmy_client.component.change_avatar.CropImageView

class CropAnimatorListener(private val view: CropImageView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        view.animating = false
    }
    override fun onAnimationCancel(animation: Animator) {
        view.animating = false
    }
    override fun onAnimationRepeat(animation: Animator) {}
}
