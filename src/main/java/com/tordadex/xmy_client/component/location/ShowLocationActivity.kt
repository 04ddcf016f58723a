/*
 * Shows one destination, passed in through the intent, on an AMap 2D map. The map stays
 * transparent behind a loading overlay until hideLoadingOverlay fades the overlay out and the map
 * in. That happens one second after onMapLoaded, or after a ten-second fallback, whichever comes
 * first. Alongside this, searchDistance asks for the route distance from the user's current
 * coordinate to the destination, and onDistanceSearched turns the answer into distance, drive-time
 * and walk-time labels. The MapView's lifecycle calls are forwarded from the activity's own
 * lifecycle methods.
 */
package com.tordadex.xmy_client.component.location

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import app.click.ClickDispatcher
import app.location.ui.RideHailingClickListener
import app.poi.LatLonPoint
import app.ui2.BaseActivity
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.LatLngBounds
import com.amap.api.maps2d.model.Marker
import com.tordadex.xmy_client.databinding.ActivityShowLocationBinding
import kotlinx.coroutines.launch
import app.location.core.LocationManager
import app.location.core.ScreenAdapter
import search.DistanceResult
import search.DistanceSearch
import statusbar.StatusBarHelper

class ShowLocationActivity : BaseActivity(), DistanceSearch.Listener, AMap.OnMapLoadedListener {
    
    private lateinit var binding: ActivityShowLocationBinding
    private var mapView: MapView? = null
    private var aMap: AMap? = null
    /**
     * Filled from the intent in onCreate; searchDistance and onMapLoaded read it later.
     */
    @JvmField var location: LatLng? = null
    @JvmField var address: String? = null
    private var destinationMarker: Marker? = null
    /**
     * Created in onCreate before the coroutine that calls searchDistance is launched, so it is
     * initialized before first use.
     */
    private lateinit var distanceSearch: DistanceSearch
    
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ScreenAdapter.adaptScreen(this)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // 适配屏幕
        ScreenAdapter.adaptScreen(this)
        super.onCreate(savedInstanceState)

        // 设置状态栏图标颜色（根据主题自动适配）
        StatusBarHelper.setup(this)
        // Masks uiMode down to its night bits: only UI_MODE_NIGHT_YES picks dark status bar icons,
        // and any other value, including undefined, picks light ones.
        if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            StatusBarHelper.applyDarkMode(this)
        } else {
            StatusBarHelper.applyLightMode(this)
        }
        
        binding = ActivityShowLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        

        // 初始化地图
        mapView = binding.mapView
        // The MapView must receive onCreate with the saved state before getMap is used; onResume,
        // onPause, onSaveInstanceState and onDestroy continue this forwarding.
        mapView?.onCreate(savedInstanceState)
        aMap = mapView?.getMap()
        
        // 初始设置透明，等待地图加载完成
        binding.mapView.alpha = 0f
        
        // 获取传递的位置信息
        val latitude = intent.getDoubleExtra("latitude", 0.0)
        // Missing extras default to 0.0, so location is never null after this point; without
        // extras it is the point (0, 0).
        val longitude = intent.getDoubleExtra("longitude", 0.0)
        location = LatLng(latitude, longitude)
        address = intent.getStringExtra("address") ?: "目的地"
        
        // 初始化距离查询功能
        distanceSearch = DistanceSearch(this)
        // Register the listener before any query runs, so results reach onDistanceSearched.
        distanceSearch.setDistanceSearchListener(this)
        
        // 设置地图并显示位置
        aMap?.let { map ->
            // 设置地图加载完成监听器
            map.setOnMapLoadedListener(this)
            
            // 关闭定位图层
            map.setMyLocationEnabled(false)
            
            // 设置地图控件样式
            val uiSettings = map.getUiSettings()
            uiSettings.isMyLocationButtonEnabled = false // 关闭定位按钮
            uiSettings.isZoomControlsEnabled = true // 开启缩放控件
            uiSettings.isScaleControlsEnabled = true // 开启比例尺
            
            // 刷新地图显示
            map.invalidate()
            
            // 延迟设置地图中心到目的地
            val center = LatLng(latitude, longitude)
            // Centers the map on the destination at zoom 12 after 100 ms; onMapLoaded later moves
            // the camera again to fit bounds around the same point.
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 12f))
            }, 100)
            
        }
        
        binding.btnBack.setOnClickListener {
            finish()
        }
        
        // 初始化底部面板按钮点击事件
        binding.btnNavigation.setOnClickListener(ClickDispatcher(this, 16))
        
        binding.btnTaxi.setOnClickListener(RideHailingClickListener(this, 1))
        
        // 显示位置信息
        binding.tvDestination.text = address
        
        // 延迟显示地图，然后隐藏loading界面
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            hideLoadingOverlay()
        }, 10000L) // 延迟10秒后开始显示地图并隐藏loading
        
        // 搜索距离
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the coroutine is cancelled when the activity is
            // destroyed.
            searchDistance()
        }
    }
    
    /**
     * 隐藏loading界面并显示地图
     */
    fun hideLoadingOverlay() {
        // The guard lets both the onMapLoaded timer and the 10-second timer call this, while only
        // the first call that finds the overlay visible animates it.
        if (binding.mapLoadingOverlay.visibility == View.VISIBLE) {
            // 创建淡出动画
            val fadeOut = AlphaAnimation(1.0f, 0.0f).apply {
                duration = 500 // 动画时长500ms
                // Keeps the overlay drawn at alpha 0 after the animation, until the end callback
                // sets it to GONE.
                fillAfter = true
            }
            
            // 设置动画监听器
            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: android.view.animation.Animation?) {}
                
                override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                    // Only once the fade-out ends is the overlay removed and the map faded in from
                    // the alpha 0 set in onCreate.
                    binding.mapLoadingOverlay.visibility = View.GONE
                    
                    // 地图缓慢淡入
                    binding.mapView.animate()
                        .alpha(1f)
                        .setDuration(600)
                        .setStartDelay(100)
                        .start()
                }
                
                override fun onAnimationRepeat(animation: android.view.animation.Animation?) {}
            })
            
            // 开始动画
            binding.mapLoadingOverlay.startAnimation(fadeOut)
        }
    }
    
    /**
     * 搜索距离信息
     */
    private suspend fun searchDistance() {
        // 获取用户当前位置
        val userLocation = LocationManager.getInstance(this).getCurrentCoordinate()
        // With no current coordinate no query is sent, and the distance and time views keep
        // whatever the layout gives them.
        userLocation?.let { userLoc ->
            // 转换为查询用的坐标点
            val startPoint = LatLonPoint(userLoc.latitude, userLoc.longitude)
            val endPoint = location?.let { 
                LatLonPoint(it.latitude, it.longitude)
            }
            val startPoints = listOf(startPoint)
            
            // 创建距离查询请求
            val query = DistanceSearch.DistanceQuery().apply {
                from = startPoints
                to = endPoint
                type = 3
            }
            
            // 异步执行距离查询
            try {
                // The call is asynchronous and only starts the search; the answer arrives in
                // onDistanceSearched. An exception here is only printed.
                distanceSearch.calculateRouteDistanceAsyn(query)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * Only errorCode 1000 updates the UI; other codes, or a null result, leave the labels as they
     * are.
     */
    override fun onDistanceSearched(result: DistanceResult?, errorCode: Int) {
        // 距离查询结果回调
        if (errorCode == 1000) { // 搜索成功
            result?.let { distanceResult ->
                val distances = distanceResult.results
                // 获取第一个结果的距离
                val distanceInMeters = distances[0].distance
                val distanceInKm = distanceInMeters / 1000.0
                
                // 更新UI显示
                binding.tvDistance.text = "距你${"%.1f".format(distanceInKm)}公里"
                
                // 计算打车时间（基于距离和平均速度）
                val avgSpeedKmh = when {
                    // Speed bands, worked: 2500 m gives 2.5 km, so 20 km/h and 7.5 minutes, which
                    // "%.0f" rounds half-up to "8分钟". 8 km gives 30 km/h and 16 minutes.
                    distanceInKm <= 3 -> 20.0  // 市区低速
                    distanceInKm <= 10 -> 30.0 // 市区中速
                    else -> 40.0  // 快速路
                }
                val driveTimeMinutes = (distanceInKm / avgSpeedKmh) * 60
                
                // 格式化打车时间显示
                val driveTimeText = if (driveTimeMinutes >= 60) {
                    // Worked: 45 km at 40 km/h is 67.5 minutes, so hours 1 and minutes 7 (67.5 %
                    // 60 = 7.5, truncated), giving "1小时7分钟". At exactly 60 minutes, minutes is 0
                    // and only "1小时" is shown.
                    val hours = (driveTimeMinutes / 60).toInt()
                    val minutes = (driveTimeMinutes % 60).toInt()
                    if (minutes > 0) {
                        "${hours}小时${minutes}分钟"
                    } else {
                        "${hours}小时"
                    }
                } else {
                    "${"%.0f".format(driveTimeMinutes)}分钟"
                }
                binding.tvDriveTime.text = driveTimeText
                
                // 计算步行时间并只在20分钟内显示
                if (driveTimeMinutes > 20) {
                    // 打车时间超过20分钟，不显示步行时间
                    binding.tvWalkTime.visibility = View.GONE
                } else {
                    // Because the speed steps up to 40 km/h above 10 km, drive time stays at or
                    // under 20 minutes up to about 13.3 km. For example, 12 km is 18 minutes of
                    // driving, so the walk time is still shown: 12 / 3.5 × 60 ≈ 205.7, displayed
                    // as "206分钟".
                    binding.tvWalkTime.visibility = View.VISIBLE
                    val walkSpeedKmh = when {
                        distanceInKm <= 1 -> 5.0   // 短距离快速步行
                        distanceInKm <= 3 -> 4.5   // 普通步行
                        distanceInKm <= 5 -> 4.0   // 中等距离步行
                        else -> 3.5  // 长距离步行
                    }
                    val walkTimeMinutes = (distanceInKm / walkSpeedKmh) * 60
                    binding.tvWalkTime.text = "${"%.0f".format(walkTimeMinutes)}分钟"
                }
            }
        }
    }
    

    
    /**
     * 地图加载完成回调
     */
    override fun onMapLoaded() {
        // Copies the mutable property into a local so the smart cast to non-null holds inside the
        // lambdas.
        val currentLocation = location
        if (currentLocation != null) {
            aMap?.let { map ->
                // 以目标位置为中心构建显示范围
                val boundsBuilder = LatLngBounds.Builder()
                // Builds a box 0.005 degrees either side of the destination in latitude and
                // longitude, which frames the point with a small surrounding area.
                boundsBuilder.include(
                    LatLng(currentLocation.latitude - 0.005, currentLocation.longitude - 0.005)
                )
                boundsBuilder.include(
                    LatLng(currentLocation.latitude + 0.005, currentLocation.longitude + 0.005)
                )
                val bounds = boundsBuilder.build()
                
                Handler(Looper.getMainLooper()).postDelayed({
                    // The bounds update, with 100 px padding, sets the zoom level; the second
                    // update then recenters exactly on the destination while keeping that zoom.
                    map.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.newLatLngBounds(bounds, 100))
                    map.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.newLatLng(currentLocation))
                }, 100)
            }
        }
        
        // 当地图加载完成时，隐藏loading并显示地图
        Handler(Looper.getMainLooper()).postDelayed({
            // Reveals the map one second after it loads. If the 10-second timer already ran, the
            // guard in hideLoadingOverlay turns this call into a no-op.
            hideLoadingOverlay()
        }, 1000) // 延迟1秒后显示地图
    }

    override fun onResume() {
        super.onResume()
        // 适配屏幕
        ScreenAdapter.adaptScreen(this)
        mapView?.onResume()
    }
    
    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }
}
