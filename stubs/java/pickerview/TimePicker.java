/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView as the family screens call it
 * (pickerview.TimePicker, built from a PickerBuilder).
 */
package pickerview;

import pickeroptions.PickerBuilder;

public class TimePicker extends d2.e_2 {

    public TimePicker(PickerBuilder builder) {
        super(builder.toOptions());
    }

    public void show() {
        h();
    }
}
