/*
 * Shows a map screen where the user picks a place: a map view, a draggable bottom sheet listing
 * nearby points of interest, and a search box. onCreate wires views and listeners, starts a
 * location request, and keeps the map hidden until onMapLoaded frames lastLocation and fades out
 * the loading overlay. POI results arrive in onPoiSearched, which fills the list, makes the first
 * result the current lastLocation and selectedTitle, and places a single marker there. expand and
 * collapse animate the sheet, share the animating flag as a guard, and zoom the camera around
 * lastLocation. The activity's own lifecycle methods forward each MapView lifecycle call.
 */
package com.tordadex.xmy_client.component.location

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager

import androidx.activity.RunnableDispatcher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.MapView
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityLocationBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

import app.ui2.BaseActivity

import app.location.core.ScreenAdapter
import app.location.ui.ActionClickListener
import app.location.ui.DragTouchListener
import app.location.ui.EditorActionListener
import app.location.ui.LocationClickListener
import app.location.ui.LocationListener
import app.location.ui.LocationResultHandler
import app.location.ui.PoiAdapter
import app.location.ui.PoiItemClickListener
import app.location.ui.SearchTextWatcher

import kotlin.jvm.internal.Ref

import statusbar.StatusBarHelper

import app.click.SheetAnimationListener

import app.locating.LocationClient
import app.locating.LocationClientOption

import app.poisearch.PoiSearch
import app.poisearch.PoiSearchResult

import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.LatLngBounds
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.maps2d.model.MyLocationStyle

import app.poi.LatLonPoint

/**
 * Implements the POI search callback and the map-loaded callback itself, so searchNearby and
 * onCreate register this instance directly as the listener.
 */
class AMapLocationActivity : BaseActivity(), PoiSearch.OnPoiSearchListener, AMap.OnMapLoadedListener {

    lateinit var binding: ActivityLocationBinding
    var mapView: MapView? = null
    var aMapController: AMap? = null
    var locationClient: LocationClient? = null

    lateinit var poiAdapter: PoiAdapter

    /**
     * Current center of interest, taken from the first POI of the latest search. While it is null,
     * the camera moves in onMapLoaded, expand and collapse are skipped, and so is the re-search in
     * collapse.
     */
    var lastLocation: LatLng? = null
    /**
     * expand sets this at once, but collapse clears it only when its animation ends; a second
     * collapse during that animation is blocked by animating instead.
     */
    var expanded: Boolean = false
    /**
     * Cancelled in onDestroy together with scope.
     */
    var searchJob: Job? = null
    var selectedTitle: String = ""
    var unusedFloat: Float = 0f
    var lastTimestamp: Long = 0
    /**
     * The one marker this screen keeps on the map; addMarker replaces it and removeMarker destroys
     * it.
     */
    var marker: Marker? = null

    /**
     * Coroutine scope on the main thread, cancelled in onDestroy so work launched in it stops with
     * the activity.
     */
    val scope = CoroutineScope(Dispatchers.Main + Job())

    override fun onPoiSearched(result: PoiSearchResult?, rCode: Int) {
        // 1000 为成功，其他为失败
        if (rCode == 1000) {
            if (result != null) {//搜索poi的结果
                val list = result.pois
                if (list != null) {
                    // The adapter receives the list even when it is empty; in that case
                    // lastLocation, selectedTitle and the marker are left as they were.
                    poiAdapter.setItems(list)
                    if (list.isNotEmpty()) {
                        val first = list[0]
                        val ll = first.latLonPoint
                        val mapPoint = LatLng(ll.latitude, ll.longitude)
                        // Moving lastLocation here also redirects later camera moves and the
                        // nearby re-search in collapse to this first result.
                        lastLocation = mapPoint
                        selectedTitle = first.title
                        val formatAddress: String = first.snippet
                        val poiTitle = first.title
                        addMarker(mapPoint, poiTitle)
                    }
                }
            }
        }
    }

    override fun onMapLoaded() {
        val target = lastLocation
        if (target != null) {
            val controller = aMapController
            if (controller != null) {
                // Builds a box 0.005 degrees to each side of the target: for a target at 30.0,
                // 120.0 the corners are 29.995, 119.995 and 30.005, 120.005.
                val bounds = LatLngBounds.Builder().also { builder ->
                    //增加西南角和东北角
                    builder.include(
                        LatLng(target.latitude - 0.005, target.longitude - 0.005)
                    )
                    builder.include(
                        LatLng(target.latitude + 0.005, target.longitude + 0.005)
                    )
                }.build()
                // 延迟 100ms 执行
                Handler(Looper.getMainLooper()).postDelayed({
                    // Fits that box with a padding of 100 to set the zoom, then recenters exactly
                    // on the target while keeping that zoom.
                    controller.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
                    controller.moveCamera(CameraUpdateFactory.newLatLng(target))
                }, 100L)
            }
        }

        // Runs whether or not a target exists, so the overlay starts fading one second after load
        // even without a location.
        Handler(Looper.getMainLooper()).postDelayed({
            hideLoadingOverlay()
        }, 1000L)
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ScreenAdapter.adaptScreen(this)
    }
    /**
     * Read by expand to decide whether to swap in the search box when the sheet finishes opening;
     * expand resets it at that point.
     */
    var showSearchBox = false
    /**
     * True while a sheet animation runs; expand and collapse return at once while it is set.
     */
    var animating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate, and again in onResume and onConfigurationChanged.
        ScreenAdapter.adaptScreen(this)
        super.onCreate(savedInstanceState)
        StatusBarHelper.setup(this)
        // 根据系统主题切换亮色/暗色
        if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            StatusBarHelper.applyDarkMode(this)
        } else {
            StatusBarHelper.applyLightMode(this)
        }

        binding = ActivityLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 地图初始化
        mapView = binding.mapView
        // The MapView must receive the saved state here and every later lifecycle call, which
        // onResume, onPause, onSaveInstanceState and onDestroy forward.
        mapView?.onCreate(savedInstanceState)
        aMapController = mapView?.map

        // 加载时地图透明，加载完成后显示
        binding.mapView.alpha = 0f

        // 拖拽逻辑
        val dragHandle = findViewById<View>(R.id.dragHandle)
        // Three mutable float holders created once and shared with the drag listener, so it can
        // keep values between separate touch events.
        val initialY = Ref.FloatRef()
        val startY = Ref.FloatRef()
        val startX = Ref.FloatRef()
        dragHandle.setOnTouchListener(DragTouchListener(initialY, startY, startX, this))

        // 点击顶部搜索框
        binding.llSearch.setOnClickListener(LocationClickListener(this, 0))

        // 输入框文本监听
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
        // 输入法动作监听
        binding.etSearch.setOnEditorActionListener(EditorActionListener(this))

        // 初始化适配器
        poiAdapter = PoiAdapter()
        val rv = binding.rvPOIList
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = poiAdapter
        // 添加分隔线
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // 设置分隔线样式
        val drawable = ContextCompat.getDrawable(this, R.drawable.divider_poi_list)
        // If the divider drawable cannot be loaded, the decoration keeps its default look.
        if (drawable != null) {
            divider.setDrawable(drawable)
        }
        rv.addItemDecoration(divider)

        // Item点击
        poiAdapter.setOnItemClickListener(PoiItemClickListener(this))
        // NestedScrollView 滚动监听
        binding.nestedScrollView.setOnScrollChangeListener(LocationResultHandler(this))

        // 初始化地图
        aMapController?.let {
            // 关键：绑定监听器
            try {
                // Each map call is wrapped on its own, so a failure is only logged and the rest of
                // the setup still runs. If this one fails, the map never calls onMapLoaded, so the
                // target is not framed from there.
                it.setOnMapLoadedListener(this)
            } catch (th: Throwable) {
                Log.e("AMap", "setOnMapLoadedListener", th)
            }

            // 关键：允许显示我的位置
            try {
                it.setMyLocationEnabled(true)
            } catch (th: Throwable) {
                Log.e("AMap", "setMyLocationEnabled", th)
            }
            // 可选：配置定位样式
            val myLocationStyle = MyLocationStyle()
            myLocationStyle.interval(2000L) // 定位间隔
            myLocationStyle.showMyLocation(true) // 显示定位蓝点
            myLocationStyle.strokeColor(Color.TRANSPARENT) // 精度圈边框颜色
            myLocationStyle.radiusFillColor(Color.TRANSPARENT) // 精度圈内部填充颜色（alpha为0）
            myLocationStyle.strokeWidth(0f) // 精度圈边框宽度
            try {
                it.setMyLocationStyle(myLocationStyle)
            } catch (th: Throwable) {
                Log.e("AMap", "setMyLocationStyle", th)
            }
            // 开启定位按钮
            val uiSettings = it.uiSettings
            uiSettings.setMyLocationButtonEnabled(true)
            uiSettings.setZoomControlsEnabled(true)
            uiSettings.setScaleControlsEnabled(true)

            it.invalidate()
        }


        // 地图点击事件
        aMapController?.let {
            // A separate LocationResultHandler instance from the one given to the scroll view
            // handles map taps.
            val mapClickListener = LocationResultHandler(this)
            try {
                it.setOnMapClickListener(mapClickListener)
            } catch (th: Throwable) {
                Log.e("AMap", "setOnMapClickListener", th)
            }
        }

        // 定位
        try {
            // Both privacy calls are made before the client is constructed.
            LocationClient.updatePrivacyShow(this)
            LocationClient.updatePrivacyAgree(this)
            locationClient = LocationClient(applicationContext)
            val option = LocationClientOption()
            option.locationMode = 3
            option.isNeedAddress = true
            option.isOnceLocation = true
            locationClient?.setLocationOption(option)
            locationClient?.setLocationListener(LocationListener(this))
            locationClient?.startLocation()
        } catch (e: Exception) {
            // Any exception is only printed; locationClient may then be null or never started, and
            // the screen stays usable without a fix.
            e.printStackTrace()
        }

        // 展开状态下的取消
        binding.tvCancelExpand.setOnClickListener(ActionClickListener(this, 0))
        // 取消
        binding.btnCancel.setOnClickListener(LocationClickListener(this, 1))
        // 完成
        binding.btnComplete.setOnClickListener(ActionClickListener(this, 1))

        // 延迟 10 秒执行
        Handler(Looper.getMainLooper()).postDelayed(RunnableDispatcher(this, 11), 10000L)
    }

    fun searchNearby(center: LatLng) {
        // The query carries empty strings and asks for page 1 with page size 20; the area comes
        // from the bound of radius 1000 around center set below.
        val query = PoiSearch.PoiSearchQuery("", "", "")
        query.setPageSize(20)
        query.setPageNum(1)
        val poiSearch = PoiSearch(this, query)
        val bound = PoiSearch.PoiSearchBound(LatLonPoint(center.latitude, center.longitude), 1000)
        poiSearch.setBound(bound)
        // Results arrive asynchronously in onPoiSearched. Each call builds a new PoiSearch, so if
        // searches overlap, whichever result is delivered last fills the list.
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchAsync()
    }

    fun collapse() {
        // Ignored while an animation runs or when the sheet is not expanded.
        if (animating || !expanded) return
        animating = true
        binding.dragHandle.visibility = View.GONE
        // Runs from 0.3 to 0.6 over 300 ms, the reverse of expand; each frame's value goes to
        // SheetAnimationListener.
        val animator = ValueAnimator.ofFloat(0.3f, 0.6f).setDuration(300)
        animator.addUpdateListener(SheetAnimationListener(this, 1))
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // If the search box was open, the sheet returns to the plain search bar, and an
                // empty query then reloads POIs around lastLocation.
                if (binding.llSearchBox.visibility == View.VISIBLE) {
                    binding.llSearch.visibility = View.VISIBLE
                    binding.llSearchBox.visibility = View.GONE
                    if ((binding.etSearch.text?.length ?: 0) == 0) {
                        lastLocation?.let { searchNearby(it) }
                    }
                }
                animating = false
                expanded = false
            }
        })
        animator.start()

        // Move map camera to POI center with delta relative to current zoom (+1)
        val target = lastLocation
        if (target != null) {
            val curCp = aMapController?.cameraPosition
            // Zooms in one level, for example 15 to 16, or to 16 when no camera position exists.
            // The camera animates over the same 300 ms as the sheet.
            val newZoom = if (curCp != null) curCp.zoom + 1f else 16f
            val cu = CameraUpdateFactory.newLatLngZoom(target, newZoom)
            aMapController?.animateCamera(cu, 300L, null)
        }
    }

    fun expand() {
        // Unlike collapse, only animating blocks it, so calling it while already expanded replays
        // the animation and zooms out again.
        if (animating) return
        animating = true
        binding.dragHandle.visibility = View.VISIBLE
        val animator = ValueAnimator.ofFloat(0.6f, 0.3f).setDuration(300)
        animator.addUpdateListener(SheetAnimationListener(this, 1))
        // 展开完成后
        if (showSearchBox) {
            // 切换到搜索框
            animator.addListener(object : AnimatorListenerAdapter() {
                // Swaps the bar for the search box, focuses it and requests the soft keyboard,
                // then consumes the showSearchBox request.
                override fun onAnimationEnd(animation: Animator) {
                    binding.llSearch.visibility = View.GONE
                    binding.llSearchBox.visibility = View.VISIBLE
                    binding.etSearch.requestFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT)
                    showSearchBox = false
                    animating = false
                }
            })
        } else {
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                }
            })
        }
        animator.start()

        // Move map camera to POI center with delta relative to current zoom (-1)
        val target = lastLocation
        if (target != null) {
            val curCp = aMapController?.cameraPosition
            // Zooms out one level, for example 15 to 14, or to 14 when no camera position exists.
            val newZoom = if (curCp != null) curCp.zoom - 1f else 14f
            val cu = CameraUpdateFactory.newLatLngZoom(target, newZoom)
            aMapController?.animateCamera(cu, 300L, null)
        }

        // Set immediately, before the animation ends, unlike the reset in collapse.
        expanded = true
    }

    fun addMarker(latLng: LatLng, title: String) {
        // Removing first keeps at most one marker. If the map is missing or addMarker throws,
        // marker ends up null.
        removeMarker()
        aMapController?.let {
            val opts = MarkerOptions()
            opts.position(latLng)
            opts.title(title)
            opts.icon(BitmapDescriptorFactory.defaultMarker(120f))
            marker = try {
                it.addMarker(opts)
            } catch (th: Throwable) {
                Log.e("AMap", "addMarker", th)
                null
            }
        }
    }

    fun removeMarker() {
        marker?.destroy()
        marker = null
    }

    fun hideLoadingOverlay() {
        // Returns early if the overlay is already hidden, so repeated calls do not restart the
        // fade.
        if (binding.mapLoadingOverlay.visibility != View.VISIBLE) return
        val fadeOut = AlphaAnimation(1f, 0f).apply {
            duration = 500L
            // fillAfter holds the overlay at alpha 0 until onAnimationEnd sets it to GONE.
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    binding.mapLoadingOverlay.visibility = View.GONE
                    // The map view has been at alpha 0 since onCreate; it fades in over 600 ms
                    // after a 100 ms delay.
                    binding.mapView.animate().alpha(1f).setDuration(600L).setStartDelay(100L).start()
                }
            })
        }
        binding.mapLoadingOverlay.startAnimation(fadeOut)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels coroutines and removes the marker, then tears down the map view and location
        // client; a RemoteException from the map view is only logged.
        scope.cancel()
        searchJob?.cancel()
        removeMarker()
        mapView?.let {
            try {
                it.onDestroy()
            } catch (e: RemoteException) {
                Log.e("MapView", "onDestroy", e)
            }
        }
        locationClient?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Screen adaptation is reapplied each time the activity resumes.
        ScreenAdapter.adaptScreen(this)
        mapView?.let {
            try {
                it.onResume()
            } catch (e: RemoteException) {
                Log.e("MapView", "onResume", e)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mapView?.let {
            try {
                it.onPause()
            } catch (e: RemoteException) {
                Log.e("MapView", "onPause", e)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.let {
            try {
                // Lets the MapView store its own state in the same bundle that onCreate later
                // passes back to mapView.onCreate.
                it.onSaveInstanceState(outState)
            } catch (e: RemoteException) {
                Log.e("MapView", "onSaveInstanceState", e)
            }
        }
    }

    companion object {
        const val REQUEST_INDEX = 0
    }
}
