/*
 * Drives the SERVICE tab of MainActivity under Robolectric with location permission granted and
 * LocationClient fixed at one position, so store order and distances come out the same every run.
 * openServiceTab builds MainActivity, clicks the second indicator child, looks up the
 * ServiceFragment by tag and waits until its content list has rows. The first test walks the
 * service types, the switch to in-store service and the extras a booking intent carries. The
 * second follows the map intent, then ChooseStoreActivity through a location result and its
 * confirm dialog, and hands the chosen store back to MainActivity. The tall w400dp-h1600dp screen
 * lets each list lay out all its rows, which texts relies on.
 */
package com.tordadex.xmy_client.component.service

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.locating.LocationClient
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.bathing_assistance_reservation.BathingAssistanceReservationActivity
import com.tordadex.xmy_client.component.choose_store.ChooseStoreActivity
import com.tordadex.xmy_client.component.location.ShowLocationActivity
import com.tordadex.xmy_client.component.main.MainActivity
import com.tordadex.xmy_client.entity.StoreInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.StandIn
import testsupport.idle
import testsupport.waitFor
import java.time.Duration

/** The SERVICE tab: stores near the user, their services, the store on a map and choosing another store. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h1600dp")
class ServiceTabTest {

    @Before
    fun setUp() {
        StandIn.server
        // Granted up front so the tab can locate the user without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Near the 西湖 store (1), about 2 km from the 拱墅 one (2), far from 滨江 (3, store service only).
        LocationClient.setPosition(30.2790, 120.1470, "浙江省杭州市西湖区文三路 靠近文三路100号")
    }

    /**
     * Clearing the fixed position keeps later tests from inheriting it.
     */
    @After
    fun tearDown() = LocationClient.clearPosition()

    /**
     * Poll interval passed to every waitFor in this class.
     */
    private val step = Duration.ofMillis(50)

    /**
     * Reads the text of the given view from each attached child in layout order; rows that are not
     * laid out are not included, so the tall screen matters.
     */
    private fun texts(rv: RecyclerView, id: Int): List<String> =
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(id).text.toString() }

    private fun openServiceTab(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Indicator child 1 is the second tab; ViewPager2's FragmentStateAdapter tags its
        // fragments "f" plus the item id, hence "f1".
        main.binding.indicator.getChildAt(1).performClick()
        idle()
        val page = main.supportFragmentManager.findFragmentByTag("f1") as ServiceFragment
        val view = page.requireView()
        // A first content row means the nearest store and its services have loaded.
        waitFor(step = step) { view.findViewById<RecyclerView>(R.id.rvServiceContent).childCount > 0 }
        return main to view
    }

    @Test
    fun serviceTabShowsTheNearestStoreAndItsServicesAndSwitchesToStoreService() {
        val (main, view) = openServiceTab()
        assertEquals("乐康助浴西湖服务中心", view.findViewById<TextView>(R.id.tv_store_name).text.toString())
        assertEquals("09:00-21:00", view.findViewById<TextView>(R.id.tv_opening_hours).text.toString())
        // The store sits 0.001 degrees south and west of the fixed position: about 111 m
        // north-south and 96 m east-west at this latitude, roughly 0.15 km in all, shown to one
        // decimal as 0.1km.
        assertEquals("距离0.1km", view.findViewById<TextView>(R.id.tv_distance).text.toString())
        val typesList = view.findViewById<RecyclerView>(R.id.rvServiceTypes)
        val content = view.findViewById<RecyclerView>(R.id.rvServiceContent)
        // Each child of the types list is itself a TextView.
        assertEquals(listOf("助浴服务", "居家护理"), (0 until typesList.childCount).map { (typesList.getChildAt(it) as TextView).text.toString() })
        // Home service (入户): the bathing items offered at home, priced from the copper level.
        assertEquals(listOf("基础助浴", "卧床助浴"), texts(content, R.id.tv_title))
        assertEquals(listOf("¥199", "¥299"), texts(content, R.id.tv_price))

        // The second type lists its own items.
        typesList.getChildAt(1).performClick()
        // idle lets the click's list update run on the paused looper.
        idle()
        assertEquals(listOf("上门护理"), texts(content, R.id.tv_title))

        // 到店: the store's in-store services.
        typesList.getChildAt(0).performClick()
        // The first type is selected again before tv_store, so the in-store list shown is for
        // bathing.
        view.findViewById<View>(R.id.tv_store).performClick()
        waitFor(step = step) { texts(content, R.id.tv_title).contains("助浴体验") }
        // The in-store list holds the home items plus the store-only item.
        assertEquals(listOf("基础助浴", "卧床助浴", "助浴体验"), texts(content, R.id.tv_title))

        // Tapping an item books it: the booking screen gets the item, the service type and the store.
        content.getChildAt(2).performClick()
        val booking = shadowOf(main).nextStartedActivity
        assertEquals(BathingAssistanceReservationActivity::class.java.name, booking.component!!.className)
        // The third row carries item id 103; service_type 1 goes with the in-store choice made
        // above and store_id 1 is the nearest store.
        assertEquals(103, booking.getIntExtra("store_service_item_id", -1))
        assertEquals(1, booking.getIntExtra("service_type", -1))
        assertEquals(1, booking.getIntExtra("store_id", -1))
        assertEquals("助浴体验", booking.getStringExtra("title"))
    }

    @Test
    fun theStoreOpensOnTheMapAndAnotherStoreCanBeChosen() {
        val (main, view) = openServiceTab()
        view.findViewById<View>(R.id.ll_destination).performClick()
        val map = shadowOf(main).nextStartedActivity
        assertEquals(ShowLocationActivity::class.java.name, map.component!!.className)
        // A tolerance of 1e-9 is tight enough to demand the store's exact coordinates.
        assertEquals(30.2780, map.getDoubleExtra("latitude", 0.0), 1e-9)
        assertEquals(120.1460, map.getDoubleExtra("longitude", 0.0), 1e-9)
        // The map gets the store's address, not the user's located one.
        assertEquals("浙江省杭州市西湖区文三路100号", map.getStringExtra("address"))

        view.findViewById<View>(R.id.choose_store).performClick()
        val chooseIntent = shadowOf(main).nextStartedActivity
        assertEquals(ChooseStoreActivity::class.java.name, chooseIntent.component!!.className)
        val choose = Robolectric.buildActivity(ChooseStoreActivity::class.java, chooseIntent).setup().get()
        val stores = choose.findViewById<RecyclerView>(R.id.rv_stores)
        // A non-empty area text means the location has been resolved and the store list requested.
        waitFor(step = step) { choose.findViewById<TextView>(R.id.tv_area).text.isNotEmpty() }
        // The located address, shortened to city and district.
        assertEquals("杭州市西湖区文三路", choose.findViewById<TextView>(R.id.tv_area).text.toString())
        assertEquals(listOf("乐康助浴西湖服务中心", "乐康助浴拱墅服务站"), texts(stores, R.id.tv_store_name))

        // A place picked on the location screen reloads the stores near it.
        choose.findViewById<View>(R.id.iv_location).performClick()
        val ask = shadowOf(choose).nextStartedActivityForResult
        // 1002 is the request code the location screen is opened with.
        assertEquals(1002, ask.requestCode)
        assertEquals("杭州市西湖区文三路", ask.intent.getStringExtra("address"))
        // receiveResult delivers the picked place through onActivityResult; the area then shows
        // the picked address as given, without shortening.
        shadowOf(choose).receiveResult(ask.intent, Activity.RESULT_OK,
            Intent().putExtra("address", "拱墅区湖墅南路").putExtra("latitude", 30.2951).putExtra("longitude", 120.1581))
        // Around the picked point the 拱墅 store now comes first.
        waitFor(step = step) { texts(stores, R.id.tv_store_name).firstOrNull() == "乐康助浴拱墅服务站" }
        assertEquals("拱墅区湖墅南路", choose.findViewById<TextView>(R.id.tv_area).text.toString())

        // Choosing a store asks for confirmation, then hands it back to the tab, which loads its services.
        stores.getChildAt(0).performClick()
        idle()
        // The confirmation is a DialogFragment found by the tag CommonDialogFragment.
        val dialog = choose.supportFragmentManager.findFragmentByTag("CommonDialogFragment") as androidx.fragment.app.DialogFragment
        dialog.requireView().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        idle()
        assertTrue(choose.isFinishing)
        val result = shadowOf(choose).resultIntent
        assertEquals(2, result.getParcelableExtra<StoreInfo>("selected_store")!!.id)
        // The result is handed to MainActivity by hand with the chooser's own result code, because
        // the two activities were built separately and Robolectric does not pass results between
        // them.
        shadowOf(main).receiveResult(chooseIntent, shadowOf(choose).resultCode, result)
        waitFor(step = step) { view.findViewById<TextView>(R.id.tv_store_name).text.toString() == "乐康助浴拱墅服务站" }
        assertEquals("距离0.0km", view.findViewById<TextView>(R.id.tv_distance).text.toString())
        // The tab now lists the chosen store's services.
        assertEquals(listOf("基础助浴", "卧床助浴"), texts(view.findViewById(R.id.rvServiceContent), R.id.tv_title))
    }
}
