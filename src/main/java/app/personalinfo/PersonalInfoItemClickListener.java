/*
 * Second click router for the personal-info screen: clickType 0 opens the nickname editor seeded
 * with the displayed name, and any other value opens the avatar editor. Both paths need an open id
 * in UserSession; otherwise a toast says phone users cannot edit their info yet. The avatar path
 * uses startActivityForResult with the activity's avatarRequestCode, so the chosen avatar comes
 * back to that activity's result handler.
 */
package app.personalinfo;

import android.content.Intent;
import android.view.View;

import com.tordadex.xmy_client.component.change_avatar.ChangeAvatarActivity;
import com.tordadex.xmy_client.component.change_nickname.ChangeNicknameActivity;
import com.tordadex.xmy_client.component.personal_info.PersonalInfoActivity;
import com.tordadex.xmy_client.entity.UserData;

import app.auth.UserSession;

public final class PersonalInfoItemClickListener implements View.OnClickListener {
    public final PersonalInfoActivity activity;
    public final int clickType;

    public PersonalInfoItemClickListener(PersonalInfoActivity personalInfoActivity, int clickType) {
        this.clickType = clickType;
        this.activity = personalInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                PersonalInfoActivity personalInfoActivity = this.activity;
                if (UserSession.INSTANCE.getOpenId() != null) {
                    Intent intent = new Intent(personalInfoActivity, ChangeNicknameActivity.class);
                    intent.putExtra("nickname", personalInfoActivity.getBinding().tvName.getText());
                    personalInfoActivity.startActivity(intent);
                    return;
                }
                personalInfoActivity.showToast("暂不支持手机用户修改信息");
                return;
            default:
                PersonalInfoActivity personalInfoActivity2 = this.activity;
                UserSession userSession = UserSession.INSTANCE;
                if (userSession.getOpenId() != null) {
                    Intent intent2 = new Intent(personalInfoActivity2, ChangeAvatarActivity.class);
                    // userData may be null. In that case no headicon extra is sent, and the sex
                    // extra comes from the session's getWxGender() instead.
                    UserData userData = personalInfoActivity2.userData;
                    if (userData != null) {
                        intent2.putExtra("headicon", userData.getHeadicon());
                        Integer sex = userData.getSex();
                        // A stored sex of null is sent as 0.
                        if (intent2.putExtra("sex", sex != null ? sex.intValue() : 0) == null) {
                            intent2.putExtra("sex", userSession.getWxGender());
                        }
                    } else {
                        intent2.putExtra("sex", userSession.getWxGender());
                    }
                    // The request code lets the activity tell this result apart from others it
                    // starts.
                    personalInfoActivity2.startActivityForResult(intent2, personalInfoActivity2.avatarRequestCode);
                    return;
                }
                personalInfoActivity2.showToast("暂不支持手机用户修改信息");
                return;
        }
    }
}
