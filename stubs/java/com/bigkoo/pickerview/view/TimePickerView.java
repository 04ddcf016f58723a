/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView: the layout's wheels, in order, are
 * year, month, day, hour, minute and second, shown as the options' type says, between startDate and endDate,
 * starting on date. returnData() hands the chosen date to the time-select listener.
 */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fills the first six wheels with years, months, days, hours, minutes and seconds, keeps the day
 * count matched to the chosen month, and turns the wheels' indices back into a Date. Unlike the
 * library, this stub does not narrow the month and day wheels in the first and last year of the
 * range. A choice outside the range is only pulled back to the nearest bound when returnData runs.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final int startYear;

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        String[] labels = {options.label_year, options.label_month, options.label_day, options.label_hours, options.label_minutes, options.label_seconds};
        wheel(0).setAdapter(new ArrayWheelAdapter<>(range(startYear, endYear)));
        wheel(1).setAdapter(new ArrayWheelAdapter<>(range(1, 12)));
        wheel(3).setAdapter(new ArrayWheelAdapter<>(range(0, 23)));
        wheel(4).setAdapter(new ArrayWheelAdapter<>(range(0, 59)));
        wheel(5).setAdapter(new ArrayWheelAdapter<>(range(0, 59)));
        for (int n = 0; n < 6; n++) {
            WheelView wheel = wheel(n);
            wheel.setLabel(labels[n]);
            wheel.setVisibility(options.type == null || options.type[n] ? WheelView.VISIBLE : WheelView.GONE);
            if (n != 2) {
                // Months count from 0, as the wheel's indices do.
                int value = date.get(FIELDS[n]);
                wheel.setCurrentItem(n == 0 ? value - startYear : value);
            }
        }
        // The day wheel follows the chosen year and month.
        wheel(0).setOnItemSelectedListener(index -> updateDays());
        wheel(1).setOnItemSelectedListener(index -> updateDays());
        updateDays();
        wheel(2).setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int value = from; value <= to; value++) list.add(value);
        return list;
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(startYear + wheel(0).getCurrentItem(), wheel(1).getCurrentItem(), 1);
        int current = wheel(2).getCurrentItem();
        wheel(2).setAdapter(new ArrayWheelAdapter<>(range(1, month.getActualMaximum(Calendar.DAY_OF_MONTH))));
        wheel(2).setCurrentItem(current);
    }

    public void returnData() {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(startYear + wheel(0).getCurrentItem(), wheel(1).getCurrentItem(), wheel(2).getCurrentItem() + 1,
                wheel(3).getCurrentItem(), wheel(4).getCurrentItem(), wheel(5).getCurrentItem());
        // The range ends bound the answer, as the library's wheels do.
        if (options.startDate != null && chosen.before(options.startDate)) chosen = (Calendar) options.startDate.clone();
        if (options.endDate != null && chosen.after(options.endDate)) chosen = (Calendar) options.endDate.clone();
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onDateSelected(chosen.getTime());
        }
    }
}
