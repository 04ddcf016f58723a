/*
 * Stand-in for Android-PickerView's PickerOptions under the renamed name and field names the family screens call
 * (pickeroptions.PickerBuilder). Type 1 is the options picker, 2 the time picker. toOptions() gives the same
 * settings as the PickerOptions the picker views are built from.
 */
package pickeroptions;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

import pickerlistener.DateSelectListener;

/**
 * Holds the public settings a caller fills before building a picker, and toOptions() copies each
 * one into a new PickerOptions of the same type at call time, so later changes to the builder do
 * not reach options already made; shownFields becomes options.type and backgroundColor becomes
 * bgColorWheel.
 */
public class PickerBuilder {
    public final int type;
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public DateSelectListener timeSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public boolean[] shownFields = {true, true, true, false, false, false};
    public String labelYear, labelMonth, labelDay, labelHour, labelMinute, labelSecond;
    public Calendar date, startDate, endDate;
    public int visibleItemCount = 9;
    public float lineSpacingMultiplier = 1.6f;
    public boolean cyclic;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int backgroundColor = -1;

    public PickerBuilder(int type) {
        this.type = type;
    }

    public PickerOptions toOptions() {
        PickerOptions options = new PickerOptions(type);
        options.context = context;
        options.optionsSelectListener = optionsSelectListener;
        options.timeSelectListener = timeSelectListener;
        options.layoutRes = layoutRes;
        options.customListener = customListener;
        options.type = shownFields;
        options.label_year = labelYear;
        options.label_month = labelMonth;
        options.label_day = labelDay;
        options.label_hours = labelHour;
        options.label_minutes = labelMinute;
        options.label_seconds = labelSecond;
        options.date = date;
        options.startDate = startDate;
        options.endDate = endDate;
        options.itemsVisibleCount = visibleItemCount;
        options.lineSpacingMultiplier = lineSpacingMultiplier;
        options.dividerType = dividerType;
        options.dividerColor = dividerColor;
        options.textColorOut = textColorOut;
        options.textColorCenter = textColorCenter;
        options.bgColorWheel = backgroundColor;
        return options;
    }
}
