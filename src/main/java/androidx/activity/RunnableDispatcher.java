/*
 * Runs deferred UI actions for several screens through one Runnable, each instance bound to a
 * single target at construction. Cases 9 and 10 reapply state on a ScaleHolder or tab layout, 11
 * and 12 hide a location screen's loading overlay, and the default animates a showing TopToast
 * out.
 */
package androidx.activity;

import android.animation.ValueAnimator;
import android.view.View;

import app.click.ScaleHolder;
import app.location.core.AlphaUpdater;
import app.location.core.TopToast;
import app.location.core.ToastDismissListener;
import app.location.core.TranslationUpdater;

import com.tordadex.xmy_client.component.custom.CustomTabLayout;
import com.tordadex.xmy_client.component.location.AMapLocationActivity;
import com.tordadex.xmy_client.component.location.ShowLocationActivity;
import com.tordadex.xmy_client.databinding.ActivityLocationBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * One Runnable type serves many targets, and kind decides how target is cast and what runs. Kinds
 * other than 9 to 12 fall to the default branch, which casts to TopToast.
 */
public final class RunnableDispatcher implements Runnable {

    public final int kind;
    public final Object target;

    public RunnableDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 9:
                ((ScaleHolder) this.target).setActive(true);
                return;
            case 10:
                CustomTabLayout tabLayout = (CustomTabLayout) this.target;
                // Restyles the tab at the current selection index, passing true as the style flag.
                tabLayout.updateTabTextStyle(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true);
                return;
            case 11:
                AMapLocationActivity locationActivity = (AMapLocationActivity) this.target;
                ActivityLocationBinding activityLocationBinding = locationActivity.binding;
                // A null binding throws the uninitialized-property exception naming binding
                // instead of continuing.
                if (activityLocationBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // Visibility 0 is View.VISIBLE, so the overlay is hidden only while it still
                // shows; otherwise nothing happens.
                if (activityLocationBinding.mapLoadingOverlay.getVisibility() == 0) { locationActivity.hideLoadingOverlay(); return; } else { return; }
            case 12:
                ShowLocationActivity showLocationActivity = (ShowLocationActivity) this.target;
                // Unlike kind 11, this hides the overlay without checking its visibility first.
                showLocationActivity.hideLoadingOverlay();
                return;
            default:
                TopToast topToast = (TopToast) this.target;
                // A toast that is not showing, or has no view, is left untouched.
                if (topToast.getShowing()) {
                    View targetView = topToast.getToastView();
                    if (targetView != null) {
                        // Two 300 ms animators start together: one runs from 0 to -300 and the
                        // other from 1 to 0, each feeding its value to an updater bound to the
                        // toast view.
                        ValueAnimator translateAnimator = ValueAnimator.ofFloat(0.0f, -300.0f);
                        translateAnimator.setDuration(300L);
                        translateAnimator.addUpdateListener(new AlphaUpdater(targetView, 1));
                        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                        alphaAnimator.setDuration(300L);
                        alphaAnimator.addUpdateListener(new TranslationUpdater(targetView, 1));
                        // The end listener sits only on the 1-to-0 animator; both share one
                        // duration and start together, so it fires as the whole exit finishes.
                        alphaAnimator.addListener(new ToastDismissListener(topToast, targetView));
                        translateAnimator.start();
                        alphaAnimator.start();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
