package listener;

import com.tordadex.xmy_client.component.bathing_assistant_registration.BathingAssistantRegistrationActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pickerlistener.DateSelectListener;

/**
 * The registration birthday picker's time-select listener: the picked date goes into the birthday
 * field as yyyy-MM-dd, the form the enrolment call sends.
 */
public final class PickerDismissListener implements DateSelectListener {

    public final int mode;

    public final BathingAssistantRegistrationActivity activity;

    public PickerDismissListener(BathingAssistantRegistrationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDateSelected(Date date) {
        String birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
        activity.getBinding().birthday.setText(birthday);
    }
}
