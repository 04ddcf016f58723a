/*
 * Button whose alpha follows its pressed and enabled state through an AlphaViewHelper that acts on
 * the button itself. Each state change goes to AppCompatButton first; the helper then reads the
 * updated state and sets the alpha.
 */
package ui.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.tordadex.xmy_client.R;

import util.ResHelper;

// 按下或禁用时改变自身透明度的按钮，无需为各种状态制作带透明效果的drawable资源
public class AlphaButton extends AppCompatButton {
    /**
     * Has no initializer, so a helper created during the superclass constructor is not cleared
     * afterwards; the getter creates it on first use.
     */
    public AlphaViewHelper alphaViewHelper;

    public AlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 传入的 defStyle 不使用，始终采用 QMUIButtonStyle
    public AlphaButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, R.attr.QMUIButtonStyle);
    }

    private AlphaViewHelper getAlphaViewHelper() {
        if (alphaViewHelper == null)
            alphaViewHelper = new AlphaViewHelper(this);
        return alphaViewHelper;
    }

    /**
     * 是否需要在按钮按下的时候显示透明
     */
    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        // Only stores the flag, so the new setting shows at the next press change; the disable
        // setter, by contrast, re-applies at once.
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
        getAlphaViewHelper().applyEnabledState(this, enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        getAlphaViewHelper().applyPressedState(this, pressed);
    }
}
