/*
 * Forwards taps on a family-member row to callbacks held by FamilyMemberAdapter: clickType 0 calls
 * onItemClick, and any other value calls onDeleteClick. Each callback receives the member item
 * captured when the listener was made. A null callback makes the tap do nothing.
 */
package app.weltelin;

import android.view.View;

import com.tordadex.xmy_client.entity.FamilyMemberResponseData;

import kotlin.jvm.functions.Function1;

public final class FamilyMemberClickListener implements View.OnClickListener {
    public final int clickType;
    public final FamilyMemberAdapter holder;
    public final FamilyMemberResponseData memberItem;

    public FamilyMemberClickListener(FamilyMemberAdapter familyMemberAdapter, FamilyMemberResponseData familyMemberResponseData, int clickType) {
        this.clickType = clickType;
        this.holder = familyMemberAdapter;
        this.memberItem = familyMemberResponseData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                FamilyMemberAdapter familyMemberAdapter = this.holder;
                FamilyMemberResponseData familyMemberResponseData = this.memberItem;
                // The callback is read from the adapter at click time, not at construction, so a
                // callback assigned after rows are bound still takes effect.
                Function1 function1 = familyMemberAdapter.onItemClick;
                if (function1 != null) {
                    function1.invoke(familyMemberResponseData);
                    return;
                }
                return;
            default:
                FamilyMemberAdapter familyMemberAdapter2 = this.holder;
                FamilyMemberResponseData familyMemberResponseData2 = this.memberItem;
                Function1 function12 = familyMemberAdapter2.onDeleteClick;
                if (function12 != null) {
                    function12.invoke(familyMemberResponseData2);
                    return;
                }
                return;
        }
    }
}
