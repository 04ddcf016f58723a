/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.configure.PickerOptions under the renamed name and field
 * names the app calls (a2.a_2): the settings a picker view is built from. Type 1 is the options picker, 2 the
 * time picker.
 */
package a2;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

import pickerlistener.DateSelectListener;

public class a_2 {
    public final int type;
    /** optionsSelectListener */
    public OnOptionsSelectListener a;
    /** timeSelectListener */
    public DateSelectListener b;
    /** customListener */
    public b2.a_2 c;
    /** shown wheels: year, month, day, hour, minute, second */
    public boolean[] d = {true, true, true, false, false, false};
    /** date, startDate, endDate */
    public Calendar e, f, g;
    /** labels: year, month, day, hour, minute, second */
    public String h, i, j, k, l, m;
    /** layoutRes */
    public int n;
    /** context */
    public Context p;
    /** textColorOut, textColorCenter, dividerColor */
    public int q = 0xFFA8A8A8, r = 0xFF2A2A2A, s = 0xFFD5D5D5;
    /** background colour */
    public int t = -1;
    /** lineSpacingMultiplier */
    public float u = 1.6f;
    /** isCenterLabel */
    public boolean v = true;
    /** dividerType */
    public WheelView.DividerType x = WheelView.DividerType.FILL;
    /** items visible */
    public int y = 9;

    public a_2(int type) {
        this.type = type;
    }
}
