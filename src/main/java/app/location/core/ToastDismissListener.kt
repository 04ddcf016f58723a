package app.location.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * When the fade ends, this detaches the toast from the content root and resets the owning
 * TopToast, which then no longer holds its activity as the current banner.
 */
class ToastDismissListener(val outer: TopToast, val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val rootView = outer.activity.findViewById<ViewGroup>(android.R.id.content)
        rootView.removeView(view)
        outer.showing = false
        outer.toastView = null
        if (TopToast.current === outer) TopToast.current = null
    }
}
