/*
 * Drives the home screen, which has a two-image rotating banner, a list of community activities
 * fed from HomeViewModel, and a row of service entries. initData creates the ViewModel, wires up
 * the RecyclerView and the banner, starts collecting activitiesFlow into the list adapter, and
 * then triggers one load. initListener attaches the click handlers. The store and home-service
 * entries set a flag on MainActivity's pager adapter and switch to page 1. The family, housekeeper
 * and more entries check UserSession first and fall back to a login dialog, and the housekeeper
 * entry also fetches family members over the network to resolve the stored selection.
 */
package com.tordadex.xmy_client.component.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.UserSession
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.MemberHealthRecords.MemberHealthRecordsActivity
import com.tordadex.xmy_client.component.activitydetail.DetailContentActivity
import com.tordadex.xmy_client.component.bathing_assistant_registration.BathingAssistantRegistrationActivity
import com.tordadex.xmy_client.component.bind_family.WelteLinActivity
import com.tordadex.xmy_client.component.home_based_elderly_service.HomeBasedElderlyServiceActivity
import com.tordadex.xmy_client.component.login.LoginActivity
import com.tordadex.xmy_client.component.main.MainActivity
import com.tordadex.xmy_client.component.more.MoreActivity
import com.tordadex.xmy_client.databinding.FragmentHomeBinding
import com.tordadex.xmy_client.entity.CommunicationActivity
import com.tordadex.xmy_client.fragment.BaseViewModelFragment
import ui.dialog.CommonDialogFragment
import app.home.HomeViewModel
import app.home.loadActivities
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import app.pager.MainPagerAdapter
import app.repository.DefaultNetworkRepository

class HomeFragment : BaseViewModelFragment<FragmentHomeBinding>() {
    /**
     * Assigned in initData, so any access before initData runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: HomeViewModel
    /**
     * Created with the fragment, so initData attaches this instance to the RecyclerView and
     * initListener sets its click listener on the same instance.
     */
    private val adapter = ActivityListAdapter()

    override fun initData() {
        super.initData()
        // 初始化 ViewModel
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]

        initViewModel(viewModel)

        // 设置 RecyclerView
        bindings.rvActivities.layoutManager = LinearLayoutManager(context)
        bindings.rvActivities.adapter = adapter
        // 轮播图片资源 ID
        val images = listOf(
            R.mipmap.banner1,
            R.mipmap.banner2,
        )

        // 初始化 Banner
        val bannerAdapter = BannerImageAdapter2(images)
        // Banner positions map to screens by index: 0 opens the home-based elderly service screen
        // and 1 opens bathing-assistant registration, while any other index does nothing.
        bannerAdapter.listener = object : BannerImageAdapter2.OnBannerClickListener {
            override fun onBannerClick(i: Int) {
                when(i){
                    0-> {
                        // 跳转到居家养老服务界面
                        val intent = Intent(context, HomeBasedElderlyServiceActivity::class.java)
                        startActivity(intent)
                    }
                    1-> {
                        // 跳转到助浴登记界面
                        val intent = Intent(context, BathingAssistantRegistrationActivity::class.java)
                        startActivity(intent)

                    }

                }
            }
        }
        bindings.banner.setAdapter(bannerAdapter)
        bindings.banner.addBannerLifecycleObserver(this)
        // 3000 ms, so each image stays about three seconds before the next one.
        bindings.banner.setLoopTime(3000) // 设置轮播时间

        // 收集 ViewModel 的活动数据并更新 UI
        lifecycleScope.launch {
            // Each list the flow emits replaces the adapter contents through
            // showCommunicationActivities, and the collector runs in lifecycleScope, so it is
            // cancelled when the fragment's lifecycle is destroyed.
            viewModel.activitiesFlow.collect { activities ->
                Log.d("HomeFragment","展示的社区活动为: $activities")
                showCommunicationActivities(activities)
            }
        }

        // 触发一次活动加载
        viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
            // Runs in the ViewModel's own scope rather than lifecycleScope, so the load is tied to
            // the ViewModel's lifetime, and uncaught failures go to viewModel.exceptionHandler.
            viewModel.loadActivities()
        }
    }

    override fun initListener() {
        super.initListener()

        // 设置点击事件监听
        adapter.listener = object : ActivityListAdapter.OnActivityClickListener {

            override fun onActivityClick(activity: CommunicationActivity) {
                val intent = Intent(context,DetailContentActivity::class.java)
                // The detail screen receives only the activity id, under the key activityId.
                intent.putExtra("activityId",activity.id)
                startActivity(intent)
            }
        }

        // 切换到第二页并标记为到店服务
        bindings.ivInStoreService.setOnClickListener {
            (activity as? MainActivity)?.let { mainActivity ->
                (mainActivity.binding.pager.adapter as? MainPagerAdapter)?.let { pagerAdapter ->
                    pagerAdapter.pendingStoreSwitch = true
                    // Rebinding page 1 lets it pick up pendingStoreSwitch before it is shown. If
                    // the pager adapter is not a MainPagerAdapter, the flag is skipped but the
                    // page still changes.
                    pagerAdapter.notifyItemChanged(1)
                }
                // Smooth-scrolls to page 1, and nothing happens at all when the host activity is
                // not MainActivity.
                mainActivity.binding.pager.setCurrentItem(1, true)
            }
        }
        // 切换到第二页并标记为上门服务
        bindings.ivGoHomeService.setOnClickListener {
            (activity as? MainActivity)?.let { mainActivity ->
                (mainActivity.binding.pager.adapter as? MainPagerAdapter)?.let { pagerAdapter ->
                    pagerAdapter.pendingStoreSwitch = false
                    // Same as the store entry but with the flag false, so page 1 is rebound in
                    // home-service mode.
                    pagerAdapter.notifyItemChanged(1)
                }
                mainActivity.binding.pager.setCurrentItem(1, true)
            }
        }
        bindings.ivMyFamily.setOnClickListener {
            if (UserSession.isLoggedIn()) {
                startActivity(Intent(activity, WelteLinActivity::class.java))
            } else {
                showLoginDialog("我的家人")
            }
        }
        // 已绑定家人时查询家人信息并进入健康档案，否则引导绑定
        bindings.ivHousekeeper.setOnClickListener {
            if (UserSession.isLoggedIn()) {
                // The selected member id is held as a string, and null means no member has been
                // chosen yet, which leads to the bind dialog further down.
                val familyMemberId = UserSession.getSelectedFamilyMember()
                Log.d("HomeFragment", "initListener: $familyMemberId")
                if (familyMemberId != null) {
                    val userId = UserSession.getOpenId()
                    // Without an open id the member list cannot be fetched, so the user is sent to
                    // the binding screen.
                    if (userId != null) {
                        lifecycleScope.launch {
                            try {
                                val response = DefaultNetworkRepository.getFamilyMembers(userId)
                                if (response.success) {
                                    // Ids are compared as strings, so a selection of "42" matches
                                    // a member whose id is 42, and no match means the stored
                                    // selection is stale.
                                    val member = response.data.firstOrNull { it.id.toString() == familyMemberId }
                                    if (member != null) {
                                        val intent = Intent(activity, MemberHealthRecordsActivity::class.java)
                                        intent.putExtra("familyMemberData", member)
                                        startActivity(intent)
                                    } else {
                                        // Clearing the stale selection makes the next tap go
                                        // straight to the bind dialog instead of repeating the
                                        // lookup.
                                        UserSession.setSelectedFamilyMember(null)
                                        startActivity(Intent(activity, WelteLinActivity::class.java))
                                    }
                                } else {
                                    startActivity(Intent(activity, WelteLinActivity::class.java))
                                }
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                // Any other failure, such as a network error, falls back to the
                                // binding screen, just like an unsuccessful response.
                                e.printStackTrace()
                                startActivity(Intent(activity, WelteLinActivity::class.java))
                            }
                        }
                    } else {
                        startActivity(Intent(activity, WelteLinActivity::class.java))
                    }
                } else {
                    // With no selected member, a dialog offers binding and its listener opens the
                    // binding screen. No dialog appears when the fragment has no activity.
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        CommonDialogFragment(fragmentManager).apply {
                            arguments = Bundle()
                            confirmTextColor = R.color.green355
                            confirmText = R.string.do_bind
                            cancelTextColor = R.color.gray850
                            messageRes = R.string.tip_bind_family
                            cancelText = R.string.no
                            listener = View.OnClickListener {
                                this@HomeFragment.startActivity(Intent(this@HomeFragment.activity, WelteLinActivity::class.java))
                            }
                        }
                    }?.show()
                }
            } else {
                showLoginDialog("管家服务")
            }
        }
        bindings.moreActivity.setOnClickListener {
            if (UserSession.isLoggedIn()) {
                startActivity(Intent(activity, MoreActivity::class.java))
            } else {
                showLoginDialog()
            }
        }

    }

    // 在Fragment的onStart()中启动轮播
    override fun onStart() {
        super.onStart()
        // Resumes banner rotation each time the fragment becomes visible, and onStop pauses it
        // again.
        bindings.banner.start()
    }

    // 在Fragment的onStop()中停止轮播
    override fun onStop() {
        super.onStop()
        bindings.banner.stop()
    }

    fun showCommunicationActivities(activities: List<CommunicationActivity>){
        // Replaces the whole list, so the next line redraws every row no matter how many items
        // changed.
        adapter.activities = activities
        adapter.notifyDataSetChanged()
    }

    /**
     * Used by the more-activities entry. The dialog's listener opens LoginActivity, and nothing is
     * shown when the fragment has no activity.
     */
    private fun showLoginDialog(){
        activity?.supportFragmentManager?.let { fragmentManager ->
            CommonDialogFragment(fragmentManager).apply {
                arguments = Bundle()
                this.messageRes = R.string.login_prompt
                cancelText = R.string.ignore
                listener = View.OnClickListener {
                    this@HomeFragment.startActivity(Intent(this@HomeFragment.context, LoginActivity::class.java))
                }
            }
        }?.show()
    }

    /**
     * Used by the family and housekeeper entries with the tapped entry's label, and builds a login
     * prompt dialog whose listener opens LoginActivity.
     */
    private fun showLoginDialog(message: String){
        activity?.supportFragmentManager?.let { fragmentManager ->
            CommonDialogFragment(fragmentManager).apply {
                arguments = Bundle()
                this.messageRes = R.string.login_prompt
                cancelText = R.string.ignore
                listener = View.OnClickListener {
                    this@HomeFragment.startActivity(Intent(this@HomeFragment.context, LoginActivity::class.java))
                }
            }
        }?.show()
    }

    companion object

}
