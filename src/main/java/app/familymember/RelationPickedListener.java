/*
 * Fills the family-member form's relationship field from a one-wheel options picker. The listener
 * keeps the activity and, when the user confirms, reads that activity's formBinding and
 * relationOptions.
 */
package app.familymember;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.tordadex.xmy_client.component.family_member_info.FamilyMemberInfoActivity;
import com.tordadex.xmy_client.databinding.ActivityFamilyMemberInfoBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes the relationship picked on the one-wheel picker (activity.relationOptions[options1])
 * into the relationship field.
 */
public final class RelationPickedListener implements OnOptionsSelectListener {
    public final FamilyMemberInfoActivity activity;

    /**
     * Only options1 is used, because the picker has a single wheel. options2, options3 and the
     * view are ignored.
     */
    @Override
    public final void onOptionsSelect(int options1, int options2, int options3, View v) {
        FamilyMemberInfoActivity activity = this.activity;
        // formBinding stays null until the activity's initView copies binding into it, so a pick
        // before then takes the else branch.
        ActivityFamilyMemberInfoBinding binding = activity.formBinding;
        if (binding != null) {
            // options1 must be a valid index into relationOptions. An index past the last of the
            // six choices throws IndexOutOfBoundsException.
            binding.etRelationship.setText(activity.relationOptions.get(options1));
        } else {
            // Throws the Kotlin uninitialized-property error naming "binding", so the throw null
            // below never runs.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public RelationPickedListener(FamilyMemberInfoActivity familyMemberInfoActivity) {
        this.activity = familyMemberInfoActivity;
    }
}
