/*
 * Fills the birthday field of the family-member form with the date chosen in a date picker,
 * formatted by the activity's own dateFormat. The activity's formBinding is read on each callback,
 * so it must be set before any date is picked.
 */
package app.familymember;

import com.tordadex.xmy_client.component.family_member_info.FamilyMemberInfoActivity;
import com.tordadex.xmy_client.databinding.ActivityFamilyMemberInfoBinding;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import pickerlistener.DateSelectListener;

public final class BirthdayPickedListener implements DateSelectListener {
    public final FamilyMemberInfoActivity activity;

    @Override
    public final void onDateSelected(Date date) {
        FamilyMemberInfoActivity activity = this.activity;
        ActivityFamilyMemberInfoBinding binding = activity.formBinding;
        if (binding != null) {
            // Only the formatted text is written here, and no Date object is kept on the activity,
            // so later code reads the birthday back as a string.
            binding.etBirthday.setText(activity.dateFormat.format(date));
        } else {
            // Reached only if formBinding is unset. The date is then lost and an exception is thrown.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public BirthdayPickedListener(FamilyMemberInfoActivity familyMemberInfoActivity) {
        this.activity = familyMemberInfoActivity;
    }
}
