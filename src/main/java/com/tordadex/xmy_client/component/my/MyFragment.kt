/*
 * Drives the profile tab. It reacts to the login state from MyViewModel, fills in the nickname,
 * avatar, VIP card and coupon count, and shows red-dot counters for service and mall orders. Most
 * click listeners check UserSession.isLoggedIn() at tap time, then either open the matching
 * activity or show a login prompt. Order badges come from two coroutines, one per order kind; each
 * builds its own order view model, collects its list, and compares counts with baselines and
 * viewed flags stored in UserSession.mmkv. Tapping a badged entry hides its badge and stores a
 * viewed flag. onResume refreshes the view model and restarts both coroutines.
 */
package com.tordadex.xmy_client.component.my

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.auth.UserSession
import com.bumptech.glide.Glide
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tordadex.AppContext
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.account_balance.AccountBalanceActivity
import com.tordadex.xmy_client.component.account_setting.AccountSettingActivity
import com.tordadex.xmy_client.component.bind_family.WelteLinActivity
import com.tordadex.xmy_client.component.comments.CommentsActivity
import com.tordadex.xmy_client.component.history_records.HistoryRecordsActivity
import com.tordadex.xmy_client.component.idea_feedback.IdeaFeedbackActivity
import com.tordadex.xmy_client.component.login.LoginActivity
import com.tordadex.xmy_client.component.my_coupons.MyCouponsActivity
import com.tordadex.xmy_client.component.pay_vip.ZalriVelActivity
import com.tordadex.xmy_client.component.personal_info.PersonalInfoActivity
import com.tordadex.xmy_client.component.service_orders.ServiceOrdersActivity
import com.tordadex.xmy_client.component.shopping_mall_orders.EvroNorActivity
import com.tordadex.xmy_client.component.vip_info.VipInfoActivity
import com.tordadex.xmy_client.component.vip_manage.VipManageActivity
import com.tordadex.xmy_client.databinding.FragmentMyBinding
import com.tordadex.xmy_client.entity.UserData
import com.tordadex.xmy_client.entity.VipStatusData
import com.tordadex.xmy_client.entity.VipStatusResponse
import com.tordadex.xmy_client.fragment.BaseViewModelFragment
import ui.dialog.CommonDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import app.logging.Logger
import app.serviceorder.listener.ServiceOrdersViewModel
import evronor.EvroNorViewModel

/**
 * Also serves as the IWXAPI event handler, so results that handleIntent dispatches in onCreate
 * arrive in onReq and onResp.
 */
class MyFragment : BaseViewModelFragment<FragmentMyBinding>(), IWXAPIEventHandler {
    /**
     * This and the three counts below hold the last value passed to the matching update method.
     * That value can be 0 while orders exist, because a viewed flag hides the badge.
     */
    private var paidOrderCount = 0
    private var pendingPayCount = 0 // 待付款商城订单数量
    private var pendingShipmentCount = 0 // 待取货商城订单数量
    private var reservedOrderCount = 0 // 已预约服务订单数量
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var api: IWXAPI
    /**
     * The running service-order collector. It is cancelled and replaced on each query, so only one
     * coroutine updates the paid and reserved badges.
     */
    private var paidOrderJob: Job? = null
    /**
     * Same role as paidOrderJob, for the mall-order collector.
     */
    private var mallOrderJob: Job? = null

    /**
     * Obtained from ViewModelProvider in initData and scoped to this fragment. onResume also reads
     * it, so initData must have run before the first onResume.
     */
    lateinit var viewModel: MyViewModel

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The client is built with the app id held by AppContext. handleIntent then passes the
        // host activity's launch intent to the SDK, with this fragment as the handler.
        api = WXAPIFactory.createWXAPI(context, AppContext.instance.wxAppId)
        api.handleIntent(activity?.intent, this)
    }

    /**
     * 打开服务订单Activity并传递tab索引
     * @param tabIndex tab标签页索引 (2=已支付, 3=已预约, 4=已完成, 5=已售后)
     */
    private fun openServiceOrdersActivity(tabIndex: Int) {
        // Both tab helpers send the index as the "tab_index" extra. Callers here use 2 to 5 for
        // service-order tabs and 0 to 2 for mall-order tabs.
        val intent = Intent(activity, ServiceOrdersActivity::class.java)
        intent.putExtra("tab_index", tabIndex)
        startActivity(intent)
    }

    /**
     * 打开商城订单Activity并传递tab索引
     * @param tabIndex tab标签页索引
     */
    private fun openEvroNorActivity(tabIndex: Int) {
        val intent = Intent(activity, EvroNorActivity::class.java)
        intent.putExtra("tab_index", tabIndex)
        startActivity(intent)
    }

    /**
     * 查询已支付订单数量（显示红点）
     * 使用StateFlow观察数据变化，实现实时更新红点
     */
    private fun queryPaidOrderCount() {
        // A logged-out user gets no query at all, and the paid badge is hidden at once.
        if (!UserSession.isLoggedIn()) {
            updatePaidOrderCount(0)
            return
        }

        val openId = UserSession.getOpenId()
        // Unlike the mall query, a null openId does not stop this path; it is logged and passed to
        // queryTotalServiceOrders as is.
        Log.d("MyFragment", "查询订单数据，openId: ${openId ?: "null(手机用户)"}")

        // collect keeps running until the flow completes or lifecycleScope is cancelled. Each
        // call to this method, including the one from each onResume, cancels the previous
        // coroutine and starts a new one with its own view model.
        paidOrderJob?.cancel()
        paidOrderJob = lifecycleScope.launch {
            try {
                // A fresh instance is created on each launch, directly rather than through
                // ViewModelProvider. Each coroutine therefore owns its own order list and shares
                // nothing with the fragment's viewModel.
                val orderViewModel = ServiceOrdersViewModel()

                // 先同步数据到本地
                orderViewModel.queryTotalServiceOrders(openId)

                // 观察本地数据流，实时更新红点状态
                orderViewModel.orders.collect { orders ->
                    if (orders != null) {
                        // 获取当前红点显示状态
                        var hasViewedPaid = UserSession.mmkv.decodeBool("has_paid_orders_viewed")
                        // Both viewed flags are read again on every emission, so a tap on llPaid
                        // or llReserved between emissions is seen by the next one.
                        var hasViewedReserved = UserSession.mmkv.decodeBool("has_reserved_orders_viewed")

                        // 获取已付款的订单列表
                        val paidOrdersList = orders.filter { it.orderState == 2 }
                        // Reserved orders use the same orderState 2 filter plus a serviceState
                        // check. They are a subset of the paid orders, so the reserved count never
                        // exceeds the paid count.
                        val reservedOrdersList = orders.filter { it.orderState == 2 && (it.serviceState == 11 || it.serviceState == 12 || it.serviceState == 2) }
                        val currentPaidCount = paidOrdersList.size
                        val currentReservedCount = reservedOrdersList.size
                        // The baselines are the counts saved by the previous emission, possibly in
                        // an earlier session. Only growth above them turns a viewed badge back on.
                        val lastPaidCount = UserSession.mmkv.decodeInt("last_paid_order_count")
                        val lastReservedCount = UserSession.mmkv.decodeInt("last_reserved_order_count")

                        // 检查是否有新的已付款订单出现
                        if (currentPaidCount > lastPaidCount) {
                            // 有新的已付款订单，重置红点显示状态
                            hasViewedPaid = false
                            // Example: baseline 3 and current 5 gives 5 > 3, so the flag is
                            // cleared and the badge shows 5, even if the user had tapped it
                            // before. With baseline 5 and current 5 the flag is kept, so a viewed
                            // badge stays hidden.
                            UserSession.mmkv.putBoolean("has_paid_orders_viewed", false)
                            Log.d("MyFragment", "检测到新的已付款订单: $lastPaidCount -> $currentPaidCount")
                        }

                        // 检查是否有新的已预约订单出现
                        if (currentReservedCount > lastReservedCount) {
                            // 有新的已预约订单，重置红点显示状态
                            hasViewedReserved = false
                            UserSession.mmkv.putBoolean("has_reserved_orders_viewed", false)
                            Log.d("MyFragment", "检测到新的已预约订单: $lastReservedCount -> $currentReservedCount")
                        }

                        // 保存当前数量作为下次比较的基准
                        UserSession.mmkv.putInt("last_paid_order_count", currentPaidCount)
                        // Both baselines are written after the comparison on every emission,
                        // including drops. If paid goes from 5 to 4 the baseline becomes 4, and a
                        // later rise back to 5 shows the badge again.
                        UserSession.mmkv.putInt("last_reserved_order_count", currentReservedCount)

                        Log.d("MyFragment", "查看状态 - 已付款: $hasViewedPaid, 已预约: $hasViewedReserved")

                        // 根据类型分别处理红点显示
                        val displayPaidCount = if (hasViewedPaid) 0 else currentPaidCount
                        // A shown badge carries the whole current count, not just the new orders:
                        // 2 old and 1 new reserved orders display 3.
                        val displayReservedCount = if (hasViewedReserved) 0 else currentReservedCount

                        Log.d("MyFragment", "已付款订单 - 总数: $currentPaidCount, 显示红点数: $displayPaidCount")
                        Log.d("MyFragment", "已预约订单 - 总数: $currentReservedCount, 显示红点数: $displayReservedCount")

                        updatePaidOrderCount(displayPaidCount)
                        updateReservedOrderCount(displayReservedCount)
                    } else {
                        // A null list hides both badges but leaves the flags and baselines
                        // untouched.
                        updatePaidOrderCount(0)
                        updateReservedOrderCount(0)
                    }
                }
            } catch (e: CancellationException) {
                // CancellationException is an Exception, so the branch below would otherwise catch
                // it and zero the badge. Rethrowing it lets a cancel of paidOrderJob end the
                // coroutine quietly.
                throw e
            } catch (e: Exception) {
                Log.e("MyFragment", "查询已付款订单数失败", e)
                updatePaidOrderCount(0)
            }
        }
    }

    /**
     * 查询商城订单数量（显示红点）
     * 使用StateFlow观察数据变化，实时更新红点状态
     */
    private fun queryShoppingMallOrderCount() {
        // The mall path needs both a login and a non-empty openId. If either is missing, both mall
        // badges are hidden and no query starts.
        if (!UserSession.isLoggedIn()) {
            updatePendingPayCount(0)
            updatePendingShipmentCount(0)
            return
        }

        val openId = UserSession.getOpenId()
        // Unlike the service-order path, a null or empty openId stops here, even though
        // queryTotalEvroNor itself is not given the openId.
        if (openId.isNullOrEmpty()) {
            updatePendingPayCount(0)
            updatePendingShipmentCount(0)
            return
        }

        // Cancelling first keeps a single mall collector alive across repeated calls from the
        // login observer and onResume.
        mallOrderJob?.cancel()
        mallOrderJob = lifecycleScope.launch {
            try {
                // Own instance per launch, as in queryPaidOrderCount.
                val orderViewModel = EvroNorViewModel()

                // 先同步数据到本地（通过协程查询网络数据）
                orderViewModel.queryTotalEvroNor()

                // 观察StateFlow，实时更新红点状态
                orderViewModel.ordersState.collect { orders ->
                    if (orders != null) {
                        // 获取当前红点显示状态
                        var hasViewedPendingPay = UserSession.mmkv.decodeBool("has_pending_pay_viewed")
                        // Uses the same viewed-flag and baseline scheme as the service orders,
                        // under separate keys, so the four badges are tracked independently.
                        var hasViewedPendingShipment = UserSession.mmkv.decodeBool("has_pending_shipment_viewed")

                        // 分类统计订单数量
                        val pendingPayOrders = orders.filter { it.orderState == 1 }  // 待付款
                        val pendingShipmentOrders = orders.filter { it.orderState == 2 }  // 待取货
                        // Counted only for the log lines below; no badge uses it.
                        val completedOrders = orders.filter { it.orderState == 3 && it.orderInfo == 4 }  // 已完成

                        Log.d("MyFragment", "商城订单分类统计:")
                        Log.d("MyFragment", "  待付款订单(orderState=1): ${pendingPayOrders.size}个")
                        Log.d("MyFragment", "  待取货订单(orderState=2): ${pendingShipmentOrders.size}个")
                        Log.d("MyFragment", "  已完成订单(orderState=3&orderInfo=4): ${completedOrders.size}个")
                        Log.d("MyFragment", "  总订单数: ${orders.size}个")

                        // Example: 2 orders in state 1, 1 in state 2 and 3 completed give a logged
                        // total of at least 6. Orders in other states count only toward that
                        // total.
                        val currentPendingPayCount = pendingPayOrders.size
                        val currentPendingShipmentCount = pendingShipmentOrders.size
                        // Example: baseline 0 and 2 pending-pay orders clears the flag and shows
                        // 2. After a tap on llPendingPay, the badge stays hidden while the count
                        // stays at 2 or falls.
                        val lastPendingPayCount = UserSession.mmkv.decodeInt("last_pending_pay_count")
                        val lastPendingShipmentCount = UserSession.mmkv.decodeInt("last_pending_shipment_count")

                        // 检查是否有新的待付款订单出现
                        if (currentPendingPayCount > lastPendingPayCount) {
                            hasViewedPendingPay = false
                            UserSession.mmkv.putBoolean("has_pending_pay_viewed", false)
                            Log.d("MyFragment", "检测到新的待付款订单: $lastPendingPayCount -> $currentPendingPayCount")
                        }

                        // 检查是否有新的待取货订单出现
                        if (currentPendingShipmentCount > lastPendingShipmentCount) {
                            hasViewedPendingShipment = false
                            UserSession.mmkv.putBoolean("has_pending_shipment_viewed", false)
                            Log.d("MyFragment", "检测到新的待取货订单: $lastPendingShipmentCount -> $currentPendingShipmentCount")
                        }

                        // 保存当前数量作为下次比较的基准
                        UserSession.mmkv.putInt("last_pending_pay_count", currentPendingPayCount)
                        UserSession.mmkv.putInt("last_pending_shipment_count", currentPendingShipmentCount)

                        Log.d("MyFragment", "商城订单查看状态 - 待付款: $hasViewedPendingPay, 待取货: $hasViewedPendingShipment")

                        // 根据查看状态决定显示的红点数量
                        val displayPendingPayCount = if (hasViewedPendingPay) 0 else currentPendingPayCount
                        val displayPendingShipmentCount = if (hasViewedPendingShipment) 0 else currentPendingShipmentCount

                        Log.d("MyFragment", "待付款订单 - 总数: $currentPendingPayCount, 显示红点数: $displayPendingPayCount")
                        Log.d("MyFragment", "待取货订单 - 总数: $currentPendingShipmentCount, 显示红点数: $displayPendingShipmentCount")

                        updatePendingPayCount(displayPendingPayCount)
                        // Both mall badges are set from the same emission, so they always reflect
                        // one order list.
                        updatePendingShipmentCount(displayPendingShipmentCount)
                    } else {
                        updatePendingPayCount(0)
                        updatePendingShipmentCount(0)
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown for the same reason as in queryPaidOrderCount; only real failures clear
                // the mall badges.
                throw e
            } catch (e: Exception) {
                Log.e("MyFragment", "查询商城订单数失败", e)
                updatePendingPayCount(0)
                updatePendingShipmentCount(0)
            }
        }
    }

    /**
     * Feedback, settings and the two dial entries open without a login check. The VIP card's
     * listener is not set here; updateVipUI and updateDefaultVipUI set it, because its target
     * depends on VIP status.
     */
    override fun initListener() {
        super.initListener()

        // 联系客服 - 直接拨打电话
        bindings.llContactCustomerService.setOnClickListener {
            // 直接拨打公司客服电话
            val intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only opens the dialer with the number filled in and needs no call
            // permission. The business-cooperation entry below dials the same number.
            intent.data = Uri.parse("tel:4000000000")
            startActivity(intent)
        }

        // 账户余额
        bindings.llAccountBalance.setOnClickListener {
            // A logged-out tap shows the login prompt instead of opening the page. The same check
            // guards comments, history, family members, coupons, VIP management and both order
            // lists below.
            if(UserSession.isLoggedIn()) {
                val intent = Intent(activity, AccountBalanceActivity::class.java)
                startActivity(intent)
            } else {
                showLoginDialog()
            }
        }

        // 评价管理
        bindings.llComments.setOnClickListener {
            if(UserSession.isLoggedIn()) {
                val intent = Intent(activity, CommentsActivity::class.java)
                startActivity(intent)
            } else {
                showLoginDialog()
            }
        }

        // 历史记录
        bindings.llHistory.setOnClickListener {
            if(UserSession.isLoggedIn()) {
                val intent = Intent(activity, HistoryRecordsActivity::class.java)
                startActivity(intent)
            } else {
                showLoginDialog()
            }
        }

        // 意见反馈
        bindings.llIdeaFeedback.setOnClickListener {
            val intent = Intent(activity, IdeaFeedbackActivity::class.java)
            startActivity(intent)
        }

        // 商务合作 - 直接拨打电话（功能相同，都是拨打客服电话）
        bindings.llBusinessCooperation.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:4000000000")
            startActivity(intent)
        }

        // 添加家庭成员
        bindings.llFamilyMember.setOnClickListener {
            if(UserSession.isLoggedIn()) {
                val intent = Intent(activity, WelteLinActivity::class.java)
                startActivity(intent)
            } else {
                showLoginDialog()
            }
        }

        // 我的优惠券
        bindings.llCouponSumCount.setOnClickListener {
            if(UserSession.isLoggedIn()) {
                val intent = Intent(activity, MyCouponsActivity::class.java)
                startActivity(intent)
            } else {
                showLoginDialog()
            }
        }

        // VIP管理
        bindings.llVipManage.setOnClickListener {
            if(UserSession.isLoggedIn()) {
                val intent = Intent(activity, VipManageActivity::class.java)
                startActivity(intent)
            } else {
                showLoginDialog()
            }
        }

        // 设置
        bindings.tvSetting.setOnClickListener {
            // Settings opens whether or not the user is logged in.
            val intent = Intent(activity, AccountSettingActivity::class.java)
            startActivity(intent)
        }

        // 昵称：已登录跳转到账户设置，未登录跳转到登录界面
        bindings.tvName.setOnClickListener {
            // The nickname goes to AccountSettingActivity when logged in. Otherwise it goes
            // straight to LoginActivity, with no prompt dialog, unlike the avatar.
            if(UserSession.isLoggedIn()) {
                // 已登录用户跳转到账户设置
                val intent = Intent(activity, AccountSettingActivity::class.java)
                startActivity(intent)
            } else {
                // 未登录用户点击昵称跳转到登录界面
                val intent = Intent(activity, LoginActivity::class.java)
                startActivity(intent)
            }
        }

        // 头像点击 - 进入个人信息修改页面
        bindings.ivAvatar.setOnClickListener {
            if(UserSession.isLoggedIn()) {
                // 已登录用户跳转到个人信息页面
                val intent = Intent(activity, PersonalInfoActivity::class.java)
                startActivity(intent)
            } else {
                // 未登录用户提示登录
                showLoginDialog()
            }
        }

        // 全部服务订单 - 打开ServiceOrdersActivity
        bindings.llTotalServiceOrders.setOnClickListener {
            if(UserSession.isLoggedIn()) {
                val intent = Intent(activity, ServiceOrdersActivity::class.java)
                startActivity(intent)
            } else {
                showLoginDialog()
            }
        }

        // 全部商城订单 - 打开ShoppingMallOrdersActivity
        bindings.llTotalEvroNor.setOnClickListener {
            if(UserSession.isLoggedIn()) {
                val intent = Intent(activity, EvroNorActivity::class.java)
                startActivity (intent)
            } else {
                showLoginDialog()
            }
        }

        // 服务订单-已支付 - 打开ServiceOrdersActivity的"已支付"标签页
        bindings.llPaid.setOnClickListener {
            // The key written here is the one queryPaidOrderCount reads. The badge is hidden at
            // once, before the service-orders activity starts.
            if(UserSession.isLoggedIn()) {
                // 标记为已查看，隐藏红点
                UserSession.putBoolean("has_paid_orders_viewed", true)
                updatePaidOrderCount(0)
                openServiceOrdersActivity(2) // "已支付"标签页索引为2
            } else {
                showLoginDialog()
            }
        }

        // 服务订单-已预约 - 打开ServiceOrdersActivity的"已预约"标签页
        bindings.llReserved.setOnClickListener {
            // Same pattern as llPaid: the reserved flag is set and its badge hidden, then tab 3
            // opens.
            if(UserSession.isLoggedIn()) {
                // 标记为已查看，隐藏红点
                UserSession.putBoolean("has_reserved_orders_viewed", true)
                updateReservedOrderCount(0)
                openServiceOrdersActivity(3) // "已预约"标签页索引为3
            } else {
                showLoginDialog()
            }
        }

        // 服务订单-已完成 - 打开ServiceOrdersActivity的"已完成"标签页
        bindings.llCompleted.setOnClickListener {
            // The completed and after-sales tabs carry no badge or viewed flag, so these taps only
            // open the tab.
            if(UserSession.isLoggedIn()) {
                openServiceOrdersActivity(4) // "已完成"标签页索引为4
            } else {
                showLoginDialog()
            }
        }

        // 服务订单-已售后 - 打开ServiceOrdersActivity的"已售后"标签页
        bindings.llRefunded.setOnClickListener {
            if(UserSession.isLoggedIn()) {
                openServiceOrdersActivity(5) // "已售后"标签页索引为5
            } else {
                showLoginDialog()
            }
        }

        // 商城订单-待付款 - 打开ShoppingMallOrdersActivity的"待付款"标签页
        bindings.llPendingPay.setOnClickListener {
            // Uses the same key that queryShoppingMallOrderCount reads, then hides the pending-pay
            // badge before opening mall tab 0.
            if(UserSession.isLoggedIn()) {
                // 标记为已查看，隐藏红点
                UserSession.putBoolean("has_pending_pay_viewed", true)
                updatePendingPayCount(0)
                openEvroNorActivity(0) // "待付款"标签页索引为0
            } else {
                showLoginDialog()
            }
        }

        // 商城订单-待取货 - 打开ShoppingMallOrdersActivity的"待取货"标签页
        bindings.llPendingShipment.setOnClickListener {
            // Same pattern for pending pickup and mall tab 1.
            if(UserSession.isLoggedIn()) {
                // 标记为已查看，隐藏红点
                UserSession.putBoolean("has_pending_shipment_viewed", true)
                updatePendingShipmentCount(0)
                openEvroNorActivity(1) // "待取货"标签页索引为1
            } else {
                showLoginDialog()
            }
        }

        // 商城订单-待收货 - 打开ShoppingMallOrdersActivity的"待收货"标签页
        bindings.llPendingReceiptGoods.setOnClickListener {
            // Pending receipt has no badge, so the tap just opens mall tab 2.
            if(UserSession.isLoggedIn()) {
                openEvroNorActivity(2) // "待收货"标签页索引为2
            } else {
                showLoginDialog()
            }
        }
    }

    /**
     * 初始化数据并恢复之前缓存的数据
     */
    override fun initData() {
        super.initData()
        // Fragment-scoped, so the same MyViewModel instance comes back after the fragment is
        // recreated.
        viewModel = ViewModelProvider(this)[MyViewModel::class.java]
        initViewModel(viewModel)
        
        // 观察ViewModel数据变化
        lifecycleScope.launch {
            // observe registers and returns at once, so this coroutine ends immediately. From then
            // on, the observer runs on the main thread for each loginState value while the
            // fragment is at least STARTED.
            viewModel.loginState.observe(this@MyFragment) { isLogin ->
                Log.d("MyFragment", "登录状态变化: isLogin=$isLogin")

                // 只有在实际登录状态且有有效openId的情况下才查询数据
                if (isLogin && UserSession.isLoggedIn()) {
                    // Both isLogin from the view model and UserSession.isLoggedIn() must be true
                    // before any query runs; any mismatch takes the logged-out branch.
                    val openId = UserSession.getOpenId()
                    if (!openId.isNullOrEmpty()) {
                        // 检查用户是否已登录才执行后续操作
                        if (UserSession.isLoggedIn()) {
                            val token = UserSession.getToken()
                            // Every remote query also needs a non-empty token. Each runs in
                            // viewModelScope on viewModel.dispatcher, so it outlives this observer
                            // call.
                            if (!token.isNullOrEmpty()) {
                                // 获取用户个人信息
                                viewModel.viewModelScope.launch(viewModel.dispatcher) { viewModel.queryUserInfo(openId) }
                            } else {
                                Logger.forest.logInfo("用户未登录，跳过个人信息查询")
                            }
                        } else {
                            Logger.forest.logInfo("用户未登录，跳过个人信息查询")
                        }
                    } else {
                        // With no openId the nickname reads 手机用户, and no user-info query is
                        // started.
                        bindings.tvName.text = "手机用户"
                    }

                    // 更新头像显示（根据性别显示默认头像作为兜底方案）
                    updateAvatarByGender()

                    // 只有用户已登录才查询VIP状态
                    if (UserSession.isLoggedIn()) {
                        val token = UserSession.getToken()
                        if (!token.isNullOrEmpty()) {
                            viewModel.viewModelScope.launch(viewModel.dispatcher) { viewModel.queryVipStatus() }
                        } else {
                            Logger.forest.logInfo("用户未登录，跳过VIP状态查询")
                        }
                    } else {
                        Logger.forest.logInfo("用户未登录，跳过VIP状态查询")
                    }

                    // 只有用户已登录才查询优惠券数量 - 需要token（使用协程）
                    if (UserSession.isLoggedIn()) {
                        // The coupon count follows the same token rule as the user-info and VIP
                        // queries.
                        val token = UserSession.getToken()
                        if (!token.isNullOrEmpty()) {
                            viewModel.viewModelScope.launch(viewModel.dispatcher) { viewModel.queryCouponCount() }
                        } else {
                            Logger.forest.logInfo("用户未登录，跳过优惠券数量查询")
                            // A missing token posts 0, so the coupon observer shows 0张 instead of
                            // a stale number. postValue delivers it on the main thread later.
                            viewModel.mutableCouponCount.postValue(0)
                        }
                    } else {
                        Logger.forest.logInfo("用户未登录，跳过优惠券数量查询")
                        viewModel.mutableCouponCount.postValue(0)
                    }

                    // 查询商品订单
                    queryPaidOrderCount() // 查询已付款服务订单
                    queryReservedOrderCount() // 查询已预约服务订单
                    // onResume also runs both badge queries. Each cancels its earlier job, so
                    // back-to-back calls still leave one collector per order kind.
                    queryShoppingMallOrderCount() // 查询商城订单（待发货）

                } else {
                    // 处理未登录状态，显示请点击登录并将VIP状态置为空
                    bindings.tvName.text = "请点击登录"
                    // Rebinds the VIP card to its default look and to the ZalriVelActivity target.
                    updateDefaultVipUI() // 显示默认VIP状态
                    bindings.tvCouponSumCount.text = "0张"

                    // 设置默认头像为未登录用户
                    bindings.ivAvatar.setImageResource(com.tordadex.xmy_client.R.mipmap.default_avatar)

                    // 重置VIP状态为空，确保显示默认VIP样式
                    viewModel.mutableVipStatus.value = VipStatusResponse()
                    Logger.forest.logInfo("VIP状态已重置")

                    // 清空订单数字显示和查看状态
                    updatePaidOrderCount(0)
                    // All four badges are hidden directly, because the order collectors are not
                    // restarted for a logged-out user.
                    updateReservedOrderCount(0)
                    updatePendingPayCount(0)
                    updatePendingShipmentCount(0)

                    // 清除红点查看状态标记
                    UserSession.mmkv.putBoolean("has_paid_orders_viewed", false)
                    // The flags go back to false but the baselines are kept. After the next login,
                    // every badge therefore shows its full current count until the user taps it.
                    UserSession.mmkv.putBoolean("has_reserved_orders_viewed", false)
                    UserSession.mmkv.putBoolean("has_pending_pay_viewed", false)
                    UserSession.mmkv.putBoolean("has_pending_shipment_viewed", false)
                }
            }
        }
        
        lifecycleScope.launch {
            // Runs for each couponCount value while the fragment is at least STARTED, including
            // the 0 posted by the token checks.
            viewModel.couponCount.observe(this@MyFragment) { integer ->
                Log.d("MyFragment", "优惠劵数量为: $integer")
                bindings.tvCouponSumCount.text = "${integer}张"
            }
        }
        
        // 监听个人信息更新
        lifecycleScope.launch {
            // collect suspends for as long as userInfo emits. Because it runs in the fragment's
            // lifecycleScope, updates keep arriving while the fragment is stopped, until it is
            // destroyed.
            viewModel.userInfo.collect { userData ->
                Log.d("MyFragment", "收到个人信息更新: nickname=${userData.nickname}")
                updateUserInfo(userData)
            }
        }
        
        // 监听VIP状态更新
        lifecycleScope.launch {
            // Unlike the collector above, this one follows the view lifecycle. Collection restarts
            // on each STARTED and is cancelled below it, so VIP updates reach only a live view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.vipStatus.collect { vipStatusResponse ->
                    Log.d("MyFragment", "收到VIP状态更新")
                    Log.d("MyFragment", "VIP响应: success=${vipStatusResponse.success}, endTime=${vipStatusResponse.data?.endTime}, orderCount=${vipStatusResponse.data?.orderCount}")
                    if (vipStatusResponse.success) {
                        vipStatusResponse.data?.let { data ->
                            Log.d("MyFragment", "准备更新VIP UI")
                            // A member is any successful response whose data has a non-empty
                            // endTime. An endTime of "" or null goes through updateVipUI to the
                            // default card, and a successful response with null data changes
                            // nothing.
                            updateVipUI(!data.endTime.isNullOrEmpty(), data)
                        }
                    } else {
                        Log.d("MyFragment", "VIP查询失败或未开通VIP")
                        updateDefaultVipUI()
                    }
                }
            }
        }

        // 刷新ViewModel数据
        viewModel.refresh()
    }

    /**
     * 根据性别获取默认头像资源ID
     * @param gender 性别：0=未设置，1=男，2=女
     * @return 对应性别的默认头像资源ID
     */
    private fun getDefaultAvatarRes(gender: Int): Int {
        // Any value other than 1 or 2, including the 0 that callers use for a null sex, gives the
        // default avatar.
        return when (gender) {
            1 -> com.tordadex.xmy_client.R.mipmap.avatar_male // 男性头像
            2 -> com.tordadex.xmy_client.R.mipmap.avatar_female // 女性头像
            else -> com.tordadex.xmy_client.R.mipmap.default_avatar // 默认头像（未设置性别）
        }
    }

    /**
     * 更新头像（根据性别显示对应的默认头像）
     * 在个人信息获取失败的时候作为兜底方案，在initData中的各种分支调用
     */
    fun updateAvatarByGender() {
        // Reads the gender kept in UserSession, not UserData.sex. initData calls this right after
        // launching the user-info query, so a later updateUserInfo replaces the image.
        val gender = UserSession.getWxGender()
        Log.d("MyFragment", "兜底方案：根据性别显示默认头像，gender=$gender")
        bindings.ivAvatar.setImageResource(getDefaultAvatarRes(gender))
    }

    /**
     * 更新用户信息：昵称和头像
     * @param userData 用户数据
     */
    fun updateUserInfo(userData: UserData) {
        // Called for every userInfo emission; a null or empty nickname shows 微信用户.
        Log.d("MyFragment", "更新用户信息: $userData")
        
        // 更新昵称
        bindings.tvName.text = if (!userData.nickname.isNullOrEmpty()) userData.nickname else "微信用户"
        
        // 更新头像 - 添加详细调试
        Log.d("MyFragment", "检查头像信息: headicon='${userData.headicon}', isEmpty=${userData.headicon.isNullOrEmpty()}")

        // The same sex-based resource serves as both the loading placeholder and the error image,
        // so a failed download looks the same as having no headicon.
        if (!userData.headicon.isNullOrEmpty()) {
            Log.d("MyFragment", "开始加载网络头像: ${userData.headicon}")
            // 有网络头像URL时加载网络图片，使用按性别区分的头像作为默认占位图
            Glide.with(this)
                .load(userData.headicon)
                .placeholder(getDefaultAvatarRes(userData.sex ?: 0)) // 根据性别显示对应默认头像
                .error(getDefaultAvatarRes(userData.sex ?: 0)) // 根据性别设置错误状态头像
                .circleCrop()
                .into(bindings.ivAvatar)
            // into() only starts the load, so this line runs before the image arrives.
            Log.d("MyFragment", "网络头像加载完成")
        } else {
            // 兜底方案：根据用户性别显示对应的默认头像
            Log.d("MyFragment", "headicon为空，显示默认头像，性别: ${userData.sex}")
            bindings.ivAvatar.setImageResource(getDefaultAvatarRes(userData.sex ?: 0))
        }
    }

    /**
     * 更新VIP UI显示
     */
    /**
     * @param isVip 设置前台显示为开通VIP
     * @param vipStatus 设置VIP状态数据
     */
    fun updateVipUI(isVip: Boolean, vipStatus: VipStatusData) {
        // Each call replaces llZalriVel's click listener. Whichever of this method and
        // updateDefaultVipUI ran last decides where the card leads.
        Log.d("MyFragment", "更新VIP UI: isVip=$isVip, endTime=${vipStatus.endTime}")
        if (isVip) {
            // 已开通VIP
            bindings.tvTitle.text = "尊贵的乐康会员"
            bindings.tvSaveMoney.text = "累计已省￥${vipStatus.amount}元·专享${vipStatus.orderCount}次助浴服务"
            bindings.tvJoinVip.visibility = View.GONE
            // The member background and the hidden join button mark the card as active;
            // updateDefaultVipUI restores both.
            bindings.llZalriVel.setBackgroundResource(R.mipmap.join_vip_bg2) // 设置VIP背景样式
            bindings.llZalriVel.setOnClickListener {
                // 跳转到VIP详情页
                val intent = Intent(activity, VipInfoActivity::class.java)
                startActivity(intent)
            }
        } else {
            // 未开通VIP，显示默认样式
            updateDefaultVipUI()
        }
    }

    /**
     * 更新默认VIP UI（未开通VIP的样式）
     */
    fun updateDefaultVipUI() {
        bindings.tvTitle.text = "加入乐康会员"
        bindings.tvSaveMoney.text = "会员每月立省199元"
        bindings.tvJoinVip.visibility = View.VISIBLE
        bindings.llZalriVel.setBackgroundResource(R.mipmap.join_vip_bg) // 设置默认VIP背景样式
        // 设置默认点击事件：未登录时弹出登录提示，已登录点击跳转到开通VIP界面
        bindings.llZalriVel.setOnClickListener {
            // Login is checked at tap time, so the card stays correct across logins without
            // rebinding.
            if (UserSession.isLoggedIn()) {
                val intent = Intent(activity, ZalriVelActivity::class.java)
                startActivity(intent)
            } else {
                // 未登录用户弹出登录提示
                showLoginDialog()
            }
        }
    }

    private fun showLoginDialog() {
        // Does nothing while activity is null. The dialog's listener starts LoginActivity, and the
        // ignore string is used as its cancel label.
        activity?.supportFragmentManager?.let {
            val dialog = CommonDialogFragment(it)
            dialog.arguments = Bundle()
            dialog.messageRes = R.string.login_prompt
            dialog.cancelText = R.string.ignore
            dialog.listener = View.OnClickListener {
                startActivity(Intent(context, LoginActivity::class.java))
            }
            dialog.show()
        }
    }

    /**
     * 更新已支付订单数量显示
     */
    fun updatePaidOrderCount(count: Int) {
        // All four badge methods share one rule: a count above 0 sets the text and shows it. 0 or
        // less only hides the badge, leaving the old text until the next positive count.
        paidOrderCount = count
        if (count > 0) {
            bindings.tvPaidCount.text = count.toString()
            bindings.tvPaidCount.visibility = View.VISIBLE
        } else {
            bindings.tvPaidCount.visibility = View.GONE
        }
    }

    /**
     * 更新待付款订单数量显示
     */
    fun updatePendingPayCount(count: Int) {
        pendingPayCount = count
        if (count > 0) {
            bindings.tvPendingPayCount.text = count.toString()
            bindings.tvPendingPayCount.visibility = View.VISIBLE
        } else {
            bindings.tvPendingPayCount.visibility = View.GONE
        }
    }

    /**
     * 更新待取货订单数量显示
     */
    fun updatePendingShipmentCount(count: Int) {
        pendingShipmentCount = count
        if (count > 0) {
            bindings.tvPendingShipmentCount.text = count.toString()
            bindings.tvPendingShipmentCount.visibility = View.VISIBLE
        } else {
            bindings.tvPendingShipmentCount.visibility = View.GONE
        }
    }

    /**
     * 查询已预约服务订单数量
     * 已预约数量在queryPaidOrderCount中一并统计，此处无需单独查询
     */
    fun queryReservedOrderCount() {
    }

    /**
     * 更新已预约订单数量显示
     */
    fun updateReservedOrderCount(count: Int) {
        reservedOrderCount = count
        if (count > 0) {
            bindings.tvReservedCount.text = count.toString()
            bindings.tvReservedCount.visibility = View.VISIBLE
        } else {
            bindings.tvReservedCount.visibility = View.GONE
        }
    }

    override fun onResume() {
        // Runs on every return to the fragment. Logged-out users get no order queries here; the
        // login observer clears their badges.
        super.onResume()

        // 恢复时刷新ViewModel
        viewModel.refresh()

        // 重新查询订单数量
        if (UserSession.isLoggedIn()) {
            queryPaidOrderCount()
            queryShoppingMallOrderCount()
        }
    }

    /**
     * Incoming requests are not handled.
     */
    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp) {
        // Only customer-service chat responses are acted on. Success shows nothing, a user cancel
        // shows a short toast, and any other code shows errStr in a toast.
        if (resp is WXOpenCustomerServiceChat.Resp) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {

                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    Toast.makeText(activity, "用户取消", Toast.LENGTH_SHORT).show()
                }
                else -> {
                    Toast.makeText(activity, "打开客服失败：${resp.errStr}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
