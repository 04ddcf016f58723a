/*
 * Each override passes the new pressed or enabled state to LinearLayout first, then hands it to an
 * AlphaViewHelper bound to this layout, which sets the alpha.
 */
package ui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 一个 ViewGroup（即 LinearLayout），在点击时或 disable 时改变自身透明度，从而制造出点击时的动态效果。
 */
public class AlphaLinearLayout extends LinearLayout {
    public AlphaViewHelper alphaViewHelper;

    /**
     * The only constructor takes attributes, which matches how a layout inflater creates views.
     */
    public AlphaLinearLayout(Context context, AttributeSet  attrs) {
        super(context, attrs);
    }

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
        // Unlike the press setter, this one re-applies the enabled state at once, so the alpha
        // changes immediately.
        getAlphaViewHelper().setChangeAlphaWhenDisable(changeAlphaWhenDisable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getAlphaViewHelper().applyEnabledState(this, enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        getAlphaViewHelper().applyPressedState(this, pressed);
    }
}
