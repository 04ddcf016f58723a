/*
 * Lists the logged-in user's family members and handles the actions on each one. The view model's
 * members flow feeds the adapter, and the list is requested in initData and again in onResume,
 * keyed by UserSession.openId. Tapping a member stores it as the selected family member. Depending
 * on the fromOtherPage extra, the member is then either returned to the caller as a result or
 * opened in health records. Edit opens the member info screen in edit mode, and delete first asks
 * for confirmation in a dialog.
 */
package com.tordadex.xmy_client.component.bind_family

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.activitydetail.MultiActionClickListener
import app.auth.UserSession
import app.weltelin.WelteLinViewModel
import app.weltelin.FamilyMemberAdapter
import app.weltelin.SpacingItemDecoration
import ui.dialog.CommonDialogFragment
import app.ui.listener.ClickDispatcher
import app.ui2.BaseToolbarActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.MemberHealthRecords.MemberHealthRecordsActivity
import com.tordadex.xmy_client.component.family_member_info.FamilyMemberInfoActivity
import com.tordadex.xmy_client.databinding.ActivityWelteLinBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 我的家庭=>家庭成员列表页面
 */
class WelteLinActivity : BaseToolbarActivity<ActivityWelteLinBinding>() {
    lateinit var viewModel: WelteLinViewModel
    private val memberAdapter = FamilyMemberAdapter()
    /**
     * Set in initView from the fromOtherPage extra, and false when the extra is absent. It decides
     * whether a tapped member is returned through setResult or opens health records.
     */
    private var isFromMineTab = false

    override fun initData() {
        super.initData()
        viewModel = ViewModelProvider(this)[WelteLinViewModel::class.java]
        observeState(viewModel)
        // 监听成员列表数据
        lifecycleScope.launch {
            // collectLatest drops handling of an older list when a newer one arrives. Each
            // emission replaces the whole adapter list and redraws every row.
            viewModel.members.collectLatest { familyList ->
                Log.d("WelteLinActivity", "获取到的联系人为: ${familyList}")
                memberAdapter.members = familyList
                memberAdapter.notifyDataSetChanged()
            }
        }
        // 拉取一次最新的数据
        UserSession.openId?.let { viewModel.queryFamilyMembers(it) }
    }

    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        setToolbarTitle(getString(R.string.my_family))
        binding.rvFamily.layoutManager = LinearLayoutManager(this)
        binding.rvFamily.adapter = memberAdapter
        val spacing = resources.getDimensionPixelSize(R.dimen.d8)
        binding.rvFamily.addItemDecoration(SpacingItemDecoration(spacing))
        isFromMineTab = intent.getBooleanExtra("fromOtherPage", false)
    }

    override fun initListener() {
        super.initListener()
        binding.tvAddFamily.setOnClickListener(
            ClickDispatcher(this, 9)
        )
        // The id and name are saved to UserSession before the branch, so both paths leave this
        // member selected.
        memberAdapter.onItemClick = { member ->
            UserSession.selectedFamilyMember = member.id.toString()
            UserSession.mmkv.putString("selected_family_member_name", member.olderName)
            if (isFromMineTab) {
                val intent = Intent()
                intent.putExtra("familyMemberData", member)
                setResult(Activity.RESULT_OK, intent)
                finish() // 关闭当前页面
            } else {
                // 跳转到成员健康档案页面
                val intent = Intent(this, MemberHealthRecordsActivity::class.java)
                intent.putExtra("familyMemberData", member)
                startActivity(intent)
                // The list page closes on this path as well, so both branches remove it after a
                // member is chosen.
                finish()
            }
        }
        memberAdapter.onEditClick = { member ->
            // 携带成员信息跳转到家庭成员完善信息页面进行编辑
            val intent = Intent(this, FamilyMemberInfoActivity::class.java)
            intent.putExtra("isEdit", true)
            intent.putExtra("familyMemberData", member)
            startActivity(intent)
        }
        // Nothing is deleted here. The dialog only passes the member and code 1 to
        // MultiActionClickListener, which is set as its listener.
        memberAdapter.onDeleteClick = { member ->
            val dialog = CommonDialogFragment.newInstance(supportFragmentManager)
            dialog.confirmTextColor = R.color.green355
            dialog.confirmText = R.string.delete
            dialog.cancelText = R.string.not_delete
            dialog.cancelTextColor = R.color.gray_delete
            dialog.titleRes = R.string.tip
            dialog.message = getString(R.string.delete_confirm)
            dialog.listener = MultiActionClickListener(
                this,
                member,
                1
            )
            dialog.show()
        }
    }

    /**
     * Querying again here refreshes the list after returning from the edit or add screens. When
     * openId is null, no request is made.
     */
    override fun onResume() {
        super.onResume()
        // 页面返回后刷新数据
        UserSession.openId?.let { openId -> viewModel.queryFamilyMembers(openId) }
    }

}
