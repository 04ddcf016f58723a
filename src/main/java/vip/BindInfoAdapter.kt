/*
 * Shows the master and sub accounts bound to a membership as up to two rows, all taken from the
 * single BindInfoData in bindInfo. getItemCount counts the accounts that are not null.
 * onBindViewHolder puts the master in row 0 when there is one and otherwise shows the sub. Setting
 * bindInfo does not notify the adapter, so the caller must refresh the list.
 */
package vip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ItemBindOlderInfoBinding
import com.tordadex.xmy_client.entity.BindInfoData
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 会员绑定人列表：主账号一行，有副账号时再加一行
 */
class BindInfoAdapter : RecyclerView.Adapter<BindInfoAdapter.ViewHolder>() {

    var bindInfo: BindInfoData? = null

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    class ViewHolder(val binding: ItemBindOlderInfoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBindOlderInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With no bindInfo nothing is bound; getItemCount is zero in that case anyway.
        val info = bindInfo ?: return
        val master = info.master
        // The membership end date is the master's; a sub member shares it.
        val endTime = master?.endTime?.let { dateFormat.format(it) } ?: ""
        with(holder.binding) {
            // With a master, row 0 is the master and row 1 the sub; with master null the only row
            // is 0, which falls to the else branch and shows the sub.
            if (master != null && position == 0) {
                tvName.text = master.userName ?: ""
                tvPhone.text = master.mobile ?: ""
                tvIdCode.text = master.idcardNo ?: ""
            } else {
                val sub = info.sub
                tvName.text = sub?.userName ?: ""
                tvPhone.text = sub?.mobile ?: ""
                tvIdCode.text = sub?.idCardNo ?: ""
            }
            tvEndTime.text = endTime
            ivAvatar.setImageResource(R.mipmap.default_avatar)
        }
    }

    override fun getItemCount(): Int {
        val info = bindInfo ?: return 0
        // For example, master only gives 1, master and sub give 2, and neither gives 0.
        return (if (info.master != null) 1 else 0) + (if (info.sub != null) 1 else 0)
    }
}
