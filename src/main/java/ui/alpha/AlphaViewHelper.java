/*
 * Computes and applies a view's alpha from its pressed and enabled state. The target is held
 * through a WeakReference, so every method returns without effect once the view has been
 * collected. The 0.5 defaults are replaced in the constructor by the theme's qmui_alpha_pressed
 * and qmui_alpha_disabled values.
 */
package ui.alpha;

import android.view.View;

import com.tordadex.xmy_client.R;

import java.lang.ref.WeakReference;

import util.ResHelper;

public final class AlphaViewHelper {

    public boolean changeAlphaWhenPress = true;
    public boolean changeAlphaWhenDisable = true;
    public float alphaPressed = 0.5f;
    public float alphaDisabled = 0.5f;//可点击状态改变后的透明度
    public WeakReference<View> targetView;

    public AlphaViewHelper(View target) {
        this.targetView = new WeakReference<>(target);
        alphaPressed = ResHelper.getAttrFloat(target.getContext(), R.attr.qmui_alpha_pressed);
        alphaDisabled = ResHelper.getAttrFloat(target.getContext(), R.attr.qmui_alpha_disabled);
    }

    public final void applyPressedState(View originView, boolean pressed) {
        View target = targetView.get();
        if (target == null)
            return;

        // A disabled origin never shows the pressed alpha, and if changeAlphaWhenDisable is false
        // its current alpha is left as it is. The pressed alpha also requires the origin to be
        // clickable.
        if (originView.isEnabled()) {
            float alpha = 1f;
            if (changeAlphaWhenPress && pressed && originView.isClickable()) {
                alpha = alphaPressed;
            }
            target.setAlpha(alpha);
        } else if (changeAlphaWhenDisable) {
            target.setAlpha(alphaDisabled);
        }
    }

    public final void applyEnabledState(View originView, boolean enabled) {
        View target = targetView.get();
        if (target == null)
            return;

        float alpha = 1f;
        if (changeAlphaWhenDisable && !enabled) {
            alpha = alphaDisabled;
        }

        // 将setEnabled传递给target
        if (originView != target) {
            if (target.isEnabled() != enabled) {
                target.setEnabled(enabled);
            }
        }

        target.setAlpha(alpha);
    }

    /**
     * 设置目标 View 在不可用的情况下使用改变 alpha 的方式来表现，默认会开启。
     */
    public final void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        this.changeAlphaWhenDisable = changeAlphaWhenDisable;
        View target = targetView.get();
        if (target != null) {
            applyEnabledState(target, target.isEnabled());
        }
    }
}
