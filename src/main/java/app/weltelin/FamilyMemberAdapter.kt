/*
 * Binds family-member records to list rows, showing the older name, the contact with an honorific,
 * the phone and the address. Row, edit and delete taps are passed to optional callbacks that the
 * host sets.
 */
package app.weltelin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tordadex.xmy_client.databinding.ItemFamilyInfoBinding
import com.tordadex.xmy_client.entity.FamilyMemberResponseData

class FamilyMemberAdapter : RecyclerView.Adapter<FamilyMemberAdapter.ViewHolder>() {

    /**
     * Assigning a new list does not refresh the rows by itself; getItemCount and binding read
     * whichever list is current.
     */
    var members: List<FamilyMemberResponseData> = emptyList()
    @JvmField
    var onItemClick: ((FamilyMemberResponseData) -> Unit)? = null
    @JvmField
    var onEditClick: ((FamilyMemberResponseData) -> Unit)? = null
    @JvmField
    var onDeleteClick: ((FamilyMemberResponseData) -> Unit)? = null

    inner class ViewHolder(val binding: ItemFamilyInfoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFamilyInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position beyond the list returns early and leaves the row's previous content in place.
        val member = members.getOrNull(position) ?: return
        
        with(holder.binding) {
            tvOlderName.text = member.olderName ?: ""
            
            // Contact person followed by the honorific: 联系人：NAME + (先生/女士)
            val concatName = member.concatName ?: ""
            // A sex code of 1 or 2 picks a suffix; any other value, including null, adds nothing.
            // For example, name Li with code 2 gives 联系人：Li女士.
            val gender = when (member.concatSex) {
                1 -> "先生"
                2 -> "女士"
                else -> ""
            }
            tvContactName.text = "联系人：$concatName$gender"
            tvContactPhone.text = member.concatMobile ?: ""
            
            // Display address
            val area = member.area ?: ""
            val address = member.address ?: ""
            // Both branches join area and address with no separator, so area "X" with an empty
            // address shows just "X".
            val fullAddress = if (area.isNotEmpty() && address.isNotEmpty()) {
                "$area$address"
            } else {
                "$area$address"
            }
            olderAddress.text = fullAddress
            
            // Listeners are reset on every bind so a recycled holder passes its current member,
            // not one from an earlier position. A null callback makes the tap do nothing.
            root.setOnClickListener {
                onItemClick?.invoke(member)
            }
            
            ivUpdate.setOnClickListener {
                onEditClick?.invoke(member)
            }
            
            ivDelete.setOnClickListener {
                onDeleteClick?.invoke(member)
            }
        }
    }

    override fun getItemCount(): Int = members.size
}
