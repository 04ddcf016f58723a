/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.configure.PickerOptions: the settings a picker view is
 * built from. Build type 1 is the options picker, 2 the time picker.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

import pickerlistener.DateSelectListener;

public class PickerOptions {
    public final int buildType;
    public OnOptionsSelectListener optionsSelectListener;
    public DateSelectListener timeSelectListener;
    public CustomListener customListener;
    /** The shown wheels: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
    public String label_year, label_month, label_day, label_hours, label_minutes, label_seconds;
    public int layoutRes;
    public Context context;
    public int textColorOut = 0xFFA8A8A8, textColorCenter = 0xFF2A2A2A, dividerColor = 0xFFD5D5D5;
    public int bgColorWheel = -1;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isCenterLabel = true;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public int itemsVisibleCount = 9;

    public PickerOptions(int buildType) {
        this.buildType = buildType;
    }
}
