/*
 * Lists family members for registration and lets the user pick at most one of them. submitMembers
 * replaces the rows, sets whether every row shows its beans and clears any earlier pick. Binding
 * fills each row's texts and checks the box of the row equal to selectedMember. Row taps and box
 * checks lead to selectMember, which moves the pick and refreshes the old and new rows;
 * deselecting clears selectedMember and refreshes only that row.
 */
package app.activitydetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.entity.FamilyMemberResponseData

/**
 * 报名页老人列表适配器
 */
class RegistrationMemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val members = mutableListOf<FamilyMemberResponseData>()
    /**
     * The single picked member or null; rows are matched to it with == and indexOf, so the
     * equality of FamilyMemberResponseData decides which row is checked.
     */
    var selectedMember: FamilyMemberResponseData? = null

    private var showBeans: Boolean = false

    fun submitMembers(list: List<FamilyMemberResponseData>, shouldShowBeans: Boolean) {
        members.clear()
        members.addAll(list)
        showBeans = shouldShowBeans
        selectedMember = null
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_registration_member, parent, false)
        return MemberViewHolder(view)
    }

    override fun getItemCount(): Int = members.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val memberHolder = holder as MemberViewHolder
        val member = members[position]

        memberHolder.nameView.text = member.olderName
        if (showBeans) {
            memberHolder.beansView.visibility = View.VISIBLE
            memberHolder.beansView.text = "馨豆：${member.beans}"
        } else {
            memberHolder.beansView.visibility = View.GONE
        }
        memberHolder.contactNameView.text = "联系人：${member.concatName}"
        memberHolder.phoneView.text = member.concatMobile
        memberHolder.addressView.text = "${member.area ?: ""}${member.address ?: ""}"

        // Detach the old listener first: a recycled view still holds the previous row's listener,
        // and setting isChecked would fire it and change the selection.
        memberHolder.checkBox.setOnCheckedChangeListener(null)
        memberHolder.checkBox.isChecked = member == selectedMember
        memberHolder.itemView.setOnClickListener {
            if (member == selectedMember) {
                // 取消选择
                selectedMember = null
                notifyItemChanged(position)
            } else {
                // 选择新成员
                memberHolder.selectMember(member)
            }
        }

        // Unchecking a box whose member is not the selected one changes nothing.
        memberHolder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                memberHolder.selectMember(member)
            } else if (member == selectedMember) {
                selectedMember = null
                notifyItemChanged(position)
            }
        }
    }

    inner class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = itemView.findViewById(R.id.tv_older_name)
        val beansView: TextView = itemView.findViewById(R.id.tv_member_beans)
        val contactNameView: TextView = itemView.findViewById(R.id.tv_contact_name)
        val phoneView: TextView = itemView.findViewById(R.id.tv_contact_phone)
        val addressView: TextView = itemView.findViewById(R.id.tv_older_address)
        val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)

        // 选中成员并刷新前后两个条目
        fun selectMember(member: FamilyMemberResponseData) {
            // indexOf gives -1 when nothing is selected, so no old row is refreshed; moving from
            // row 3 to row 5 refreshes rows 3 and 5.
            val previousIndex = members.indexOf(selectedMember)
            selectedMember = member
            if (previousIndex != -1) {
                notifyItemChanged(previousIndex)
            }
            val newIndex = members.indexOf(member)
            if (newIndex != -1 && newIndex != previousIndex) {
                notifyItemChanged(newIndex)
            }
        }
    }
}
