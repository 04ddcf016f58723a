/*
 * Handles a click on one of two gender-screen buttons, chosen by the mode fixed at construction.
 * One mode records gender 1. The other validates the activity's current selection against its
 * initial value and the login session, then either shows a toast, closes the screen or hands the
 * change to the activity's view model.
 */
package app.changegender.listener;

import android.view.View;
import android.widget.Toast;

import app.auth.UserSession;

import com.tordadex.xmy_client.component.change_gender.ChangeGenderActivity;

import app.profile.edit.ChangePersonalInfoViewModel;

public final class ChangeGenderSubmitListener implements View.OnClickListener {
    public final int mode;
    public final ChangeGenderActivity activity;

    public ChangeGenderSubmitListener(ChangeGenderActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // mode 0 selects gender 1, any other mode submits the selection
        switch (this.mode) {
            case 0:
                this.activity.setCurrentGender(1);
                this.activity.updateCheckIcons();
                break;
            default:
                int selected = this.activity.getCurrentGender();
                // A value of 0 counts as no selection. For example, with initial 1, selecting 2
                // goes on to the session checks, while selecting 1 finishes the screen.
                if (selected != this.activity.getInitialGender() && selected != 0) {
                    UserSession session = UserSession.INSTANCE;
                    // Login is checked before the open id is read, so a logged-out user gets a
                    // toast and no request is made.
                    if (!session.isLoggedIn()) {
                        Toast.makeText(this.activity, "\u8bf7\u5148\u767b\u5f55", Toast.LENGTH_SHORT).show();
                    } else {
                        String openid = session.getOpenId();
                        // A null or empty open id stops the request with a toast instead of
                        // sending it with a blank id.
                        if (openid == null || openid.length() == 0) {
                            Toast.makeText(this.activity,
                                    "\u7528\u6237\u4fe1\u606f\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            ChangePersonalInfoViewModel viewModel = this.activity.viewModel;
                            int gender = this.activity.getCurrentGender();
                            // The change runs asynchronously in the view model's scope; this
                            // listener neither waits for it nor closes the screen afterwards.
                            viewModel.changeGender(openid, gender);
                        }
                    }
                } else if (selected == 0) {
                    // Reached only when the selection is 0, whatever the initial value is.
                    Toast.makeText(this.activity, "\u8bf7\u9009\u62e9\u6027\u522b", Toast.LENGTH_SHORT).show();
                } else {
                    // nothing changed
                    this.activity.finish();
                }
        }
    }
}
