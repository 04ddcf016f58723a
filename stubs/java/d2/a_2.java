/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.BasePickerView under the renamed name the app calls
 * (d2.a_2): inflates the options' layout, lets the custom listener wire it, and shows it at the bottom of the
 * screen in a dialog. h() = show(), a() = dismiss().
 */
package d2;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2 {
    protected final a2.a_2 options;
    protected final View contentView;
    protected final List<WheelView> wheels = new ArrayList<>();
    private final Dialog dialog;

    protected a_2(a2.a_2 options) {
        this.options = options;
        contentView = LayoutInflater.from(options.p).inflate(options.n, null, false);
        contentView.setBackgroundColor(options.t);
        collectWheels(contentView);
        for (WheelView wheel : wheels) {
            wheel.setItemsVisibleCount(options.y);
            wheel.setLineSpacingMultiplier(options.u);
            wheel.setDividerType(options.x);
            wheel.setDividerColor(options.s);
            wheel.setTextColorOut(options.q);
            wheel.setTextColorCenter(options.r);
        }
        if (options.c != null) {
            options.c.a(contentView);
        }
        dialog = new Dialog(options.p);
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
            wheels.add(new WheelView(options.p));
        }
        return wheels.get(n);
    }

    /** show() */
    public void h() {
        dialog.show();
    }

    /** dismiss() */
    public void a() {
        dialog.dismiss();
    }
}
