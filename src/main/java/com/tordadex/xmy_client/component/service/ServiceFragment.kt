/*
 * Runs a service screen with a store card, a list of service categories and a list of the selected
 * category's items, in either home-visit (type 2) or in-store (type 1) mode. On the first resume
 * after the view model exists, it checks location permission, reads a coordinate with a ten-second
 * limit and hands it to ServiceViewModel. The view model's stores and serviceItems flows are
 * collected in initData and fill the card and both RecyclerViews. Switching tabs or choosing a
 * store in ChooseStoreActivity re-queries the items, and tapping an item opens a reservation
 * screen with the mode, item and store. initListener attaches to serviceTypeAdapter, which
 * initView creates, so initView has to run first.
 */
package com.tordadex.xmy_client.component.service

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.location.core.LocationManager
import app.location.core.TopToast
import app.service.ServiceActionListener
import app.service.ServiceClickListener
import app.service.ServiceContent
import app.service.ServiceContentAdapter
import app.service.ServiceViewModel
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.choose_store.ChooseStoreActivity
import com.tordadex.xmy_client.component.location.ShowLocationActivity
import com.tordadex.xmy_client.databinding.FragmentServiceBinding
import com.tordadex.xmy_client.entity.StoreInfo
import com.tordadex.xmy_client.fragment.BaseViewModelFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * isHomeService, selectedStore and the two adapters are shared by every handler here, including
 * the companion click handlers, which reach them through with(fragment).
 */
class ServiceFragment : BaseViewModelFragment<FragmentServiceBinding>() {

    private lateinit var serviceTypeAdapter: ServiceTypeAdapter

    
    private lateinit var serviceContentAdapter: ServiceContentAdapter
    
    private lateinit var viewModel: ServiceViewModel
    
    // 标记是否已经检查过权限
    private var hasCheckedPermission = false
    
    // 当前选中的门店信息
    private var selectedStore: StoreInfo? = null


    // 状态管理 - switch_to_store：true-跳转到到店服务，false-跳转到入户服务
    private var isHomeService = true // 默认是入户服务


    

    /**
     * Starts locating straight away only when both permissions are held. Otherwise it shows the
     * explanation toast and requests both 100 ms later, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private fun checkLocationPermission() {
        Log.d("ServiceFragment", "===== 开始检查定位权限 =====")
        
        // 定位权限检查
        val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        
        // all() means one missing permission, for example coarse granted but fine denied, still
        // takes the request path.
        val allLocationPermissionsGranted = locationPermissions.all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
        
        
        if (allLocationPermissionsGranted) {
            Log.d("ServiceFragment", "✅ 已有定位权限，开始定位")
            // 有定位权限，开始定位
            startLocation()
        } else {
            Log.d("ServiceFragment", "❌ 无定位权限，请求权限...")
            // 显示顶部提示弹窗说明权限用途
            showLocationPermissionToast()
            // 请求定位权限
            view?.postDelayed({
                // The grant or denial returns through onRequestPermissionsResult under this code,
                // which then calls startLocation.
                requestPermissions(locationPermissions, LOCATION_PERMISSION_REQUEST_CODE)
            }, 100)
        }
    }
    
    /**
     * The toast needs a host activity, so a detached fragment only logs an error and the
     * permission request still goes ahead.
     */
    private fun showLocationPermissionToast() {
        activity?.let {
            Log.d("ServiceFragment", "准备显示顶部权限说明弹窗")
            TopToast.show(it, "位置权限使用说明", "用于向您推荐附近的服务门店，或帮助您在发布的信息中展示位置。")
        } ?: run {
            Log.e("ServiceFragment", "Activity为null，无法显示顶部弹窗")
        }
    }


    private fun startLocation() {
        Log.d("ServiceFragment", "===== startLocation被调用（权限已确认）=====")
        
        // Runs in lifecycleScope, so the lookup is cancelled with the fragment's lifecycle instead
        // of outliving it.
        lifecycleScope.launch {
            try {
                Log.d("ServiceFragment", "🎯 [ServiceFragment] 调用LocationManager.getCurrentCoordinate()（10秒超时）...")
                // If no coordinate arrives within 10000 ms, withTimeout throws
                // TimeoutCancellationException, an Exception subclass, which the catch below logs.
                // A null coordinate takes the else branch instead.
                val coordinate = withTimeout(10000) {
                    LocationManager.getInstance(requireActivity().applicationContext).getCurrentCoordinate()
                }
                Log.d("ServiceFragment", "🎯 [ServiceFragment] 位置获取结果: $coordinate")
                if (coordinate != null) {
                    val lat = coordinate.latitude
                    val lng = coordinate.longitude
                    // Mode maps to the backend type: home visit is 2 and in-store is 1. The same
                    // mapping is used for queries and reservation intents.
                    val serviceType = if (isHomeService) 2 else 1
                    Log.d("ServiceFragment", "🎯 [ServiceFragment] 位置获取成功! lat=$lat, lng=$lng, serviceType=$serviceType")
                    Log.d("ServiceFragment", "🎯 [ServiceFragment] 调用viewModel.setLocation...")
                    viewModel.setLocation(lat, lng, serviceType)
                    Log.d("ServiceFragment", "🎯 [ServiceFragment] viewModel.setLocation调用完成")
                } else {
                    Log.e("ServiceFragment", "🎯 [ServiceFragment] 位置获取超时或失败! coordinate为null")
                }
            } catch (e: Exception) {
                android.util.Log.e("ServiceFragment", "获取位置异常", e)
            }
        }
    }

    // 切换到入户服务
    private fun switchToHome() {
        // Re-queries items as type 2 for the current store using a fresh coordinate. This path has
        // no timeout and no permission check, and it sends nothing if either the coordinate or
        // selectedStore is null.
        Log.d("ServiceFragment", "切换到入户服务")
        isHomeService = true
        updateSwitchButtonState()
        // 切换状态后刷新服务数据
        lifecycleScope.launch {
            val location = app.location.core.LocationManager.getInstance(requireActivity().applicationContext).getCurrentCoordinate()
            location?.let {
                selectedStore?.let { store ->
                    viewModel.queryCustomizationServices(it.latitude, it.longitude, 2, store.id)
                }
            }
        }
    }

    // 封装更新服务内容的方法
    private fun updateServiceContent(typeName: String) {
        // Finds the first category whose typeName matches. An unknown name leaves the content list
        // as it was, and each of its itemReals becomes one ServiceContent in the same order.
        val selectedServiceItem = serviceTypeAdapter.items.find { it.typeName == typeName }
        selectedServiceItem?.let {
            Log.d("ServiceFragment", "更新服务内容，类型: $typeName, 项目数量: ${it.itemReals.size}")
            val serviceContents = mutableListOf<ServiceContent>()
            it.itemReals.forEach { item ->
                serviceContents.add(
                    ServiceContent(
                        id = item.id,
                        title = item.itemName,
                        description = item.itemDesc,
                        imageUrl = item.itemImg,
                        price = item.itemPrice
                    )
                )
            }
            serviceContentAdapter.setItems(serviceContents)
        }
    }

    
    // 更新按钮状态
    private fun updateSwitchButtonState() {
        // The active tab gets the selected background and white text, and the other loses its
        // background and turns gray. Both views are set every time, so repeated calls are
        // harmless.
        Log.d("ServiceFragment", "更新UI状态，当前isHomeService = $isHomeService")
        if (isHomeService) {
            // 入户服务选中
            bindings.tvHome.setBackgroundResource(R.drawable.bg_service_switch_selected)
            bindings.tvHome.setTextColor(resources.getColor(android.R.color.white))
            
            bindings.tvStore.background = null
            bindings.tvStore.setTextColor(resources.getColor(R.color.gray_switch))
        } else {
            // 到店服务选中
            bindings.tvStore.setBackgroundResource(R.drawable.bg_service_switch_selected)
            bindings.tvStore.setTextColor(resources.getColor(android.R.color.white))
            
            bindings.tvHome.background = null
            bindings.tvHome.setTextColor(resources.getColor(R.color.gray_switch))
        }
    }

    /**
     * Reads the starting tab, builds both adapters and click handlers, and paints the tab state.
     * The view model is not available yet; it is created later in initData.
     */
    override fun initView() {
        super.initView()
        
        // 从arguments获取服务类型（决定切换到哪个Tab）
        Log.d("ServiceFragment", "initView开始执行，ARG_SWITCH_TO_STORE = ${arguments?.getBoolean(ARG_SWITCH_TO_STORE, false)}")
        // Missing arguments or a missing key count as false. So no argument means home visit, and
        // switch_to_store = true gives isHomeService = false.
        isHomeService = !(arguments?.getBoolean(ARG_SWITCH_TO_STORE, false) ?: false)
        Log.d("ServiceFragment", "设置初始isHomeService = $isHomeService")
        
        // 初始化Adapter
        serviceTypeAdapter = ServiceTypeAdapter()
        
        // 设置RecyclerView
        bindings.rvServiceTypes.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = serviceTypeAdapter
        }
        
        // 初始化服务内容RecyclerView
        serviceContentAdapter = ServiceContentAdapter()
        // The mode is read at click time, not at setup. In in-store mode this sends service_type 1
        // and 定点助浴. Location and store_id extras are added only when a store is selected.
        serviceContentAdapter.onItemClick = { serviceItem ->
            val intent = Intent(activity, com.tordadex.xmy_client.component.bathing_assistance_reservation.BathingAssistanceReservationActivity::class.java)
            intent.putExtra("service_type", if (isHomeService) 2 else 1)
            // 传递服务项目ID
            intent.putExtra("store_service_item_id", serviceItem.id)
            // 传递其他相关信息
            intent.putExtra("title", serviceItem.title)
            intent.putExtra("service_title", if (isHomeService) "入户助浴" else "定点助浴")
            // 传递门店信息
            selectedStore?.let {
                intent.putExtra("latitude", it.latitude)
                intent.putExtra("longitude", it.longitude)
                intent.putExtra("store_id", it.id)
            }
            startActivity(intent)
        }
        
        bindings.rvServiceContent.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = serviceContentAdapter
        }
        
        // 切换按钮点击事件
        bindings.tvHome.setOnClickListener(ServiceActionListener(this, 0))
        bindings.tvStore.setOnClickListener(ServiceClickListener(this, 0))
        
        // 初始化 UI 状态
        updateSwitchButtonState()
        

    }
    
    // 处理ChooseStoreActivity的返回数据
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CHOOSE_STORE && resultCode == android.app.Activity.RESULT_OK) {
            // 获取用户选中的门店信息
            val selectedStore = data?.getParcelableExtra<StoreInfo>("selected_store")
            // The local val shadows the field of the same name, which is why the field is written
            // through this. A result without selected_store changes nothing.
            selectedStore?.let {
                Log.d("ServiceFragment", "用户选中的门店信息为: ${it.storeName}")
                // 更新选中的门店信息
                this.selectedStore = it
                // 更新UI显示选中的门店
                bindings.tvStoreName.text = it.storeName
                bindings.tvStoreAddress.text = it.address
                // A missing start or end time becomes empty, so a store with only an end time
                // shows "-" followed by that time.
                bindings.tvOpeningHours.text = "${it.businessStartTimeStr ?: ""}-${it.businessEndTimeStr ?: ""}"
                bindings.tvDistance.text = "距离${it.distanceStr}km"
                
                // 使用新门店的信息请求服务数据
                // 记录当前选中的服务类型
                val currentServiceType = if (isHomeService) "入户" else "到店"
                Log.d("ServiceFragment", "开始请求新门店的服务数据，门店ID: ${it.id}, 服务类型: $currentServiceType")
                
                // 记录当前选中的服务类型项目和位置
                val currentSelectedPosition = serviceTypeAdapter.selectedPosition
                val currentSelectedType = if (serviceTypeAdapter.items.isNotEmpty() && currentSelectedPosition < serviceTypeAdapter.items.size) {
                    serviceTypeAdapter.items[currentSelectedPosition].typeName
                } else {
                    ""
                }
                Log.d("ServiceFragment", "当前选中的服务类型: $currentSelectedType, 位置: $currentSelectedPosition")
                
                // 调用queryCustomizationServices，使用当前服务类型
                viewModel.queryCustomizationServices(it.latitude, it.longitude, if (isHomeService) 2 else 1, it.id)
            }
        }
    }

    /**
     * Sets selectedStore to the first store only when none is chosen yet. The card, however, is
     * refilled from stores[0] on every emission, whichever store is selected.
     */
    private fun showData(stores: List<StoreInfo>) {
        Log.d("ServiceFragment", "===== showData被调用 =====")
        Log.d("ServiceFragment", "数据量: ${stores.size}")
        if (stores.isNotEmpty()) {
            // 默认选中第一个门店
            if (selectedStore == null) {
                selectedStore = stores[0]
                Log.d("ServiceFragment", "默认选中第一个门店: ${stores[0].storeName}")
            }
            Log.d("ServiceFragment", "显示门店数据: ${stores[0].storeName}, 地址: ${stores[0].address}")
            // 设置门店信息
            bindings.tvStoreName.text = stores[0].storeName
            bindings.tvStoreAddress.text = stores[0].address
            bindings.tvOpeningHours.text = "${stores[0].businessStartTimeStr ?: ""}-${stores[0].businessEndTimeStr ?: ""}"
            bindings.tvDistance.text = "距离${stores[0].distanceStr}km"
            Log.d("ServiceFragment", "门店信息UI更新完成")
        } else {
            Log.w("ServiceFragment", "门店数据为空，无法显示")
        }
    }

    /**
     * Public counterpart of switchToHome: sets in-store mode and re-queries with type 1 under the
     * same null conditions.
     */
    fun switchToStore() {
        Log.d("ServiceFragment", "切换到到店服务")
        isHomeService = false
        updateSwitchButtonState()
        // 切换状态后刷新服务数据
        lifecycleScope.launch {
            val location = app.location.core.LocationManager.getInstance(requireActivity().applicationContext).getCurrentCoordinate()
            location?.let {
                selectedStore?.let { store ->
                    viewModel.queryCustomizationServices(it.latitude, it.longitude, 1, store.id)
                }
            }
        }
    }

    /**
     * Creates the fragment-scoped view model that onResume waits for, then starts both observers.
     */
    override fun initData() {
        super.initData()
        Log.d("ServiceFragment", "initData开始执行，当前isHomeService = $isHomeService")
        
        // 初始化ViewModel
        viewModel = ViewModelProvider(this).get(ServiceViewModel::class.java)

        initViewModel(viewModel)
        
        // 设置观察者
        Log.d("ServiceFragment", "===== 设置门店数据观察者 =====")
        // collect suspends its coroutine for as long as the flow runs, so each observer gets its
        // own launch. Otherwise the second collect would never start.
        lifecycleScope.launch {
            viewModel.stores.collect(
                object : FlowCollector<List<StoreInfo>> {
                    override suspend fun emit(value: List<StoreInfo>) {
                        Log.d("ServiceFragment", "===== 收到门店数据回调: ${value.size} 个门店 =====")
                        if (value.isNotEmpty()) {
                            Log.d("ServiceFragment", "第一个门店: ${value[0].storeName}, ID: ${value[0].id}")
                        }
                        showData(value)
                    }
                }
            )
        }
        
        // 设置服务项目观察者
        Log.d("ServiceFragment", "===== 设置服务项目数据观察者 =====")
        lifecycleScope.launch {
            viewModel.serviceItems.collect(
                object : FlowCollector<List<com.tordadex.xmy_client.entity.ServiceItem>> {
                    override suspend fun emit(value: List<com.tordadex.xmy_client.entity.ServiceItem>) {
                        Log.d("ServiceFragment", "===== 收到服务项目数据回调: ${value.size} 个项目 =====")
                        if (value.isNotEmpty()) {
                            Log.d("ServiceFragment", "第一个服务项目: ${value[0].typeName}")
                            // Only non-empty lists replace the categories, so an empty emission
                            // leaves the previous categories and items on screen.
                            serviceTypeAdapter.items = value
                            serviceTypeAdapter.notifyDataSetChanged()
                            // 检查当前选中的位置是否有效
                            if (serviceTypeAdapter.selectedPosition >= value.size) {
                                // 选中位置超出范围，重置为0
                                val oldPosition = serviceTypeAdapter.selectedPosition
                                // Keeps the highlight in range. For example, if position 4 was
                                // selected and 3 categories arrive, it resets to 0, redraws rows 4
                                // and 0, and shows value[0]'s items.
                                serviceTypeAdapter.selectedPosition = 0
                                serviceTypeAdapter.notifyItemChanged(oldPosition)
                                serviceTypeAdapter.notifyItemChanged(0)
                            }
                            // 更新服务内容
                            val selectedServiceItem = value[serviceTypeAdapter.selectedPosition]
                            // Runs on every emission, so the item list follows the refreshed data
                            // even when the selection itself did not change.
                            updateServiceContent(selectedServiceItem.typeName)
                        } else {
                            Log.w("ServiceFragment", "收到空的服务项目数据")
                        }
                    }
                }
            )
        }
        
        Log.d("ServiceFragment", "initData完成，等待权限检查结果...")
    }

    
    /**
     * Relies on serviceTypeAdapter already existing. The category click redraws only the old and
     * new rows rather than the whole list, then swaps the item list.
     */
    override fun initListener() {
        super.initListener()
        
        // 设置ServiceType点击事件
        serviceTypeAdapter.listener = object : ServiceTypeAdapter.ServiceTypeClickListener {
            override fun onItemClick(serviceType: String, position: Int) {
                // 更新选中位置
                val oldPosition = serviceTypeAdapter.selectedPosition
                serviceTypeAdapter.selectedPosition = position
                serviceTypeAdapter.notifyItemChanged(oldPosition)
                serviceTypeAdapter.notifyItemChanged(position)
                // 更新服务内容
                updateServiceContent(serviceType)
            }
        }
        
        // 设置地址点击事件
        bindings.llDestination.setOnClickListener(ServiceActionListener(this, 1))
        
        // 设置选择门店点击事件
        bindings.chooseStore.setOnClickListener(ServiceClickListener(this, 1))
        

    }

    /**
     * Both request codes live here as constants that onActivityResult compares against.
     */
    companion object {
        private const val ARG_SWITCH_TO_STORE = "switch_to_store"

        private const val REQUEST_CHOOSE_STORE = 1001

        // Click handlers of the switch tabs, the store card and the store chooser; the listeners
        // ServiceActionListener and ServiceClickListener call them by kind.
        @JvmStatic
        fun onHomeTabClick(fragment: ServiceFragment, view: View): Unit = with(fragment) {
            // Tapping the tab that is already active does nothing, so no duplicate query is sent.
            if (!isHomeService) {
                switchToHome()
            }
        }

        @JvmStatic
        fun onStoreTabClick(fragment: ServiceFragment, view: View): Unit = with(fragment) {
            if (isHomeService) {
                switchToStore()
            }
        }

        /**
         * Opens the map screen for the selected store's position and address. With no store
         * selected it only logs a warning.
         */
        @JvmStatic
        fun onDestinationClick(fragment: ServiceFragment, view: View): Unit = with(fragment) {
            // 使用已选中的门店信息
            selectedStore?.let {
                Log.d("ServiceFragment", "点击目的地，使用选中的门店: ${it.storeName}")
                val intent = Intent(activity, ShowLocationActivity::class.java)
                intent.putExtra("latitude", it.latitude)
                intent.putExtra("longitude", it.longitude)
                intent.putExtra("address", it.address)
                startActivity(intent)
            } ?: run {
                Log.w("ServiceFragment", "没有选中的门店信息")
            }
        }

        @JvmStatic
        fun onChooseStoreClick(fragment: ServiceFragment, view: View): Unit = with(fragment) {
            // 跳转到门店选择页面
            val intent = Intent(activity, ChooseStoreActivity::class.java)
            // 传递当前服务类型和门店数据
            intent.putExtra("service_type", if (isHomeService) 2 else 1)
            // 传递门店数据
            intent.putParcelableArrayListExtra("store_data", ArrayList(viewModel.storeList))
            // The chosen store comes back in onActivityResult under REQUEST_CHOOSE_STORE, as a
            // StoreInfo in the selected_store extra, and only RESULT_OK is handled.
            startActivityForResult(intent, REQUEST_CHOOSE_STORE)
        }
    }

    /**
     * Matched only in onRequestPermissionsResult, so sharing the value 1001 with
     * REQUEST_CHOOSE_STORE does not mix it with the store chooser's results, which go to
     * onActivityResult.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE = 1001

    // 处理权限请求结果
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST_CODE -> {
                // An empty result array, as when the request is interrupted, counts as a denial
                // and no location is requested.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    Log.d("ServiceFragment", "✅ 定位权限已授予，开始定位")
                    startLocation()
                } else {
                    Log.e("ServiceFragment", "❌ 定位权限被拒绝，无法获取位置")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("ServiceFragment", "onResume: Fragment可见")
        
        // 首次可见时检查定位权限
        if (!hasCheckedPermission && this::viewModel.isInitialized) {
            // The flag is set before the delayed check so later resumes skip it. If the view model
            // was not ready on this resume, nothing is set and a later resume tries again.
            Log.d("ServiceFragment", "首次Resume且ViewModel已初始化，检查权限")
            hasCheckedPermission = true
            view?.postDelayed({
                checkLocationPermission()
            }, 100)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理LocationManager
        try {
            // Destroys the location client held by LocationManager and clears the reference when
            // the view goes away. A detached fragment makes requireActivity throw, which is caught
            // and logged.
            val locationManager = LocationManager.getInstance(requireActivity().applicationContext)
            // 销毁定位客户端
            Log.d("LocationManager", "销毁定位客户端")
            locationManager.locationClient?.destroy()
            locationManager.locationClient = null
            Log.d("ServiceFragment", "LocationManager已清理")
        } catch (e: Exception) {
            Log.e("ServiceFragment", "清理LocationManager异常", e)
        }
    }
}
