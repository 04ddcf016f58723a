/*
 * Handles a click on one of two gender-screen buttons; the mode fixed at construction picks the
 * action, either closing the activity or recording gender 2 and refreshing the screen.
 */
package app.changegender.listener;

import android.view.View;

import com.tordadex.xmy_client.component.change_gender.ChangeGenderActivity;

public final class ChangeGenderFinishListener implements View.OnClickListener {
    public final int mode;
    public final ChangeGenderActivity activity;

    public ChangeGenderFinishListener(ChangeGenderActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // mode 0 closes the screen, any other mode selects gender 2
        switch (this.mode) {
            case 0:
                this.activity.finish();
                break;
            default:
                this.activity.setCurrentGender(2);
                // The icons are redrawn right after the gender is stored so the check marks match
                // the new selection.
                this.activity.updateCheckIcons();
        }
    }
}
