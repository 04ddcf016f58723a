/*
 * Shows a titled banner at the top of an activity's content view: it slides down from -300 px and
 * fades in over 300 ms, then 3 s later slides and fades out. The companion keeps the latest banner
 * in current, and a call for the same activity is dropped while that banner shows.
 * ToastDismissListener, attached to the exit fade, removes the view and clears showing and
 * current, which lets the next call through.
 */
package app.location.core

import android.animation.ValueAnimator
import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tordadex.xmy_client.R

class TopToast(val activity: Activity) {
    var toastView: View? = null
    var showing = false

    companion object {
        /** The banner shown last: while it shows, another one on the same screen is ignored. */
        internal var current: TopToast? = null

        fun show(activity: Activity, title: String?, message: String?) {
            Log.d("TopToast", "TopToast.show called with title: $title, message: $message")
            // Reuses current only for the same activity; a banner on another activity does not
            // block this call, which gets a fresh instance.
            val toast = current?.takeIf { it.activity === activity } ?: TopToast(activity)
            if (toast.showing) {
                Log.d("TopToast", "TopToast already showing, ignoring")
                return
            }
            if (activity.isFinishing || activity.isDestroyed) {
                Log.d("TopToast", "Activity is finishing or destroyed, cannot show TopToast")
                return
            }
            Log.d("TopToast", "Creating TopToast view")
            val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
            if (rootView == null) {
                Log.e("TopToast", "Root view is null, cannot show TopToast")
                return
            }
            // attachToRoot is false, so the root only supplies layout params and the addView call
            // below does the attaching.
            toast.toastView = LayoutInflater.from(activity).inflate(R.layout.custom_top_toast, rootView, false)
            val tvTitle = toast.toastView?.findViewById<TextView>(R.id.tv_title)
            val tvMessage = toast.toastView?.findViewById<TextView>(R.id.tv_message)
            tvTitle?.text = title
            tvMessage?.text = message
            // Starts at the entry animators' first values, so the view is already hidden when it
            // is first drawn.
            toast.toastView?.translationY = -300f
            toast.toastView?.alpha = 0f

            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Looks up the platform status bar height by name; an id of 0 means it was not found,
            // which gives topMargin 0.
            val statusBarHeightResId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            params.topMargin = if (statusBarHeightResId > 0) {
                activity.resources.getDimensionPixelSize(statusBarHeightResId)
            } else {
                0
            }
            val horizontalMargin = activity.resources.getDimensionPixelSize(R.dimen.d16)
            params.leftMargin = horizontalMargin
            params.rightMargin = horizontalMargin

            Log.d("TopToast", "Adding TopToast to root view with topMargin: ${params.topMargin}")
            rootView.addView(toast.toastView, params)
            // Stays true until the exit fade ends, about 3.3 s later, so calls for this activity
            // in that window return early.
            toast.showing = true
            current = toast

            toast.toastView?.let { view ->
                val translationAnimator = ValueAnimator.ofFloat(-300f, 0f).apply {
                    duration = 300L
                    addUpdateListener(TranslationUpdater(view, 0))
                }
                val alphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 300L
                    addUpdateListener(AlphaUpdater(view, 0))
                }
                translationAnimator.start()
                alphaAnimator.start()
                // The delay counts from posting, just after the 300 ms entry starts, so the banner
                // rests fully shown for about 2.7 s.
                view.postDelayed({
                    val dismissTranslate = ValueAnimator.ofFloat(0f, -300f).apply {
                        duration = 300L
                        addUpdateListener(TranslationUpdater(view, 0))
                    }
                    val dismissAlpha = ValueAnimator.ofFloat(1f, 0f).apply {
                        duration = 300L
                        addUpdateListener(AlphaUpdater(view, 0))
                        // Only the fade carries the dismiss listener; both exit animators last 300
                        // ms, so removal comes as the slide also ends.
                        addListener(ToastDismissListener(toast, view))
                    }
                    dismissTranslate.start()
                    dismissAlpha.start()
                }, 3000L)
            }
        }
    }
}
