/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView as the family screens call it
 * (pickerview.TimePicker, built from a PickerBuilder).
 */
package pickerview;

import com.bigkoo.pickerview.view.TimePickerView;

import pickeroptions.PickerBuilder;

public class TimePicker extends TimePickerView {

    public TimePicker(PickerBuilder builder) {
        super(builder.toOptions());
    }
}
