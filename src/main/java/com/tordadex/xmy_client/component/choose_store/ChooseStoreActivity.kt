/*
 * Lets the user pick a service store from a list and returns it to the caller. The list starts
 * from the launching Intent's "store_data" extra and is replaced whenever the view model's stores
 * flow emits. During view setup the screen checks location permission and, if it is granted,
 * resolves the current address for the area label. Choosing a location through the location icon
 * returns coordinates in onActivityResult, which asks the view model for nearby stores filtered by
 * the saved service type. Confirming a store in the dialog returns it as the "selected_store"
 * result and closes the screen.
 */
package com.tordadex.xmy_client.component.choose_store

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.location.core.LocationManager
import app.ui2.BaseToolbarActivity
import choosestore.ChooseStoreAdapter
import choosestore.ChooseStoreViewModel
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.bathing_assistant_registration.BathingAssistantDialogs
import com.tordadex.xmy_client.databinding.ActivityChooseStoreBinding
import com.tordadex.xmy_client.entity.StoreInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import ui.dialog.CommonDialogFragment

class ChooseStoreActivity : BaseToolbarActivity<ActivityChooseStoreBinding>() {

    private lateinit var adapter: ChooseStoreAdapter
    /**
     * Request code checked in onRequestPermissionsResult; it is separate from the 1002 code
     * handled in onActivityResult.
     */
    private val permissionRequestCode = 1001
    private var latitude = 0.0
    private var longitude = 0.0
    private lateinit var viewModel: ChooseStoreViewModel
    /**
     * Mirrors what the adapter shows and is overwritten both by the Intent extra and by each view
     * model emission.
     */
    private var stores: List<StoreInfo> = emptyList()
    /**
     * Stays -1 when the Intent has no "service_type" extra, and that value is passed unchanged to
     * getNearbyStores.
     */
    private var serviceType: Int = -1

    companion object {
        private const val NONE = 0
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        viewModel = ViewModelProvider(this)[ChooseStoreViewModel::class.java]
        observeState(viewModel)
        
        // 从Intent中获取门店列表和服务类型
        stores = intent.getParcelableArrayListExtra("store_data") ?: emptyList()
        serviceType = intent.getIntExtra("service_type", -1)  // 获取服务类型
        
        // 更新门店列表
        adapter.stores = stores
        // The adapter is created in initView, so this lateinit access needs initView to have run
        // before initData. A full refresh is used because the whole list is replaced at once.
        adapter.notifyDataSetChanged()
        
        // 观察门店列表变化
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it stops when the activity is destroyed. Each
            // emission replaces the whole list, including the stores that came from the Intent.
            viewModel.stores.collect { storeList ->
                stores = storeList
                adapter.stores = storeList
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 初始化监听
     */
    override fun initListener() {
        super.initListener()
        binding.ivLocation.setOnClickListener(app.click.ClickDispatcher(this, 12))
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        val title = getString(R.string.choose_store)
        setToolbarTitle(title)

        // 初始化RecyclerView
        adapter = ChooseStoreAdapter()
        binding.rvStores.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ChooseStoreActivity.adapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Every item gets the same dimension above and below, so two neighbouring
                    // items are separated by twice that value.
                    outRect.top = this@ChooseStoreActivity.resources.getDimensionPixelSize(R.dimen.d4)
                    outRect.bottom = this@ChooseStoreActivity.resources.getDimensionPixelSize(R.dimen.d4)
                }
            })
        }

        // 设置点击监听
        adapter.onItemClick = { storeInfo ->
            val dialog = CommonDialogFragment.newInstance(supportFragmentManager)
            dialog.reset()
            dialog.message = "是否选择${storeInfo.storeName}为服务门店"
            dialog.onConfirm = {
                val intent = Intent().apply {
                    // The cast selects the Parcelable overload of putExtra, so the caller has to
                    // read the result back as a Parcelable.
                    putExtra("selected_store", storeInfo as android.os.Parcelable)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
            dialog.show()
        }

        // 检查定位权限
        Log.d("LocationTest", "开始检查定位权限")
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Location starts only if both fine and coarse permissions are already granted. If either
        // one is missing, both are requested together.
        if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            Log.d("LocationTest", "已有定位权限，开始定位")
            startLocation()
        } else {
            Log.d("LocationTest", "请求定位权限")
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1002 must match the request code ClickDispatcher's action 12 uses.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            // Missing extras fall back to an empty address and 0.0 coordinates, so a result
            // without coordinates still sends a store query for 0.0, 0.0.
            val address = data?.getStringExtra("address") ?: ""
            this.latitude = data?.getDoubleExtra("latitude", 0.0) ?: 0.0
            this.longitude = data?.getDoubleExtra("longitude", 0.0) ?: 0.0
            Log.d("ChooseStoreActivity","定位经纬度信息为: ${this.latitude}  ${this.longitude}")
            binding.tvArea.text = address
            Log.d("ChooseStoreActivity","选择的服务类型为: $serviceType")  // 使用已保存的服务类型
            viewModel.getNearbyStores(longitude = this.longitude, latitude = this.latitude, serviceType = serviceType)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // If grantResults is empty, as when the request is interrupted, or if any permission
            // is denied, location is not started and no message is shown.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                startLocation()
            }
        }
    }

    private fun startLocation() {
        Log.d("LocationTest", "开始获取位置")
        lifecycleScope.launch {
            try {
                val address = LocationManager.getInstance(this@ChooseStoreActivity).getCurrentAddress()
                Log.d("LocationTest", "获取到完整地址: $address")
                if (address.isNotEmpty()) {
                    // Keeps the part after the province marker, then cuts at the "nearby" marker
                    // if there is one, or else keeps the first space-separated token. For
                    // "A省B市C路靠近D" this gives "B市C路", and for "A省B市 C路" it gives "B市".
                    val simplifiedAddress = address
                        .let { if (it.contains("省")) it.substringAfter("省") else it }  // 去掉省份
                        .let { if (it.contains("靠近")) it.substringBefore("靠近") else it.split(" ").firstOrNull() ?: it }  // 去掉靠近XX后面的
                        .trim()
                    binding.tvArea.text = simplifiedAddress
                } else {
                    Log.e("LocationTest", "获取到的地址为空")
                    BathingAssistantDialogs.alertToast.showToast(this@ChooseStoreActivity, "获取位置信息失败，请重试")
                }
            } catch (e: CancellationException) {
                // Rethrown so that lifecycle cancellation ends the coroutine and is not reported
                // as a location failure by the general handler below.
                throw e
            } catch (e: Exception) {
                Log.e("LocationTest", "定位异常", e)
                BathingAssistantDialogs.alertToast.showToast(this@ChooseStoreActivity, "获取位置信息失败，请重试")
            }
        }
    }
}
