package com.tordadex.xmy_client.component.location

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.locating.LocationClient
import app.location.core.LocationCoordinate
import app.location.core.LocationManager
import app.location.core.TopToast
import app.poi.LatLonPoint
import app.poisearch.PoiItem
import app.poisearch.PoiSearch
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.choose_pickup_point.ChoosePickupPointActivity
import com.tordadex.xmy_client.component.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import testsupport.StandIn
import testsupport.waitFor
import java.time.Duration

/** The map screens: picking a place, seeing a destination; the current position and the permission banner. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LocationScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.server
        grant()
        // At Wulin Square, Hangzhou.
        LocationClient.setPosition(30.2741, 120.1551, "浙江省杭州市拱墅区 体育场路 靠近武林广场")
        PoiSearch.setPlaces(listOf(
            place("武林广场", "体育场路1号", 30.2745, 120.1553),
            place("杭州剧院", "武林广场29号", 30.2760, 120.1560),
            place("浙江展览馆", "武林广场西北", 30.2790, 120.1540),
            place("西湖文化广场", "中山北路", 30.2800, 120.1660),
            place("滨江文化中心", "江南大道", 30.2085, 120.2110),
        ))
    }

    /** Activities opened by the test; closed after it, so none keeps observing the app's shared state. */
    private val opened = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)).also { opened += it }.setup().get()

    @After
    fun tearDown() {
        opened.reversed().forEach { it.close() }
        LocationClient.clearPosition()
        PoiSearch.setPlaces(emptyList())
    }

    private fun grant() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun place(title: String, snippet: String, lat: Double, lng: Double) = PoiItem(title, snippet, LatLonPoint(lat, lng))

    /** Runs the main looper on for [ms] of its clock (the screens' delays and debounces run on it). */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private val step = Duration.ofMillis(10)

    private fun AMapLocationActivity.rows(): List<Pair<String, Boolean>> = (0 until poiAdapter.itemCount).map { i ->
        val row = binding.rvPOIList.findViewHolderForAdapterPosition(i)!!.itemView
        row.findViewById<TextView>(R.id.tvTitle).text.toString() to (row.findViewById<View>(R.id.ivCheck).visibility == View.VISIBLE)
    }

    // ---- Jobs -------------------------------------------------------------------------------------

    @Test
    fun pickAPlaceOnTheMap() {
        // The pickup-point screen asks for one with its area text (the store and member screens ask the same way).
        val asker = open(ChoosePickupPointActivity::class.java, Intent(app, ChoosePickupPointActivity::class.java))
        asker.binding.ivLocation.performClick()
        val request = shadowOf(asker).nextStartedActivityForResult
        assertEquals(1002, request.requestCode)
        assertEquals(asker.binding.tvArea.text.toString(), request.intent.getStringExtra("address"))
        val picker = open(AMapLocationActivity::class.java, request.intent)
        // The fix, then the places within 1 km of it, nearest first, the first chosen.
        waitFor("the places nearby", step) { picker.poiAdapter.itemCount > 0 }
        assertEquals(listOf("武林广场" to true, "杭州剧院" to false, "浙江展览馆" to false), picker.rows())
        val snippet = picker.binding.rvPOIList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvSnippet)
        assertTrue(snippet.text.toString().matches(Regex("\\d+m \\| 体育场路1号")))

        // Choosing a row moves the choice there.
        picker.binding.rvPOIList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        advance(50)
        assertEquals(listOf("武林广场" to false, "杭州剧院" to true, "浙江展览馆" to false), picker.rows())

        // The search box: places with the word within 5 km of the chosen one.
        picker.binding.llSearch.performClick()
        advance(400)
        assertEquals(View.VISIBLE, picker.binding.llSearchBox.visibility)
        picker.binding.etSearch.setText("文化")
        advance(400)
        waitFor("the search", step) { picker.poiAdapter.itemCount > 0 }
        assertEquals(listOf("西湖文化广场" to true), picker.rows())
        picker.binding.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)

        // 完成 hands the place back.
        picker.binding.btnComplete.performClick()
        assertTrue(picker.isFinishing)
        val result = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("西湖文化广场", result.resultIntent.getStringExtra("address"))
        assertEquals(30.2800, result.resultIntent.getDoubleExtra("latitude", 0.0), 1e-9)
        assertEquals(120.1660, result.resultIntent.getDoubleExtra("longitude", 0.0), 1e-9)
        shadowOf(asker).receiveResult(request.intent, result.resultCode, result.resultIntent)
        advance(10)
        assertEquals("西湖文化广场", asker.binding.tvArea.text.toString())
    }

    @Test
    fun tapTheMapToPickAPoint() {
        val picker = open(AMapLocationActivity::class.java, Intent(app, AMapLocationActivity::class.java).putExtra("address", "杭州市拱墅区"))
        assertEquals(View.VISIBLE, picker.binding.mapLoadingOverlay.visibility)
        waitFor("the places nearby", step) { picker.poiAdapter.itemCount > 0 }
        // A tap up and left of the centre picks that point of the map; the list of places is cleared.
        val map = picker.binding.mapView
        val t = SystemClock.uptimeMillis()
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, map.width / 3f, map.height / 3f, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, map.width / 3f, map.height / 3f, 0))
        advance(500)
        assertEquals(0, picker.poiAdapter.itemCount)
        val point = picker.lastLocation!!
        assertTrue(point.latitude > 30.2741 && point.longitude < 120.1551)
        // The map shows at the latest 10 s after the screen opened.
        advance(10_000)
        assertEquals(View.GONE, picker.binding.mapLoadingOverlay.visibility)
        assertEquals(1f, map.alpha)

        // 完成 hands back the point, named by the area text the asking screen sent.
        picker.binding.btnComplete.performClick()
        val result = shadowOf(picker).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("杭州市拱墅区", result.getStringExtra("address"))
        assertEquals(point.latitude, result.getDoubleExtra("latitude", 0.0), 1e-9)
        assertEquals(point.longitude, result.getDoubleExtra("longitude", 0.0), 1e-9)
    }

    @Test
    fun leaveTheSearchForThePlacesNearby() {
        val picker = open(AMapLocationActivity::class.java, Intent(app, AMapLocationActivity::class.java).putExtra("address", "杭州市拱墅区"))
        waitFor("the places nearby", step) { picker.poiAdapter.itemCount > 0 }
        val nearby = picker.rows()
        // The search box opens the sheet blank; dragging its handle down closes it, back to the places nearby.
        picker.binding.llSearch.performClick()
        advance(400)
        assertEquals(0, picker.poiAdapter.itemCount)
        assertEquals(View.VISIBLE, picker.binding.dragHandle.visibility)
        val handle = picker.binding.dragHandle
        val t = SystemClock.uptimeMillis()
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10f, 210f, 0))
        advance(400)
        waitFor("the places nearby again", step) { picker.poiAdapter.itemCount > 0 }
        assertEquals(View.VISIBLE, picker.binding.llSearch.visibility)
        assertEquals(View.GONE, picker.binding.llSearchBox.visibility)
        assertEquals(nearby, picker.rows())

        // 取消 in the search box clears the words and closes it the same way.
        picker.binding.llSearch.performClick()
        advance(400)
        picker.binding.etSearch.setText("剧院")
        waitFor("the search", step) { picker.poiAdapter.itemCount == 1 }
        picker.binding.tvCancelExpand.performClick()
        advance(400)
        waitFor("the places nearby again", step) { picker.poiAdapter.itemCount == nearby.size }
        assertEquals("", picker.binding.etSearch.text.toString())
        assertEquals(View.GONE, picker.binding.llSearchBox.visibility)
    }

    @Test
    fun withoutAFixThePickerHandsBackNothing() {
        LocationClient.clearPosition()
        val picker = open(AMapLocationActivity::class.java,
            Intent(app, AMapLocationActivity::class.java).putExtra("address", "杭州市拱墅区"))
        advance(500)
        assertEquals(0, picker.poiAdapter.itemCount)
        picker.binding.btnComplete.performClick()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).resultCode)
        // 取消 leaves without a place too.
        val other = open(AMapLocationActivity::class.java)
        other.binding.btnCancel.performClick()
        assertTrue(other.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).resultCode)
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun seeADestinationAndGoThere() {
        // As the service tab opens it for its store (ServiceFragment's destination row).
        val screen = open(ShowLocationActivity::class.java, Intent(app, ShowLocationActivity::class.java)
            .putExtra("latitude", 30.2800).putExtra("longitude", 120.1660).putExtra("address", "中山北路西湖文化广场"))
        assertEquals("中山北路西湖文化广场", screen.text(R.id.tvDestination))
        waitFor("the distance", step) { screen.text(R.id.tvDistance).startsWith("距你") }
        // About 1.24 km in a straight line, 1.5 km on foot: 4 minutes by car at 20 km/h, 20 minutes on foot at 4.5 km/h.
        assertEquals("距你1.5公里", screen.text(R.id.tvDistance))
        assertEquals("4分钟", screen.text(R.id.tvDriveTime))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvWalkTime).visibility)
        assertEquals("20分钟", screen.text(R.id.tvWalkTime))

        screen.findViewById<View>(R.id.btnNavigation).performClick()
        val navigate = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, navigate.action)
        val geo = navigate.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("geo:30.28,120.166?q=30.28,120.166(${Uri.encode("中山北路西湖文化广场")})", geo.dataString)
        assertEquals(listOf("com.autonavi.minimap", "com.baidu.BaiduMap", "com.tencent.map"),
            navigate.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.map { (it as Intent).`package` })

        screen.findViewById<View>(R.id.btnTaxi).performClick()
        val taxi = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, taxi.action)
        assertEquals(listOf("com.sdu.didi.psnger", "com.autonavi.minimap", "com.caocaokeji.user", "com.szzc.ucar.passenger"),
            taxi.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.map { (it as Intent).`package` })
    }

    @Test
    fun aFarDestinationShowsNoWalkingTime() {
        // Only a point, as the mall order's 导航到自提点 sends it.
        val screen = open(ShowLocationActivity::class.java, Intent(app, ShowLocationActivity::class.java)
            .putExtra("latitude", 30.2295).putExtra("longitude", 120.4340))
        assertEquals("目的地", screen.text(R.id.tvDestination))
        waitFor("the distance", step) { screen.text(R.id.tvDistance).startsWith("距你") }
        // About 27 km in a straight line, 32.7 by road: over 10 km the car goes 40 km/h, 49 minutes, too far to walk.
        assertEquals("距你32.7公里", screen.text(R.id.tvDistance))
        assertEquals("49分钟", screen.text(R.id.tvDriveTime))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tvWalkTime).visibility)
    }

    @Test
    fun theCurrentPositionForOtherScreens() {
        val manager = LocationManager.getInstance(app)
        var coordinate: LocationCoordinate? = null
        var address: String? = null
        // Two screens asking at once both get their answer.
        MainScope().launch(Dispatchers.Main) {
            val c = async { manager.getCurrentCoordinate() }
            val a = async { manager.getCurrentAddress() }
            coordinate = c.await(); address = a.await()
        }
        waitFor("the position", step) { address != null }
        assertEquals(LocationCoordinate(30.2741, 120.1551), coordinate)
        assertEquals("浙江省杭州市拱墅区 体育场路 靠近武林广场", address)

        // Without a position: none, and an empty address.
        LocationClient.clearPosition()
        var none: LocationCoordinate? = LocationCoordinate(0.0, 0.0)
        address = null
        MainScope().launch { none = manager.getCurrentCoordinate(); address = manager.getCurrentAddress() }
        waitFor("the failed fix", step) { address != null }
        assertNull(none)
        assertEquals("", address)
    }

    @Test
    fun thePermissionBanner() {
        // The service tab, without the location permission, explains it before asking.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = open(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("selected_tab", 1))
        val content = main.findViewById<ViewGroup>(android.R.id.content)
        fun banners() = (0 until content.childCount).map { content.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_title) != null }
        waitFor("the banner", step) { banners().isNotEmpty() }
        val banner = banners().single()
        assertEquals("位置权限使用说明", banner.findViewById<TextView>(R.id.tv_title).text.toString())
        assertNotNull(banner.findViewById<TextView>(R.id.tv_message).text.toString().takeIf { it.contains("附近的服务门店") })
        // A second one while it shows is not stacked on it.
        TopToast.show(main, "位置权限使用说明", "again")
        assertEquals(1, banners().size)
        advance(3500)
        assertTrue(banners().isEmpty())
    }
}
