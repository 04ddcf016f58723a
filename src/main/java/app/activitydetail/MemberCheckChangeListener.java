/*
 * Keeps the adapter's single selected member in step with a row's checkbox. Checking the box
 * passes the member to the holder's selectMember. Unchecking clears the adapter's selection only
 * when this row's member equals the selected one, and then only this row is redrawn.
 */
package app.activitydetail;

import android.widget.CompoundButton;

import com.tordadex.xmy_client.entity.FamilyMemberResponseData;

/**
 * 成员选择状态变化监听器
 * 实现OnCheckedChangeListener接口，专门处理成员复选框状态变化
 */
public final class MemberCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final RegistrationMemberAdapter.MemberViewHolder holder;
    public final FamilyMemberResponseData member;
    public final RegistrationMemberAdapter adapter;

    public MemberCheckChangeListener(RegistrationMemberAdapter.MemberViewHolder holder,
                                FamilyMemberResponseData member,
                                RegistrationMemberAdapter adapter) {
        this.holder = holder;
        this.member = member;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            holder.selectMember(member);
        } else if (adapter.getSelectedMember() != null && adapter.getSelectedMember().equals(member)) {
            adapter.setSelectedMember(null);
            // If the holder is unbound, its position is NO_POSITION and is passed on as is.
            adapter.notifyItemChanged(holder.getAdapterPosition());
        }
    }
}
