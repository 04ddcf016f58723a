/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.BasePickerView: inflates the options' layout, lets
 * the custom listener wire it, and shows it at the bottom of the screen in a dialog.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates the options' layout, styles every WheelView found in it, hands the layout to the custom
 * listener, and shows it in a full-width Dialog at the bottom of the screen. The library instead
 * attaches the picker to the activity's window unless the picker is set to show as a dialog.
 */
public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final View contentView;
    protected final List<WheelView> wheels = new ArrayList<>();
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        contentView = LayoutInflater.from(options.context).inflate(options.layoutRes, null, false);
        contentView.setBackgroundColor(options.bgColorWheel);
        collectWheels(contentView);
        for (WheelView wheel : wheels) {
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setDividerType(options.dividerType);
            wheel.setDividerColor(options.dividerColor);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setTextColorCenter(options.textColorCenter);
        }
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        }
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The layout's wheels in layout order. */
    private void collectWheels(View view) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                collectWheels(group.getChildAt(index));
            }
        }
    }

    /** The n-th wheel of the layout; a layout with fewer gets detached ones, so the values still hold. */
    protected WheelView wheel(int n) {
        while (wheels.size() <= n) {
            wheels.add(new WheelView(options.context));
        }
        return wheels.get(n);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
