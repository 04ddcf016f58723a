/*
 * Handles clicks on the registration screen. Mode 0 validates the form and submits it through the
 * activity's view model, and any other mode opens the dialer with the service hotline. Submitting
 * first needs a logged-in UserSession. Without one, a login prompt appears whose confirm action is
 * RegistrationPickerClickListener mode 1. Validation messages go to the view model's error
 * LiveData, and commitRegistration is called only when every check passes.
 */
package app.registration;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;

import app.auth.UserSession;
import ui.dialog.CommonDialogFragment;

import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.bathing_assistant_registration.BathingAssistantRegistrationActivity;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RegistrationActionListener implements View.OnClickListener {

    public final int mode;

    public final BathingAssistantRegistrationActivity activity;

    public RegistrationActionListener(BathingAssistantRegistrationActivity bathingAssistantRegistrationActivity, int mode) {
        super();
        this.mode = mode;
        this.activity = bathingAssistantRegistrationActivity;
    }

    /**
     * Logged-out users get a login prompt instead, and its confirm listener opens LoginActivity.
     */
    private static void submitRegistration(BathingAssistantRegistrationActivity activity, View view) {
        if (UserSession.INSTANCE.isLoggedIn()) {
            String trimmedText = activity.getBinding().name.getText().toString().trim();
            String trimmedText2 = activity.getBinding().birthday.getText().toString().trim();
            String trimmedText3 = activity.getBinding().phone.getText().toString().trim();
            // getCheckedRadioButtonId returns -1 when no button is checked. That leaves the text
            // empty, so the gender falls to 2.
            int checkedId = activity.getBinding().gender.getCheckedRadioButtonId();
            String obj = "";
            String text;
            if (checkedId != -1) {
                text = ((RadioButton) activity.findViewById(checkedId)).getText().toString();
            } else {
                text = obj;
            }
            // genderValue is 1 only when text is "男", otherwise 2. With no button
            // checked (-1), text is empty.
            boolean isMale = Intrinsics.areEqual(text, "男");
            int genderValue = 1;
            if (!isMale) {
                genderValue = 2;
            }
            BathingAssistantRegistrationViewModel vm = activity.viewModel;
            if (vm != null) {
                // Name and birthday are checked in order, and each failure posts one message and
                // returns. Only the first missing field is reported.
                if (trimmedText.length() == 0) {
                    vm.getErrorMessage().setValue("请填写姓名");
                    return;
                }
                if (trimmedText2.length() == 0) {
                    vm.getErrorMessage().setValue("请填写生日");
                    return;
                }
                boolean valid = true;
                if (StringsKt.isBlank(trimmedText3)) {
                    vm.getErrorMessage().setValue("请填写手机号");
                    valid = false;
                } else {
                    boolean match = false;
                    // The phone number must be exactly 11 characters and then match 1, a digit
                    // from 3 to 9, and nine more digits. For example, "13812345678" passes,
                    // "12812345678" fails on its second digit, and a 10-digit entry skips the
                    // regex and gets the format error.
                    if (trimmedText3.length() > 0 && trimmedText3.length() == 11) {
                        Pattern pattern = Pattern.compile("^1[3-9]\\d{9}$");
                        match = trimmedText3.length() != 0 && pattern.matcher(trimmedText3).matches();
                    }
                    if (!match) {
                        vm.getErrorMessage().setValue("请输入正确的手机号格式");
                        valid = false;
                    }
                }
                if (valid) {
                    // The arguments are the trimmed name, the gender code, the birthday text and
                    // the phone number, in that order.
                    vm.commitRegistration(trimmedText, genderValue, trimmedText2, trimmedText3);
                }
                return;
            }
            // Reached only when viewModel is null. The throw helper is followed by throw null, so this path
            // always ends in an exception.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // If there is no fragment manager, the click does nothing for a logged-out user.
        FragmentManager loginManager = activity.getSupportFragmentManager();
        if (loginManager != null) {
            CommonDialogFragment loginDialog = CommonDialogFragment.Companion.newInstance(loginManager);
            loginDialog.titleRes = R.string.login_prompt;
            loginDialog.cancelText = R.string.ignore;
            loginDialog.listener = new RegistrationPickerClickListener(activity, 1);
            loginDialog.show();
        }
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                RegistrationActionListener.submitRegistration(activity, view);
                return;
            // Every mode other than 0 dials the hotline.
            default:
                RegistrationActionListener.dialServiceHotline(activity, view);
                return;
        }
    }

    private static void dialServiceHotline(BathingAssistantRegistrationActivity activity, View view) {
        String hotline = activity.getBinding().tvServiceHotline.getText().toString();
        // Every non-digit is stripped, so "12-34 56" becomes "123456" before it is put into the
        // tel: URI.
        Pattern nonDigits = Pattern.compile("[^0-9]");
        String digits = nonDigits.matcher(hotline).replaceAll("");
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + digits));
        activity.startActivity(intent);
    }

}
