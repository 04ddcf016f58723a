/*
 * FrameLayout version of the alpha-feedback view. Pressed and enabled changes reach the
 * FrameLayout first, then an AlphaViewHelper sets this layout's alpha from the new state.
 */
package ui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AlphaFrameLayout extends FrameLayout {
    public AlphaViewHelper alphaViewHelper;

    /**
     * The helper is created lazily, so it exists whenever a setter first needs it, even if that
     * setter runs before a constructor could have assigned the field.
     */
    private AlphaViewHelper getAlphaViewHelper() {
        if (alphaViewHelper == null) {
            alphaViewHelper = new AlphaViewHelper(this);
        }
        return alphaViewHelper;
    }

    /**
     * 是否需要在按钮按下的时候显示透明
     */
    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        getAlphaViewHelper().changeAlphaWhenPress = changeAlphaWhenPress;
    }

    /**
     * 是否需要在按钮禁用的时候显示透明
     */
    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        getAlphaViewHelper().setChangeAlphaWhenDisable(changeAlphaWhenDisable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Runs after super.setEnabled so the helper sees the new state.
        getAlphaViewHelper().applyEnabledState(this, enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        getAlphaViewHelper().applyPressedState(this, pressed);
    }

    protected AlphaFrameLayout() {
        super(null);
    }

    public AlphaFrameLayout(Context context) {
        super(context);
    }

    public AlphaFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
