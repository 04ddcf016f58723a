/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.builder.TimePickerBuilder as the family screens call it
 * (pickerview.TimePickerBuilder): constructing it from a PickerBuilder gives the built TimePicker.
 */
package pickerview;

import pickeroptions.PickerBuilder;

public class TimePickerBuilder extends TimePicker {

    public TimePickerBuilder(PickerBuilder builder) {
        super(builder);
    }
}
