/*
 * Drives the shopping mall screen: it gets the device location, asks the view model for nearby
 * stores, and shows the selected store, the category tabs and a two-column goods grid. Three
 * collectors started in initData push view-model flow data back into this fragment through its
 * public viewModel, adapter, setupTabLayout and showData. The selected store lives in
 * viewModel.selectedStore and, together with the login state, decides whether the navigation and
 * change-store buttons are shown. Local login and logout broadcasts reload or reset the screen,
 * and onResume refreshes the family, store and goods when they are missing. Family, store and
 * login pages are opened from here, and the family and store results are handled in
 * onActivityResult.
 */
package com.tordadex.xmy_client.component.shopping_mall

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import app.activitydetail.MultiActionClickListener
import com.angcyo.tablayout.DslTabLayout
import app.auth.UserSession
import androidx.core.content.ContextCompat
import app.location.core.LocationCoordinate
import app.location.core.LocationManager
import app.location.core.TopToast
import goods.GoodsAdapter
import mall.GoodsLoader
import mall.ShoppingMallViewModel
import ui.dialog.CommonDialogFragment
import com.tordadex.AppContext
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.bind_family.WelteLinActivity
import com.tordadex.xmy_client.component.choose_pickup_point.ChoosePickupPointActivity
import com.tordadex.xmy_client.component.goods_detail.GoodsDetailActivity
import com.tordadex.xmy_client.component.income_details.IncomeDetailsRecordActivity
import com.tordadex.xmy_client.component.location.ShowLocationActivity
import com.tordadex.xmy_client.component.login.LoginActivity
import com.tordadex.xmy_client.databinding.FragmentShoppingMallBinding
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import com.tordadex.xmy_client.entity.GoodsType
import com.tordadex.xmy_client.entity.NearbyStore
import com.tordadex.xmy_client.fragment.BaseViewModelFragment
import kotlinx.coroutines.launch

class ShoppingMallFragment : BaseViewModelFragment<FragmentShoppingMallBinding>() {
    /**
     * Request code for the location permission dialog, matched in onRequestPermissionsResult.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE = 1001

    /**
     * Public so the collectors and the static tab click handler can reach it; it is set in
     * initData, so any earlier use throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ShoppingMallViewModel
    /**
     * Created in setupRecyclerView; GoodsListCollector replaces its items, the logout branch
     * empties them, and onResume reads its item count, so all of these need setupRecyclerView to
     * have run.
     */
    lateinit var adapter: GoodsAdapter

    // 添加本地广播接收器
    private val loginReceiver = object : BroadcastReceiver() {
        // Actions are matched by plain strings that must equal the ones added to the filter in
        // initData; any other action falls through the when and is ignored.
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ACTION_LOGIN_SUCCESS" -> {
                    Log.d("ShoppingMallFragment", "收到登录成功广播")
                    // 登录成功后，重新加载数据
                    updateFamilyMemberInfo()
                    // This only launches a coroutine, so the updateNavigationVisibility call below
                    // sees only a store that was already selected; showData calls it again once a
                    // non-empty store list is collected.
                    loadLocationAndMallData()
                    updateNavigationVisibility()
                    Log.d("ShoppingMallFragment", "登录后更新导航按钮可见性")
                }

                "ACTION_LOG_OUT" -> {
                    // Only the views are reset here; viewModel.selectedStore and viewModel.stores
                    // are left as they are.
                    Log.d("ShoppingMallFragment", "收到登出广播，开始数据还原")

                    // 1. 还原家属信息为默认值
                    bindings.tvChooseFamily.text = "请选择家属"

                    // 2. 还原商城信息为默认值
                    bindings.tvMemberBeans.text = "0"
                    bindings.tvStoreName.text = ""
                    bindings.tvAddress.text = ""
                    bindings.tvDistance.text = ""

                    // 3. 清空商品列表
                    adapter.items = emptyList()
                    adapter.notifyDataSetChanged()

                    // Hidden directly rather than through updateNavigationVisibility, whose result
                    // also depends on viewModel.selectedStore.
                    bindings.tvNavigation.visibility = View.GONE
                    bindings.tvChangeMall.visibility = View.GONE
                    bindings.tvCurrentPickupPoint.text = "暂无自提点"

                    Log.d("ShoppingMallFragment", "登出后完成所有数据还原：家属信息、商城信息、商品列表已清空，导航按钮已隐藏")
                }
            }
        }
    }

    /**
     * Set in initData; onDestroy unregisters loginReceiver through it.
     */
    private lateinit var localBroadcastManager: LocalBroadcastManager

    override fun initData() {
        super.initData()
        // Scoped to this fragment's ViewModelStore, so it survives configuration changes for as
        // long as the fragment does.
        viewModel = ViewModelProvider(this)[ShoppingMallViewModel::class.java]
        initViewModel(viewModel)

        localBroadcastManager = LocalBroadcastManager.getInstance(AppContext.instance)

        // 注册本地广播接收器
        val filter = IntentFilter()
        filter.addAction("ACTION_LOG_OUT")
        filter.addAction("ACTION_LOGIN_SUCCESS")
        // Stays registered until onDestroy unregisters it.
        localBroadcastManager.registerReceiver(loginReceiver, filter)

        // 更新家属信息
        updateFamilyMemberInfo()

        // 初始化时更新导航按钮可见性
        updateNavigationVisibility()

        // 监听商品类型数据
        lifecycleScope.launch {
            // All three collectors run in lifecycleScope, are cancelled with it, and call back
            // into this fragment's views.
            viewModel.mallTypes.collect(MallTypesCollector(this@ShoppingMallFragment))
        }

        lifecycleScope.launch {
            viewModel.goodsFlow.collect(GoodsListCollector(this@ShoppingMallFragment))
        }

        lifecycleScope.launch {
            try {
                // Only this collection is wrapped: an exception from the flow or from
                // NearbyStoreCollector, including from showData, is logged and ends this
                // collection.
                viewModel.nearbyStores.collect(NearbyStoreCollector(this@ShoppingMallFragment))
            } catch (e: Exception) {
                Log.e("ShoppingMallFragment", "收集商城数据失败", e)
            }
        }

        // 加载数据
        loadInitialData()
    }

    override fun initListener() {
        super.initListener()
        // Set click listeners for interactive elements
        bindings.tvIncomeDetails.setOnClickListener { onIncomeDetailsClick(it) }
        // tvChangeMall and tvNavigation are visible only when updateNavigationVisibility finds
        // both a login and a selected store.
        bindings.tvChangeMall.setOnClickListener { onChoosePickupPointClick(it) }
        bindings.tvNavigation.setOnClickListener { onNavigateClick(it) }
        bindings.tvChooseFamily.setOnClickListener { onWelteLinClick(it) }
    }

    override fun initView() {
        super.initView()
        checkLocationPermission()
        // Creates adapter, which onResume, the collectors and the logout branch use; any of them
        // reaching it before this throws, because adapter is lateinit.
        setupRecyclerView()
    }

    private fun checkLocationPermission() {
        Log.d("LocationTest", "开始检查定位权限")
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Both fine and coarse location must be granted; if either is missing, both are requested
        // together.
        val isGranted = permissions.all { permission ->
            ContextCompat.checkSelfPermission(
                requireContext(),
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }

        if (isGranted) {
            Log.d("LocationTest", "已有定位权限，开始定位")
            startLocation()
        } else {
            Log.d("LocationTest", "请求定位权限")
            // 先显示权限说明弹窗
            showLocationPermissionToast()

            // 延迟请求权限，让Toast有时间显示
            view?.postDelayed({
                // Runs on the fragment's view 100 ms later; if view is null at that point, nothing
                // is posted and no request is made.
                requestPermissions(permissions, LOCATION_PERMISSION_REQUEST_CODE)
            }, 100)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // isNotEmpty is needed because all() is true on an empty array, which is what an
            // interrupted request returns; a denial only logs, so no store data gets loaded.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                Log.d("LocationTest", "定位权限已授予，开始定位")
                startLocation()
            } else {
                Log.d("LocationTest", "定位权限被拒绝")
            }
        }
    }

    /**
     * The coordinate itself is read inside loadLocationAndMallData, not here.
     */
    private fun startLocation() {
        Log.d("ShoppingMallFragment", "开始定位并加载数据")
        loadLocationAndMallData()
    }

    private fun onIncomeDetailsClick(it: View) {
        // 检查用户是否已登录
        if (UserSession.isLoggedIn()) {
            // The store id and family id are optional extras, each added only when present.
            val intent = Intent(activity, IncomeDetailsRecordActivity::class.java)
            // 获取当前商城的id并传递给IncomeDetailsRecordActivity
            val currentStore = viewModel.selectedStore
            if (currentStore != null) {
                intent.putExtra("pickup_point_id", currentStore.id)
            }
            // 获取当前家属的id并传递给IncomeDetailsRecordActivity
            val familyMemberId = UserSession.getSelectedFamilyMember()
            Log.d("ShoppingMallFragment", "当前选中的家属id: $familyMemberId")
            if (!familyMemberId.isNullOrEmpty()) {
                // UserSession holds the family id as a string and it is sent here as an Int, while
                // the goods detail page receives the string; a non-numeric value makes toInt throw
                // NumberFormatException.
                intent.putExtra("family_member_id", familyMemberId.toInt())
            }
            startActivity(intent)
        } else {
            // 用户未登录，显示登录提示弹窗
            showLoginDialog()
        }
    }

    private fun showLoginDialog() {
        // With no activity attached, no dialog is shown.
        activity?.let { activity ->
            // 获取Fragment管理器
            val fragmentManager = activity.supportFragmentManager ?: return@let

            // 创建Bundle（可选）
            val args = Bundle()

            // 创建并显示对话框
            val dialog = CommonDialogFragment(fragmentManager).apply {
                arguments = args
                messageRes = R.string.login_prompt
                // Only the confirm click is wired, to onLoginDialogClick, which opens
                // LoginActivity.
                cancelText = R.string.ignore

                // 设置确认回调
                listener = View.OnClickListener { view ->
                    onLoginDialogClick(view)
                }
            }

            dialog.show()
        }
    }

    private fun onLoginDialogClick(view: View) {
        val intent = Intent(context, LoginActivity::class.java)
        startActivity(intent)
    }

    private fun onChoosePickupPointClick(it: View) {
        val intent = Intent(activity, ChoosePickupPointActivity::class.java)
        // 传递当前选中的商城和商城列表给ChoosePickupPointActivity
        intent.putExtra("current_store", viewModel.selectedStore)
        // putParcelableArrayListExtra needs an ArrayList, so viewModel.stores is copied into one;
        // the chosen store comes back in onActivityResult under REQUEST_CHOOSE_POINT.
        intent.putParcelableArrayListExtra("point_data", ArrayList(viewModel.stores))
        startActivityForResult(intent, REQUEST_CHOOSE_POINT)
    }

    private fun onNavigateClick(it: View) {
        val currentStore = viewModel.selectedStore
        // Without a selected store the tap does nothing; updateNavigationVisibility normally keeps
        // tvNavigation hidden in that case.
        if (currentStore != null) {
            val intent = Intent(activity, ShowLocationActivity::class.java)
            intent.putExtra("latitude", currentStore.latitude)
            intent.putExtra("longitude", currentStore.longitude)
            intent.putExtra("address", currentStore.address)
            startActivity(intent)
        }

    }

    private fun setupRecyclerView() {
        adapter = GoodsAdapter()
        // The store and family values are read when an item is tapped, not when the adapter is
        // built, so the detail page gets the current choices; the store name and address are sent
        // only if a store is selected.
        adapter.onItemClick = { goods ->
            // 获取当前商城和家属信息
            val currentStore = viewModel.selectedStore
            val familyMemberId = UserSession.getSelectedFamilyMember()
            val familyMemberName = UserSession.getMmkv().decodeString("selected_family_member_name")

            // 跳转到商品详情页面
            val intent = Intent(activity, GoodsDetailActivity::class.java)
            intent.putExtra("goods", goods)
            intent.putExtra("family_member_id", familyMemberId)
            intent.putExtra("family_member_name", familyMemberName)
            if (currentStore != null) {
                intent.putExtra("store_name", currentStore.storeName)
                intent.putExtra("store_address", currentStore.address)
            }
            startActivity(intent)
        }

        // 设置间距
        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.d12)
        // The decoration's column math assumes the two-column layout manager set below.
        bindings.recyclerView.addItemDecoration(GridItemDecoration(spacingInPixels))

        bindings.recyclerView.apply {
            // Span count 2 must match the hard-coded spanCount in GridItemDecoration.
            layoutManager = GridLayoutManager(context, 2)
            // The qualified this is needed because, inside apply, the bare name adapter refers to
            // the RecyclerView's own property.
            adapter = this@ShoppingMallFragment.adapter
        }
    }

    private fun loadInitialData() {
        // GoodsLoader is the coroutine body, run in the view model's scope with its
        // exceptionHandler, so it is not tied to this fragment's lifecycle; the location load
        // starts right after without waiting for it.
        Log.d("ShoppingMallFragment", "开始加载初始数据")
        // 获取商品类型数据
        viewModel.viewModelScope.launch(viewModel.exceptionHandler, block = GoodsLoader(viewModel))
        // 获取位置信息和商城数据
        loadLocationAndMallData()
    }

    /**
     * Called from initData, after a permission grant, on login, and from onResume when no store is
     * selected; each call launches a new coroutine in lifecycleScope that reads the coordinate and
     * then asks the view model for nearby stores.
     */
    private fun loadLocationAndMallData() {
        Log.d("ShoppingMallFragment", "开始加载位置信息和商城数据")
        lifecycleScope.launch {
            // A local var that a lambda below assigns cannot be smart-cast, which is why it is
            // read with !! further down.
            var location: LocationCoordinate? = null
            try {
                // 获取位置信息
                Log.d("ShoppingMallFragment", "开始获取位置信息")
                // With no activity attached, location stays null and the coroutine ends at the
                // error log.
                activity?.let {
                    Log.d("ShoppingMallFragment",
                            "🛒 [ShoppingMallFragment] 开始调用LocationManager"
                    )
                    // Any exception while getting the coordinate is caught below and handled the
                    // same way as a missing location.
                    location = LocationManager.getInstance(it).getCurrentCoordinate()

                }
            } catch (e: Exception) {
                Log.e("ShoppingMallFragment", "获取位置信息失败", e)
            }

            Log.d("ShoppingMallFragment", "获取到的位置信息: $location")
            // 请求附近商城数据
            if (location != null) {
                Log.d("ShoppingMallFragment", "开始请求附近商城数据")
                try {
                    // The returned stores are not handled here; the nearbyStores flow collected in
                    // initData delivers them, and this try catches only failures thrown by the
                    // call itself.
                    viewModel.fetchNearbyStores(location!!.latitude, location!!.longitude)
                    Log.d("ShoppingMallFragment", "请求附近商城数据成功")
                } catch (e: Exception) {
                    Log.e("ShoppingMallFragment", "请求附近商城数据失败", e)
                }
            } else {
                Log.e("ShoppingMallFragment", "无法获取位置信息")
            }
        }
    }

    /**
     * Called by MallTypesCollector for each goods type list.
     */
    fun setupTabLayout(goodsTypes: List<GoodsType>) {
        Log.d("ShoppingMallFragment", "setupTabLayout: 开始设置标签布局，数据量=${goodsTypes.size}")
        // An empty list returns before removeAllViews, so tabs already on screen are kept.
        if (goodsTypes.isEmpty()) {
            Log.d("ShoppingMallFragment", "setupTabLayout: 数据为空，不设置标签")
            return
        }

        val tabLayout = bindings.tabLayout
        // Each emission rebuilds the tabs from scratch rather than adding to them.
        tabLayout.removeAllViews()

        // 添加标签
        goodsTypes.forEach { type ->
            Log.d(
                "ShoppingMallFragment",
                "setupTabLayout: 添加标签 - ${type.typeName} (ID: ${type.id})"
            )
            // Each tab is a plain TextView whose tag holds the type id as an Int; the default-tab
            // code and handelOnTabClick cast it back with as Int, so the tag must stay an Int. The
            // padding of 30 is in raw pixels, not dp.
            val tabView = TextView(tabLayout.context).apply {
                text = type.typeName
                textSize = 14f
                // 设置固定的padding（像素单位）
                setPadding(30, 0, 30, 0)

                // 设置默认颜色为灰色
                setTextColor(ContextCompat.getColor(context, R.color.gray))

                // 设置默认字体为正常字重
                typeface = Typeface.DEFAULT

                // 保存类型ID
                tag = type.id
            }
            tabLayout.addView(tabView)
            // 设置点击监听: each tab gets its own listener, which hands the tab to handelOnTabClick.
            tabView.setOnClickListener(MultiActionClickListener(tabLayout, this, 13))
        }

        // 默认选中第一个
        if (tabLayout.childCount > 0) {
            val firstTab = tabLayout.getChildAt(0)
            // Each rebuild selects the first type again, so a category chosen earlier is reset
            // whenever new types arrive.
            val typeId = firstTab.tag as Int
            Log.d("ShoppingMallFragment", "setupTabLayout: 默认选中第一个标签，类型ID=$typeId")
            (firstTab as? TextView)?.apply {
                setTextColor(ContextCompat.getColor(context, R.color.black))
                // 为默认选中的标签设置 StatusTextWeight 样式
                typeface = Typeface.create("sans-serif", Typeface.NORMAL)
                setTextAppearance(R.style.StatusTextWeight)
            }
            viewModel.selectGoodsType(typeId)
        }

        Log.d("ShoppingMallFragment", "setupTabLayout: 标签布局设置完成")
    }

    /**
     * Called from NearbyStoreCollector, onActivityResult and onResume.
     */
    fun showData(stores: List<NearbyStore>) {
        Log.d("ShoppingMallFragment", "showData: 开始显示商城数据，数据量=${stores.size}")
        // stores only decides whether anything is shown and supplies the fallback; the store
        // displayed is viewModel.selectedStore when set, which is why onResume can pass
        // listOf(selectedStore) and onActivityResult can pass the whole list.
        if (stores.isEmpty()) {
            Log.d("ShoppingMallFragment", "showData: 数据为空，不显示")
            return
        }

        // 使用已经设置好的 selectedStore，没有时选中第一个
        val store = viewModel.selectedStore ?: stores[0].also {
            Log.d("ShoppingMallFragment", "showData: 设置第一个商城为当前选中")
            // Reached only when no store is selected; NearbyStoreCollector normally selects the
            // first store before calling here.
            viewModel.selectStore(it)
        }
        Log.d("ShoppingMallFragment", "showData: 显示商城信息 - ${store.storeName}")

        bindings.tvStoreName.text = store.storeName
        bindings.tvAddress.text = store.address
        // 设置距离信息
        val distanceText = "距离${store.distanceStr}km"
        // With distanceStr 1.5, the text is 距离1.5km, 7 characters long: indices 0 to 2 cover the
        // two-character prefix, and 2 to 7 cover the number and km.
        val spannableString = SpannableString(distanceText)

        // 设置"距离"两字的颜色
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#1D2129")),
            0, 2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置数字部分的颜色
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#F53F3F")),
            2, distanceText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        bindings.tvDistance.text = spannableString

        // 根据登录状态和是否有选中的商城来设置导航按钮的可见性
        updateNavigationVisibility()

        Log.d("ShoppingMallFragment", "showData: 商城信息显示完成")

    }

    companion object {
        /**
         * These two codes route results in onActivityResult.
         */
        private const val REQUEST_CHOOSE_FAMILY = 1001
        private const val REQUEST_CHOOSE_POINT = 1002

        /** A tap on a category tab: restyle the tabs and load that category's goods. */
        @JvmStatic
        fun handelOnTabClick(tabLayout: DslTabLayout, fragment: ShoppingMallFragment, view: View) {
            // index is -1 when the view is no longer a child of tabLayout, such as a tab removed
            // by a rebuild; such clicks are ignored.
            val index = tabLayout.indexOfChild(view)
            if (index != -1) {
                val typeId = view.tag as Int
                Log.d("ShoppingMallFragment", "setupTabLayout: 标签被点击，类型ID=$typeId")
                // 重置所有标签的样式
                for (i in 0 until tabLayout.childCount) {
                    (tabLayout.getChildAt(i) as? TextView)?.apply {
                        // Every tab is reset to gray first and only the tapped one is restyled
                        // afterwards, so one tab at a time looks selected.
                        setTextColor(ContextCompat.getColor(context, R.color.gray))
                        typeface = Typeface.create("sans-serif", Typeface.NORMAL)
                    }
                }
                // 设置当前选中标签样式
                (view as? TextView)?.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    // 创建 StatusTextWeight 样式的字体
                    typeface = Typeface.create("sans-serif", Typeface.NORMAL)
                    setTextAppearance(R.style.StatusTextWeight)
                }
                // selectGoodsType is the same call setupTabLayout makes for the default tab.
                fragment.viewModel.selectGoodsType(typeId)
            }
        }
    }

    private fun onWelteLinClick(view: View) {
        if (UserSession.isLoggedIn()) {
            // The picked family member comes back under REQUEST_CHOOSE_FAMILY; logged-out users
            // get the login dialog instead.
            val intent = Intent(activity, WelteLinActivity::class.java)
            intent.putExtra("fromOtherPage", true)
            startActivityForResult(intent, REQUEST_CHOOSE_FAMILY)
        } else {
            showLoginDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code, or a result other than RESULT_OK, is ignored apart from the
        // super call.
        if (requestCode == REQUEST_CHOOSE_FAMILY && resultCode == Activity.RESULT_OK) {
            // 处理家属选择返回的数据
            val selectedFamily =
                data?.getParcelableExtra<FamilyMemberResponseData>("familyMemberData")
            Log.d("ShoppingMallFragment", "选中的家属为: $selectedFamily")

            // 更新UI显示选中的家属信息
            selectedFamily?.let {
                // Only the labels change here; updateFamilyMemberInfo, which onResume runs again,
                // sets tvChooseFamily from UserSession.
                bindings.tvChooseFamily.text = it.olderName ?: "未知"
                // A null beans count shows as 0, and a null name shows as 未知.
                bindings.tvMemberBeans.text = (it.beans ?: 0).toString()
            }
        } else if (requestCode == REQUEST_CHOOSE_POINT && resultCode == Activity.RESULT_OK) {

            val storeJson = data?.getParcelableExtra<NearbyStore>("selected_store")
            if (storeJson != null) {
                // Assigned directly, not through viewModel.selectStore as NearbyStoreCollector
                // does; showData then displays this store because selectedStore is set, but
                // returns without updating if viewModel.stores is empty.
                viewModel.selectedStore = storeJson
                Log.d("ShoppingMallFragment", "选中的自提点为: $storeJson")
                showData(viewModel.stores)
                // 更新导航按钮可见性
                updateNavigationVisibility()
            }
        }
    }

    private fun updateFamilyMemberInfo() {
        // The name is shown only when both the id and the name stored in UserSession are
        // non-empty; otherwise the prompt text is restored.
        val familyMemberId = UserSession.getSelectedFamilyMember()
        val familyMemberName = UserSession.getMmkv().decodeString("selected_family_member_name")

        // 更新UI显示选中的家属信息
        if (!familyMemberId.isNullOrEmpty() && !familyMemberName.isNullOrEmpty()) {
            bindings.tvChooseFamily.text = familyMemberName
        } else {
            bindings.tvChooseFamily.text = "请选择家属"
        }

        Log.d(
            "ShoppingMallFragment",
            "updateFamilyMemberInfo: 家属ID=$familyMemberId, 家属姓名=$familyMemberName"
        )
    }

    /**
     * 更新导航按钮的可见性
     * 只有在用户已登录且有选中的商城时才显示导航按钮
     */
    private fun updateNavigationVisibility() {
        val isLoggedIn = UserSession.isLoggedIn()
        val hasSelectedStore = viewModel.selectedStore != null
        // A selected store alone is not enough: logged-out users get both buttons hidden and the
        // 暂无自提点 label even when viewModel.selectedStore is set.
        val shouldShowNavigation = isLoggedIn && hasSelectedStore

        bindings.tvNavigation.visibility = if (shouldShowNavigation) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // tvChangeMall follows the same flag as tvNavigation.
        bindings.tvChangeMall.visibility = if (shouldShowNavigation) {
            View.VISIBLE
        } else {
            View.GONE
        }


        // 如果有选中的商城，显示"当前自提点"，否则显示"暂无自提点"
        if (shouldShowNavigation) {
            bindings.tvCurrentPickupPoint.text = "当前自提点"
        } else {
            bindings.tvCurrentPickupPoint.text = "暂无自提点"
        }

        Log.d(
            "ShoppingMallFragment",
            "updateNavigationVisibility: 登录状态=$isLoggedIn, 当前自提点=${viewModel.selectedStore?.storeName ?: "无"}, 导航按钮可见性=${if (shouldShowNavigation) "VISIBLE" else "GONE"}"
        )
    }

    override fun onResume() {
        super.onResume()
        Log.d("ShoppingMallFragment", "onResume: 页面恢复")

        // 更新家属信息
        updateFamilyMemberInfo()

        // 更新导航按钮可见性
        updateNavigationVisibility()

        // 如果有选中的商城，重新显示商城信息
        if (UserSession.isLoggedIn()) {
            // Reached only when logged in: the store is either loaded again or, if one is already
            // selected, redrawn through showData with a one-item list.
            val selectedStore = viewModel.selectedStore
            if (selectedStore == null) {
                // 已登录但无商城信息，重新加载
                Log.d("ShoppingMallFragment", "onResume: 已登录但无商城信息，重新加载")
                loadLocationAndMallData()
            } else {
                Log.d("ShoppingMallFragment", "onResume: 重新显示商城信息 - ${selectedStore.storeName}")
                showData(listOf(selectedStore))
            }
        }

        // 重新加载商品列表数据
        if (adapter.itemCount == 0) {
            // An empty adapter, whether never filled or cleared by the logout branch, starts a new
            // GoodsLoader run in the view model scope.
            Log.d("ShoppingMallFragment", "onResume: 商品列表为空，重新加载数据")
            viewModel.viewModelScope.launch(viewModel.exceptionHandler, block = GoodsLoader(viewModel))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消注册本地广播接收器
        try {
            // If initData never ran, the lateinit manager throws
            // UninitializedPropertyAccessException, which this catch also absorbs; unregistering
            // happens on onDestroy, not when the view is destroyed.
            localBroadcastManager.unregisterReceiver(loginReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示位置权限使用说明的Toast
     */
    private fun showLocationPermissionToast() {
        // Without an attached activity only an error is logged, and checkLocationPermission still
        // posts the permission request.
        activity?.let {
            Log.d("ShoppingMallFragment", "准备显示顶部权限说明弹窗")
            TopToast.show(
                it, "位置权限使用说明", "用于向你推荐你可能感兴趣的视频及相关信息，或帮助你在发布的信息中展示位置。"
            )

        } ?: run {
            Log.e("ShoppingMallFragment", "Activity为null，无法显示顶部弹窗")
        }
    }
}
