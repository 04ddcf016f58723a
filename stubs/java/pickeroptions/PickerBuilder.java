/*
 * Stand-in for Android-PickerView's PickerOptions under the renamed name and field names the family screens call
 * (pickeroptions.PickerBuilder). Type 1 is the options picker, 2 the time picker. toOptions() gives the same
 * settings as the a2.a_2 the picker views are built from.
 */
package pickeroptions;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

import pickerlistener.DateSelectListener;

public class PickerBuilder {
    public final int type;
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public DateSelectListener timeSelectListener;
    public int layoutRes;
    public b2.a_2 customListener;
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

    public a2.a_2 toOptions() {
        a2.a_2 options = new a2.a_2(type);
        options.p = context;
        options.a = optionsSelectListener;
        options.b = timeSelectListener;
        options.n = layoutRes;
        options.c = customListener;
        options.d = shownFields;
        options.h = labelYear;
        options.i = labelMonth;
        options.j = labelDay;
        options.k = labelHour;
        options.l = labelMinute;
        options.m = labelSecond;
        options.e = date;
        options.f = startDate;
        options.g = endDate;
        options.y = visibleItemCount;
        options.u = lineSpacingMultiplier;
        options.x = dividerType;
        options.s = dividerColor;
        options.q = textColorOut;
        options.r = textColorCenter;
        options.t = backgroundColor;
        return options;
    }
}
