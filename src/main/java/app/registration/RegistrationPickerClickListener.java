package app.registration;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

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

    public RegistrationPickerClickListener(BathingAssistantRegistrationActivity bathingAssistantRegistrationActivity, int i) {
        super();
        this.mode = i;
        this.activity = bathingAssistantRegistrationActivity;
    }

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
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 1900.
        instance2.set(1900, 0, 1);
        Calendar instance3 = Calendar.getInstance();
        Ref.ObjectRef pickerHolder = new Ref.ObjectRef<>();
        PickerDismissListener dismissListener = new PickerDismissListener(activity, 3);
        a2.a_2 options = new a2.a_2(2);
        options.p = activity;
        options.b = dismissListener;
        // Mode 0 wires btnCancel and btnSubmit in picker_custom_layout to the registration-picker
        // listeners. Both receive this same holder.
        PickerViewCustomizer pickerViewCustomizer = new PickerViewCustomizer(pickerHolder, 0);
        options.n = R.layout.picker_custom_layout;
        options.c = pickerViewCustomizer;
        options.d = new boolean[]{true, true, true, false, false, false};
        options.h = "年";
        options.i = "月";
        options.j = "日";
        options.k = "";
        options.l = "";
        options.m = "";
        options.e = instance;
        options.f = instance2;
        options.g = instance3;
        options.y = 5;
        options.u = 2.5F;
        options.v = false;
        options.x = WheelView.DividerType.FILL;
        options.s = Color.parseColor("#E6E6E6");
        options.q = Color.parseColor("#CCCCCC");
        options.r = Color.parseColor("#333333");
        options.t = -1;
        d2.a_2 timePicker = new d2.e_2(options);
        // The holder must be filled before timePicker.h(). The buttons wired through
        // PickerViewCustomizer read pickerHolder.element and throw if it is still null.
        pickerHolder.element = timePicker;
        timePicker.h();
    }

}
