/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView as the family screens call it
 * (pickerview.OptionsPicker, built from a PickerBuilder): the caller fills wheelViews, then show().
 */
package pickerview;

import com.bigkoo.pickerview.view.OptionsPickerView;

import pickeroptions.PickerBuilder;

public class OptionsPicker<T> extends OptionsPickerView {
    public final PickerBuilder options;
    public final OptionsWheelViews wheelViews;

    public OptionsPicker(PickerBuilder builder) {
        super(builder.toOptions());
        this.options = builder;
        wheelViews = new OptionsWheelViews(wheel(0), wheel(1), wheel(2));
    }
}
