/*
 * Shows the membership management screen: a member or non-member panel chosen from the VIP status,
 * plus the list of bound people. initData sets up the list with bottom spacing and starts
 * collectors for vipStatus and bindInfo. If the user is logged in, it then launches both loads in
 * the view model's scope on its own dispatcher. initView styles the toolbar with a white
 * background, a black navigation icon and the vip_manage title.
 */
package com.tordadex.xmy_client.component.vip_manage

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.UserSession
import manage.VipManageViewModel
import app.ui2.BaseToolbarActivity
import vip.BindInfoAdapter
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityVipManageBinding
import kotlinx.coroutines.launch

class VipManageActivity : BaseToolbarActivity<ActivityVipManageBinding>() {

    private lateinit var viewModel: VipManageViewModel
    private lateinit var adapter: BindInfoAdapter


    override fun initData() {
        super.initData()
        viewModel = ViewModelProvider(this)[VipManageViewModel::class.java]
        observeState(viewModel)
        adapter = BindInfoAdapter()
        binding.rvBindOlderInfo.layoutManager = LinearLayoutManager(this)
        binding.rvBindOlderInfo.adapter = adapter

        // 添加底部间距
        binding.rvBindOlderInfo.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                val spacingInDp = 10
                // Uses the same spacing rule as the info screen: 10dp is scaled by density and
                // truncated, so a density of 3.0 gives 30px, and every item except the last gets
                // it.
                val spacingInPx =
                    (spacingInDp * resources.displayMetrics.density).toInt()

                val position = parent.getChildAdapterPosition(view)
                val itemCount = parent.adapter?.itemCount

                // 除了最后一项，其他项都添加底部间距
                if (itemCount == null || position != itemCount - 1) {
                    outRect.bottom = spacingInPx
                }
            }
        })

        // 监听会员状态
        lifecycleScope.launch {
            viewModel.vipStatus.collect { vipStatus ->
                if (vipStatus.success == true) {
                    binding.llVip.visibility = View.VISIBLE
                    binding.llNoVip.visibility = View.GONE
                } else {
                    binding.llVip.visibility = View.GONE
                    binding.llNoVip.visibility = View.VISIBLE
                }
            }
        }

        lifecycleScope.launch {
            viewModel.bindInfo.collect { bindInfo ->
                Log.d("VipManageActivity", "绑定人数据为: $bindInfo")

                // 显示绑定人信息列表
                binding.rvBindOlderInfo.visibility = View.VISIBLE
                adapter.bindInfo = bindInfo
                adapter.notifyDataSetChanged()
            }
        }

        if (UserSession.isLoggedIn() == true) {
            // Both loads run on viewModel.dispatcher and only for a logged-in user; otherwise
            // neither collector receives anything from these loads.
            viewModel.viewModelScope.launch(viewModel.dispatcher) { viewModel.loadVipStatus() }
        }

        if (UserSession.isLoggedIn() == true) {
            viewModel.viewModelScope.launch(viewModel.dispatcher) { viewModel.loadBindInfo() }
        }
    }

    override fun initView() {
        super.initView()

        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        setToolbarTitle(getString(R.string.vip_manage))

    }

    override fun initListener() {
        super.initListener()
    }
}
