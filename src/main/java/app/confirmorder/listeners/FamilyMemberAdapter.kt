/*
 * Shows family members as cards in a RecyclerView, with one selection tracked by position.
 * setMembers() replaces the list, selects the first entry and reports it through
 * onFirstMemberListener. Tapping a card's checkbox moves the selection, redraws the old and new
 * rows and reports the tapped member through that same listener. The edit icon reports through
 * onMemberClickListener instead.
 */
package app.confirmorder.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tordadex.xmy_client.databinding.ItemBeServicedMemberBinding
import com.tordadex.xmy_client.entity.FamilyMemberResponseData

class FamilyMemberAdapter : RecyclerView.Adapter<FamilyMemberAdapter.FamilyMemberViewHolder>() {

    private var members = listOf<FamilyMemberResponseData>()
    /**
     * Index of the checked row, or -1 once an empty list is set; onBindViewHolder compares each
     * bound position with it.
     */
    var selectedPosition = 0

    fun setMembers(data: List<FamilyMemberResponseData>) {
        members = data
        selectedPosition = if (data.isNotEmpty()) 0 else -1
        notifyDataSetChanged()
        // The first member is reported only after the list and selection are replaced, so the
        // listener sees the entry that is now checked; an empty list reports nothing.
        if (members.isNotEmpty()) {
            onFirstMemberListener?.invoke(members.get(0))
        }
    }

    // 点击回调
    var onMemberClickListener: ((FamilyMemberResponseData) -> Unit)? = null

    /**
     * Fired both for the default first member in setMembers() and for each checkbox tap.
     */
    var onFirstMemberListener: ((FamilyMemberResponseData) -> Unit)? = null

    class FamilyMemberViewHolder(val binding: ItemBeServicedMemberBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE_MEMBER = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyMemberViewHolder {
        val binding = ItemBeServicedMemberBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FamilyMemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FamilyMemberViewHolder, position: Int) {
        val item = getMember(position)

        item?.run {
            when (item) {
                else -> {
                    val member = item as FamilyMemberResponseData
                    val isSelected = position == selectedPosition

                    holder.binding.run {
                        tvName.text = member.olderName ?: ""
                        // 将联系人姓名和称谓连接起来
                        val concatName = member.concatName ?: ""
                        // Code 1 adds 先生 and code 2 adds 女士; any other value, null included, adds
                        // nothing, so the name 张 with code 2 shows 联系人：张女士.
                        val concatSex = when (member.concatSex) {
                            1 -> "先生"
                            2 -> "女士"
                            else -> ""
                        }
                        tvContactInfo.text = "联系人：$concatName$concatSex"
                        tvPhone.text = member.concatMobile ?: ""
                        val area = member.area ?: ""
                        val address = member.address ?: ""
                        // A missing area or address becomes an empty string, so the address shows
                        // only the part that is present.
                        val fullAddress = area + address
                        tvAddress.text = fullAddress

                        cbSelect.isChecked = isSelected

                        cbSelect.setOnClickListener {
                            val previousSelected = selectedPosition
                            // The position is read when the click happens, not taken from the
                            // bind-time parameter, because rows can shift after binding.
                            selectedPosition = holder.adapterPosition
                            // There is no previous row to redraw after an empty list, because -1
                            // equals NO_POSITION.
                            if (previousSelected != RecyclerView.NO_POSITION) {
                                notifyItemChanged(previousSelected) // 更新之前选中的项
                            }
                            notifyItemChanged(selectedPosition) // 更新当前选中的项
                            // The tapped member becomes the served person.
                            onFirstMemberListener?.invoke(member)
                        }

                        // The edit icon opens the member for editing and leaves the selection
                        // unchanged.
                        ivModifyInfo.setOnClickListener {
                            onMemberClickListener?.invoke(member)
                        }
                    }
                }
            }
        }
    }

    /**
     * Out-of-range positions give null rather than an index exception.
     */
    fun getMember(position: Int): FamilyMemberResponseData? {
        return if (position >= 0 && position < members.size) {
            members[position]
        } else {
            null
        }
    }

    override fun getItemCount(): Int = members.size

}
