/*
 * Opens either a year-month-day birthday picker or the login screen for the registration activity.
 * The picker's buttons are wired by PickerViewCustomizer mode 0 through a shared holder, and a
 * chosen date is passed to PickerDismissListener with mode 3. The holder is filled right after the
 * TimePickerView is built, because its buttons read it only when clicked.
 */
package app.registration;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.bathing_assistant_registration.BathingAssistantRegistrationActivity;
import com.tordadex.xmy_client.component.login.LoginActivity;

import java.util.Calendar;

import listener.PickerDismissListener;
import kotlin.jvm.internal.Ref;

/**
 * Mode 0 opens the birthday picker. Any other mode opens LoginActivity; the login prompt uses mode
 * 1 as its confirm action.
 */
public final class RegistrationPickerClickListener implements View.OnClickListener {

    public final int mode;

    public final BathingAssistantRegistrationActivity activity;

    public RegistrationPickerClickListener(BathingAssistantRegistrationActivity bathingAssistantRegistrationActivity, int mode) {
        super();
        this.mode = mode;
        this.activity = bathingAssistantRegistrationActivity;
    }

    /**
     * This is a plain intent with no extras. The registration activity is not finished, so it
     * stays below the login screen.
     */
    private static void openLogin(BathingAssistantRegistrationActivity activity, View view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                RegistrationPickerClickListener.openBirthdayPicker(activity, view);
                return;
            default:
                RegistrationPickerClickListener.openLogin(activity, view);
                return;
        }
    }

    private static void openBirthdayPicker(BathingAssistantRegistrationActivity activity, View view) {
        // The picker opens on today, starts at 1 January 1900 (Calendar months are zero-based) and
        // ends today, so no future birthday can be chosen.
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        instance2.set(1900, 0, 1);
        Calendar instance3 = Calendar.getInstance();
        Ref.ObjectRef pickerHolder = new Ref.ObjectRef<>();
        PickerDismissListener dismissListener = new PickerDismissListener(activity, 3);
        PickerOptions options = new PickerOptions(2);
        options.context = activity;
        options.timeSelectListener = dismissListener;
        PickerViewCustomizer pickerViewCustomizer = new PickerViewCustomizer(pickerHolder, 0);
        options.layoutRes = R.layout.picker_custom_layout;
        options.customListener = pickerViewCustomizer;
        // The six flags are year, month, day, hour, minute and second. Only the date columns show,
        // and the empty labels belong to the hidden time columns.
        options.type = new boolean[]{true, true, true, false, false, false};
        options.label_year = "年";
        options.label_month = "月";
        options.label_day = "日";
        options.label_hours = "";
        options.label_minutes = "";
        options.label_seconds = "";
        options.date = instance;
        options.startDate = instance2;
        options.endDate = instance3;
        // Five rows are visible on each wheel.
        options.itemsVisibleCount = 5;
        options.lineSpacingMultiplier = 2.5F;
        options.isCenterLabel = false;
        options.dividerType = WheelView.DividerType.FILL;
        options.dividerColor = Color.parseColor("#E6E6E6");
        options.textColorOut = Color.parseColor("#CCCCCC");
        options.textColorCenter = Color.parseColor("#333333");
        // -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
        options.bgColorWheel = -1;
        BasePickerView timePicker = new TimePickerView(options);
        // The holder must be filled before timePicker.show(). The buttons wired through
        // PickerViewCustomizer read pickerHolder.element and throw if it is still null.
        pickerHolder.element = timePicker;
        timePicker.show();
    }

}
