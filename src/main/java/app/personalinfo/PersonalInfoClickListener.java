/*
 * Routes a tap on the personal-info screen to an edit screen chosen by clickType: 0 opens the
 * gender editor, and any other value opens the phone-change screen. Both paths first require
 * UserSession to hold an open id. Without one, the activity only shows a toast saying phone users
 * cannot edit their info yet, and nothing is started.
 */
package app.personalinfo;

import android.content.Intent;
import android.view.View;

import com.tordadex.xmy_client.component.change_gender.ChangeGenderActivity;
import com.tordadex.xmy_client.component.change_phone.ChangePhoneActivity;
import com.tordadex.xmy_client.component.personal_info.PersonalInfoActivity;

import app.auth.UserSession;

public final class PersonalInfoClickListener implements View.OnClickListener {
    public final PersonalInfoActivity activity;
    public final int clickType;

    /**
     * clickType is fixed for each instance, so each row gets its own listener object, all bound to
     * the same activity.
     */
    public PersonalInfoClickListener(PersonalInfoActivity personalInfoActivity, int clickType) {
        this.clickType = clickType;
        this.activity = personalInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                PersonalInfoActivity personalInfoActivity = this.activity;
                if (UserSession.INSTANCE.getOpenId() != null) {
                    Intent intent = new Intent(personalInfoActivity, ChangeGenderActivity.class);
                    // Sends the gender label's current text, so the editor starts from what the
                    // screen shows.
                    intent.putExtra("gender", personalInfoActivity.getBinding().tvGender.getText());
                    personalInfoActivity.startActivity(intent);
                    return;
                }
                personalInfoActivity.showToast("暂不支持手机用户修改信息");
                return;
            default:
                PersonalInfoActivity personalInfoActivity2 = this.activity;
                if (UserSession.INSTANCE.getOpenId() != null) {
                    Intent intent2 = new Intent(personalInfoActivity2, ChangePhoneActivity.class);
                    intent2.putExtra("original_phone", personalInfoActivity2.phone);
                    personalInfoActivity2.startActivity(intent2);
                    return;
                }
                personalInfoActivity2.showToast("暂不支持手机用户修改信息");
                return;
        }
    }
}
