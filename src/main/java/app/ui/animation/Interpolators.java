/*
 * Provides one shared quintic ease-out Interpolator, created once when the class loads and reached
 * through QUINT_EASE_OUT.
 */
package app.ui.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class Interpolators {
    public static final QuintEaseOutInterpolator QUINT_EASE_OUT;

    static {
        new LinearInterpolator();
        new FastOutSlowInInterpolator();
        new FastOutLinearInInterpolator();
        new LinearOutSlowInInterpolator();
        new DecelerateInterpolator();
        new AccelerateInterpolator();
        new AccelerateDecelerateInterpolator();
        QUINT_EASE_OUT = new QuintEaseOutInterpolator();
    }

    public static final class QuintEaseOutInterpolator implements Interpolator {
        // (f - 1)^5 + 1
        @Override
        public final float getInterpolation(float f) {
            // Shifting f down by 1 makes the curve rise fast and flatten near the end. For
            // example, f = 0.5 gives (-0.5)^5 + 1 = 0.96875, f = 0 gives 0 and f = 1 gives 1.
            float f2 = f - 1.0f;
            return (f2 * f2 * f2 * f2 * f2) + 1.0f;
        }
    }
}
