/*
 * Lets the user choose a consignee from their family members. initView sets up the list and the
 * current consignee name. initData collects the members flow into the adapter and then starts the
 * load for the logged-in openId. A tapped row calls onMemberChosen, which passes a one-element
 * list to ExpressCallbackHolder's listener and closes the page.
 */
package com.tordadex.xmy_client.component.shopping_confirm_order

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.UserSession
import app.shopping.confirmorder.ShoppingConfirmOrderViewModel
import app.ui2.BaseToolbarActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityShoppingChoosePickerBinding
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import kotlinx.coroutines.launch

/**
 * 选择提货人: lists the user's family members; tapping one hands it to
 * ExpressCallbackHolder.memberSelectListener and closes the page. The current consignee
 * ("consigneeName") is shown selected.
 */
class ShoppingChoosePickerActivity : BaseToolbarActivity<ActivityShoppingChoosePickerBinding>() {

    /**
     * Created together with the activity, so initView can set consigneeName before any row is
     * bound.
     */
    private val adapter = PickerAdapter()

    override fun initView() {
        super.initView()
        setToolbarTitle(getString(R.string.choose_picker))
        adapter.consigneeName = intent.getStringExtra("consigneeName")
        binding.rvMembers.layoutManager = LinearLayoutManager(this)
        binding.rvMembers.adapter = adapter
    }

    override fun initData() {
        super.initData()
        val viewModel = ViewModelProvider(this)[ShoppingConfirmOrderViewModel::class.java]
        observeState(viewModel)
        lifecycleScope.launch {
            // Each emission replaces the adapter's whole list and redraws every row.
            viewModel.familyMembersFlow.collect { members ->
                adapter.members = members
                adapter.notifyDataSetChanged()
            }
        }
        // Runs after the collector above has been launched. The openId may be null when no user is
        // logged in, and it is passed on as returned.
        viewModel.launchFamilyMembers(UserSession.getOpenId())
    }

    fun onMemberChosen(member: FamilyMemberResponseData) {
        // When the confirm page has set no listener, the tap only closes this page.
        ExpressCallbackHolder.memberSelectListener?.invoke(listOf(member))
        finish()
    }

    inner class PickerAdapter : RecyclerView.Adapter<PickerAdapter.Holder>() {
        var members: List<FamilyMemberResponseData> = emptyList()
        var consigneeName: String? = null

        inner class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun getItemCount(): Int = members.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_shopping_picker, parent, false)
            // The root of item_shopping_picker must be a TextView, or this cast throws.
            return Holder(view as TextView)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val member = members[position]
            holder.textView.text = member.olderName
            // Matches by name only. Every member whose olderName equals consigneeName is shown
            // selected, and with no consigneeName extra, so are members with no name.
            holder.textView.isSelected = member.olderName == consigneeName
            // The click listener is set again on every bind, so a recycled row always reports the
            // member it currently shows.
            holder.textView.setOnClickListener { onMemberChosen(member) }
        }
    }
}
