/*
 * Lets the user pick a pickup store: the current store is drawn as a standalone card above a list
 * of the other stores, and tapping a store either returns it to the caller (the current one) or
 * opens a confirmation dialog (any other). The first stores come from the launching intent, and
 * later lists arrive through the view model's storesState flow, which is queried again when a
 * map-picked location comes back in onActivityResult. Location permission is checked in initView,
 * and once it is granted startLocation reads the device coordinate and address to fill the area
 * label. currentStore and otherStores are shared by initData, the flow collector and the click
 * handler, so each refresh recomputes both from the same id comparison.
 */
package com.tordadex.xmy_client.component.choose_pickup_point

import app.activitydetail.MultiActionClickListener
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.BaseToolbarActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.bathing_assistant_registration.BathingAssistantDialogs
import com.tordadex.xmy_client.databinding.ActivityChoosePickupPointBinding
import com.tordadex.xmy_client.databinding.ItemPickupPointBinding
import com.tordadex.xmy_client.entity.NearbyStore
import ui.dialog.CommonDialogFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import app.ui.listener.ClickDispatcher
import app.location.core.LocationManager
import pickuppoint.ChoosePickupPointViewModel
import pickuppoint.PickupPointAdapter

class ChoosePickupPointActivity : BaseToolbarActivity<ActivityChoosePickupPointBinding>() {

    /**
     * Matched in onRequestPermissionsResult so that only this activity's own permission request
     * starts locating.
     */
    private val permissionRequestCode = 1001
    /**
     * Compared by id only; it decides both which card is shown on top and which tap returns at
     * once instead of opening the dialog.
     */
    private var currentStore: NearbyStore? = null
    private var otherStores: List<NearbyStore> = emptyList()
    private lateinit var viewModel: ChoosePickupPointViewModel
    private lateinit var adapter: PickupPointAdapter
    /**
     * 0.0 doubles as "no coordinate": onActivityResult refuses to query when either value is 0.0.
     */
    private var latitude = 0.0
    private var longitude = 0.0

    override fun initData() {
        super.initData()
        viewModel = ViewModelProvider(this)[ChoosePickupPointViewModel::class.java]
        observeState(viewModel)

        currentStore = intent.getParcelableExtra("current_store")
        // The intent list is shown at once, before any query, with the current store removed so it
        // does not appear twice.
        intent.getParcelableArrayListExtra<NearbyStore>("point_data")?.let { stores ->
            otherStores = stores.filter { it.id != currentStore?.id }
            
            currentStore?.let { showCurrentStore(it) }
            if (otherStores.isNotEmpty()) {
                binding.llOtherPickupPoints.visibility = android.view.View.VISIBLE
                adapter.stores = otherStores
                adapter.notifyDataSetChanged()
            } else {
                binding.llOtherPickupPoints.visibility = android.view.View.GONE
            }
        }

        // Collected for the activity's lifetime; each emission rebuilds both the card and the list
        // from scratch.
        lifecycleScope.launch {
            viewModel.storesState.collect { stores ->
                if (stores.isNotEmpty()) {
                    // The current store is only kept if it is still among the nearby stores
                    currentStore = stores.find { it.id == currentStore?.id }
                    
                    // If the previous current store is absent from the new list, currentStore
                    // becomes null here, so the card is cleared and the stores all go to the list
                    // below.
                    currentStore?.let { showCurrentStore(it) } ?: binding.flCurrentPoint.removeAllViews()
                    
                    otherStores = stores.filter { it.id != currentStore?.id }
                    if (otherStores.isNotEmpty()) {
                        binding.llOtherPickupPoints.visibility = android.view.View.VISIBLE
                        adapter.stores = otherStores
                        adapter.notifyDataSetChanged()
                    } else {
                        binding.llOtherPickupPoints.visibility = android.view.View.GONE
                    }
                } else {

                    // An empty emission only hides the list; the current-store card and
                    // currentStore keep their previous values.
                    binding.llOtherPickupPoints.visibility = android.view.View.GONE
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivLocation.setOnClickListener(ClickDispatcher(this, 12))
    }

    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        setToolbarTitle(getString(R.string.choose_store))

        adapter = PickupPointAdapter()
        binding.rvStores.layoutManager = LinearLayoutManager(binding.rvStores.context)
        binding.rvStores.adapter = adapter

        // The id is checked against currentStore at tap time, so after a refresh that dropped the
        // current store, taps go through the dialog.
        adapter.onStoreClick = { store ->
            if (store.id == currentStore?.id) {

                val resultIntent = Intent()
                resultIntent.putExtra("selected_store", store)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            } else {

                // The store is passed to the dialog's listener, which handles the confirmed
                // choice; this branch does not set a result or finish the activity.
                CommonDialogFragment.newInstance(supportFragmentManager).apply {
                    reset()
                    message = "是否选择${store.storeName}为自提点"
                    listener = MultiActionClickListener(this@ChoosePickupPointActivity, store, 4)
                    show()
                }
            }
        }

        Log.d("LocationTest", "开始检查定位权限")

        // Both fine and coarse must already be granted; if either is missing, both are requested
        // together.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            Log.d("LocationTest", "已有定位权限，开始定位")
            startLocation()
        } else {

            Log.d("LocationTest", "请求定位权限")
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), permissionRequestCode
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks the request code and a non-empty result; any denial leaves the area label
        // unchanged and shows no message.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()) {
            val all = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (all) {
                startLocation()
            }
        }
    }

    fun startLocation() {
        Log.d("LocationTest", "开始获取位置")

        // Runs in lifecycleScope so the location work is cancelled together with the activity.
        lifecycleScope.launch {
            try {
                val locationManager = LocationManager.getInstance(this@ChoosePickupPointActivity)

                val coordinate = locationManager.getCurrentCoordinate()
                if (coordinate != null) {
                    // Stored on the activity, but no store query starts from here; only
                    // onActivityResult queries nearby stores.
                    latitude = coordinate.latitude
                    longitude = coordinate.longitude
                    Log.d("LocationTest", "获取到经纬度 - 经度: $longitude, 纬度: $latitude")

                    val address = locationManager.getCurrentAddress()
                    Log.d("LocationTest", "获取到完整地址: $address")

                    if (address.isNotEmpty()) {

                        // Example: "A省B市 靠近C" becomes "B市 靠近C", then "B市 ", trimmed to "B市"; an
                        // address without "靠近" such as "B市 C路" keeps only "B市".
                        var province = address

                        // Drop the province prefix, then cut at "靠近" or keep the first space-separated part
                        if (province.contains("省")) {
                            province = province.substringAfter("省")
                        }

                        if (province.contains("靠近")) {
                            province = province.substringBefore("靠近")
                        } else {

                            val firstPart = province.split(" ").firstOrNull()
                            if (firstPart != null) {
                                province = firstPart
                            }
                        }

                        binding.tvArea.text = province.trim()
                    } else {
                        Log.e("LocationTest", "获取到的地址为空")

                        BathingAssistantDialogs.alertToast.showToast(this@ChoosePickupPointActivity, "获取位置信息失败，请重试")
                    }
                } else {
                    Log.e("LocationTest", "获取经纬度失败")

                    BathingAssistantDialogs.alertToast.showToast(this@ChoosePickupPointActivity, "获取位置信息失败，请重试")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("LocationTest", "定位异常", e)
                e.printStackTrace()

                BathingAssistantDialogs.alertToast.showToast(this@ChoosePickupPointActivity, "获取位置信息失败，请重试")
            }
        }
    }

    fun showCurrentStore(store: NearbyStore) {
        // Inflated without a parent, then added to flCurrentPoint right after removeAllViews, so
        // the frame holds a single card.
        val itemBinding = ItemPickupPointBinding.inflate(LayoutInflater.from(this))
        itemBinding.apply {
            tvStoreName.text = store.storeName
            tvAddress.text = store.address
            val distanceStr = "距离${store.distanceStr}km"
            val spannableString = SpannableString(distanceStr)

            // Index 2 is the length of the two-character "距离" prefix; e.g. distanceStr "1.5" gives
            // "距离1.5km" (7 chars), so characters 0–2 take the first color and 2–7 the second.
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#1D2129")),
                0,
                2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#F53F3F")),
                2,
                distanceStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvDistance.text = spannableString
        }

        binding.flCurrentPoint.removeAllViews()
        binding.flCurrentPoint.addView(itemBinding.root)
    }
    
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for request code 1002 is handled; missing extras fall back to
        // an empty address and 0.0 coordinates.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {

            val address = data?.getStringExtra("address") ?: ""
            latitude = data?.getDoubleExtra("latitude", 0.0) ?: 0.0
            longitude = data?.getDoubleExtra("longitude", 0.0) ?: 0.0
            
            Log.d("ChoosePickupPointActivity", "从地图选点返回 - 地址: $address, 经度: $longitude, 纬度: $latitude")
            

            // The area label is updated even when the coordinates are rejected just below.
            binding.tvArea.text = address
            
            if (latitude != 0.0 && longitude != 0.0) {
                Log.d("ChoosePickupPointActivity", "开始查询附近自提点")

                // Nothing is returned here; the result reaches the screen through storesState,
                // which initData collects.
                viewModel.queryShoppingMallNearby(
                    longitude = longitude,
                    latitude = latitude,
                    remainCount = 3
                )
            } else {
                Log.e("ChoosePickupPointActivity", "经纬度无效")
                BathingAssistantDialogs.alertToast.showToast(this@ChoosePickupPointActivity, "获取位置信息失败，请重试")
            }
        }
    }
}
