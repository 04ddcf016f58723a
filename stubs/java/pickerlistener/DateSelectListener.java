/*
 * Stand-in for Android-PickerView's OnTimeSelectListener under the renamed name the app calls
 * (pickerlistener.DateSelectListener): handed the date a time picker returns.
 */
package pickerlistener;

import java.util.Date;

public interface DateSelectListener {
    void onDateSelected(Date date);
}
