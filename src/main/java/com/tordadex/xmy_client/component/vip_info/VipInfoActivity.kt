/*
 * Shows the signed-in user's membership: the end date, savings total and service count from the
 * VIP status, an avatar chosen by gender, and a list of bound people. initData sets up the list,
 * starts collectors for vipStatus and bindInfo on lifecycleScope, and only then launches both
 * loads in the view model's scope if UserSession reports a login. The views are filled only by
 * what those flows emit.
 */
package com.tordadex.xmy_client.component.vip_info

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.UserSession
import app.click.ClickDispatcher
import app.ui2.BaseBindingActivity
import vip.BindInfoAdapter
import vip.VipInfoViewModel
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityVipInfoBinding
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

class VipInfoActivity : BaseBindingActivity<ActivityVipInfoBinding>() {

    private lateinit var viewModel: VipInfoViewModel
    private lateinit var adapter: BindInfoAdapter

    /**
     * dateFormat reads endTime as year-month-day, and chineseDateFormat writes the parsed date
     * back using the characters in its own pattern; both are used only inside the vipStatus
     * collector.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val chineseDateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)


    override fun initData() {
        super.initData()
        viewModel = ViewModelProvider(this)[VipInfoViewModel::class.java]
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
                // Converts 10dp to pixels by screen density and truncates. For example, a density
                // of 2.75 gives 27.5, which becomes 27px.
                val spacingInDp = 10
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
                    vipStatus.data?.let { data ->
                        Log.d("VipInfoActivity", "会员状态: $data")
                        // A null endTime shows an empty date. An unparseable value throws, and the
                        // catch shows the raw string instead. parse reads from the start and
                        // ignores trailing text, so any time after the day is dropped.
                        val formattedDate = try {
                            val endTime = data.endTime
                            if (endTime == null) {
                                ""
                            } else {
                                val date = dateFormat.parse(endTime)
                                date?.let { chineseDateFormat.format(it) } ?: endTime
                            }
                        } catch (e: Exception) {
                            data.endTime ?: ""
                        }
                        binding.tvEndTime.text = "会员到期时间：${formattedDate}"

                        binding.tvSaveMoney.text = "累计已省￥${data.amount}元·专享${data.orderCount}次助浴服务"

                        val imageViewResId = when (UserSession.getWxGender()) {
                            1 -> R.mipmap.avatar_male
                            2 -> R.mipmap.avatar_female
                            else -> R.mipmap.default_avatar
                        }
                        binding.ivAvatar.setImageResource(imageViewResId)

                    }
                }
            }
        }


        lifecycleScope.launch {
            viewModel.bindInfo.collect { bindInfo ->
                Log.d("VipInfoActivity", "绑定人数据为: $bindInfo")

                // The list is hidden and the name cleared only when both master and sub are null.
                // If either one exists, the list is shown and the name comes from master, or is
                // empty when master is null.
                if (bindInfo.master == null && bindInfo.sub == null) {
                    // 无绑定信息的情况
                    binding.tvVipName.text = ""
                    binding.rvBindOlderInfo.visibility = View.GONE
                } else {
                    // 有绑定信息的情况
                    binding.tvVipName.text = bindInfo.master?.userName ?: ""
                    binding.rvBindOlderInfo.visibility = View.VISIBLE
                    // The adapter receives the whole bind info object, so the entire list is
                    // redrawn rather than single rows.
                    adapter.bindInfo = bindInfo
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // 初始化数据加载
        if (UserSession.isLoggedIn()) {
            viewModel.viewModelScope.launch {
                viewModel.loadVipStatus()
            }
        }

        // 加载绑定人信息
        if (UserSession.isLoggedIn()== true) {
            viewModel.viewModelScope.launch {
                viewModel.loadBindInfo()
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClickListener(
            ClickDispatcher(
                this,
                25
            )
        )
    }
}
