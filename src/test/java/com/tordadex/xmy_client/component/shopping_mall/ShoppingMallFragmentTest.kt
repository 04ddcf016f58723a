/*
 * Robolectric tests of the Mall tab: category tabs and their goods, the nearest pickup point found
 * from a fixed location, the choice of shopping member, changing and navigating to the pickup
 * point, and opening a product. setUp grants location permissions and places the device beside the
 * 上城 pickup point. openMall launches MainActivity on tab 2 and waits for the fragment's goods and,
 * optionally, its store. Other pages are started as intents that Robolectric only records. Each
 * test then builds such a page from its intent or feeds a result back through receiveResult.
 * tearDown clears the position and logs out.
 */
package com.tordadex.xmy_client.component.shopping_mall

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.locating.LocationClient
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.bind_family.WelteLinActivity
import com.tordadex.xmy_client.component.choose_pickup_point.ChoosePickupPointActivity
import com.tordadex.xmy_client.component.goods_detail.GoodsDetailActivity
import com.tordadex.xmy_client.component.location.ShowLocationActivity
import com.tordadex.xmy_client.component.login.LoginActivity
import com.tordadex.xmy_client.component.main.MainActivity
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import com.tordadex.xmy_client.entity.GoodsItem
import com.tordadex.xmy_client.entity.NearbyStore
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
import testsupport.Mall
import testsupport.StandIn
import testsupport.confirmDialog
import testsupport.idle
import testsupport.waitFor

/** The Mall tab: categories and goods, the nearest pickup point, the shopping member, the product page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
class ShoppingMallFragmentTest {

    @Before
    fun setUp() {
        StandIn.server
        // With both permissions granted, the position set below is reachable without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Beside the 上城 pickup point (30.25, 120.17).
        LocationClient.setPosition(30.2510, 120.1690, "浙江省杭州市上城区 靠近解放路")
    }

    @After
    fun tearDown() {
        // Cleared so that the next test, including withoutAPositionThereIsNoPickupPoint, does not
        // inherit this test's position.
        LocationClient.clearPosition()
        Mall.logOut()
    }

    /**
     * Kept in a field because tests read the activities that MainActivity started, through
     * shadowOf(main).
     */
    private lateinit var main: MainActivity

    /** Opens the app on the Mall tab (MainActivity's selected_tab 2) and waits for its goods and, when [stores], its pickup point. */
    private fun openMall(stores: Boolean = true): ShoppingMallFragment {
        // selected_tab 2 opens the app on the Mall tab.
        main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("selected_tab", 2)).setup().get()
        lateinit var mall: ShoppingMallFragment
        // A FragmentStateAdapter tags its fragments "f" plus the item id, so "f2" is the Mall tab.
        // The lambda also stores the fragment in mall once it has a view and at least one goods
        // row.
        waitFor("the goods grid") {
            (main.supportFragmentManager.findFragmentByTag("f2") as? ShoppingMallFragment)?.also { mall = it }?.let { it.view != null && it.bindings.recyclerView.childCount > 0 } == true
        }
        // Pass stores = false when no pickup point is expected, or when none is needed, otherwise
        // this wait would never end.
        if (stores) waitFor("the pickup point") { mall.bindings.tvStoreName.text.isNotEmpty() }
        return mall
    }

    /**
     * Reads only rows the RecyclerView has laid out; the class's tall w360dp-h1600dp screen lets
     * every row of a category lay out at once.
     */
    private fun ShoppingMallFragment.titles() = (0 until bindings.recyclerView.childCount).map {
        bindings.recyclerView.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString()
    }

    @Test
    fun browseGoodsByCategory() {
        val mall = openMall()
        val tabs = mall.bindings.tabLayout
        // The three category tabs in server order; the first is selected, so the grid shows its
        // three goods.
        assertEquals(listOf("粮油副食", "日用百货", "保健食品"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })
        assertEquals(listOf("东北大米5kg", "压榨花生油1.8L", "挂面1kg"), mall.titles())
        val first = mall.bindings.recyclerView.getChildAt(0)
        assertEquals("已售120", first.findViewById<TextView>(R.id.tv_sales_volume).text.toString())

        tabs.getChildAt(1).performClick()
        // Tapping the second tab reloads the grid with that category's two goods.
        waitFor("the second category's goods") { mall.titles() == listOf("毛巾两条装", "洗衣液2kg") }

        // Logged out, the pickup point shows but it can't be navigated to or changed.
        assertEquals("暂无自提点", mall.bindings.tvCurrentPickupPoint.text.toString())
        assertEquals(View.GONE, mall.bindings.tvNavigation.visibility)
    }

    @Test
    fun seeTheNearestPickupPoint() {
        StandIn.logIn("13970000002")
        val mall = openMall()
        assertEquals("康养生活馆(上城店)", mall.bindings.tvStoreName.text.toString())
        assertEquals("浙江省杭州市上城区解放路200号", mall.bindings.tvAddress.text.toString())
        // From (30.2510, 120.1690) to (30.25, 120.17): about 0.111 km north and 0.096 km east, so
        // about 0.15 km, shown as 距离0.15km.
        assertTrue(mall.bindings.tvDistance.text.toString().matches(Regex("距离0\\.\\d\\dkm")))
        assertEquals("当前自提点", mall.bindings.tvCurrentPickupPoint.text.toString())
        assertEquals(View.VISIBLE, mall.bindings.tvNavigation.visibility)
        assertEquals(View.VISIBLE, mall.bindings.tvChangeMall.visibility)
    }

    @Test
    fun withoutAPositionThereIsNoPickupPoint() {
        // The position is cleared before the tab opens, so no store is looked up at all.
        LocationClient.clearPosition()
        StandIn.logIn("13970000006")
        val mall = openMall(stores = false)
        assertEquals("", mall.bindings.tvStoreName.text.toString())
        assertEquals("暂无自提点", mall.bindings.tvCurrentPickupPoint.text.toString())
        // With no pickup point, there is nothing to change, so the change link is gone.
        assertEquals(View.GONE, mall.bindings.tvChangeMall.visibility)
    }

    @Test
    fun pickTheFamilyMemberWhoShops() {
        // Logged out: the login prompt, whose confirm opens the log-in page.
        var mall = openMall(stores = false)
        mall.bindings.tvChooseFamily.performClick()
        // The logged-out prompt is confirmed, and the login page is what gets started.
        confirmDialog(main)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        StandIn.logIn("13970000003")
        mall = openMall(stores = false)
        mall.bindings.tvChooseFamily.performClick()
        // The member list is started for a result; fromOtherPage true marks that it was opened for
        // picking.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(WelteLinActivity::class.java.name, request.intent.component!!.className)
        assertTrue(request.intent.getBooleanExtra("fromOtherPage", false))
        // The member list answers with the member chosen there.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("familyMemberData", FamilyMemberResponseData(id = 31, olderName = "王奶奶", beans = 300)))
        // Runs the result handling before the name and beans are read.
        idle()
        assertEquals("王奶奶", mall.bindings.tvChooseFamily.text.toString())
        assertEquals("300", mall.bindings.tvMemberBeans.text.toString())
    }

    @Test
    fun changeThePickupPoint() {
        StandIn.logIn("13970000004")
        val mall = openMall()
        // Change opens ChoosePickupPointActivity for a result.
        mall.bindings.tvChangeMall.performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(ChoosePickupPointActivity::class.java.name, request.intent.component!!.className)

        val choose = Robolectric.buildActivity(ChoosePickupPointActivity::class.java, request.intent).setup().get()
        // The area is taken from the position set in setUp.
        waitFor("the area of the position") { choose.binding.tvArea.text.toString() == "杭州市上城区" }
        val rows = choose.binding.rvStores
        // Two pickup points are near this position.
        assertEquals(2, rows.childCount)
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_storeName).text == "康养生活馆(滨江店)" }
        row.performClick()
        // Picking a row asks for confirmation; only after it does the page finish with a result.
        confirmDialog(choose)
        assertTrue(choose.isFinishing)
        val result = shadowOf(choose).resultIntent
        // The result carries 康养生活馆(滨江店) as the store with id 3.
        assertEquals(3, result.getParcelableExtra<NearbyStore>("selected_store")!!.id)

        // Passes that result on to MainActivity, as though the chooser had returned to it.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result)
        idle()
        assertEquals("康养生活馆(滨江店)", mall.bindings.tvStoreName.text.toString())
    }

    @Test
    fun navigateToThePickupPoint() {
        StandIn.logIn("13970000005")
        val mall = openMall()
        mall.bindings.tvNavigation.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ShowLocationActivity::class.java.name, intent.component!!.className)
        // These are the 上城 point's own coordinates, not the device's position.
        assertEquals(30.25, intent.getDoubleExtra("latitude", 0.0), 1e-9)
        assertEquals(120.17, intent.getDoubleExtra("longitude", 0.0), 1e-9)
        assertEquals("浙江省杭州市上城区解放路200号", intent.getStringExtra("address"))
    }

    @Test
    fun viewAProduct() {
        val mall = openMall()
        // The second row of the first category is goods 102; the page gets it together with the
        // current store's name.
        mall.bindings.recyclerView.getChildAt(1).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(GoodsDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(102, intent.getParcelableExtra<GoodsItem>("goods")!!.id)
        assertEquals("康养生活馆(上城店)", intent.getStringExtra("store_name"))

        val detail = Robolectric.buildActivity(GoodsDetailActivity::class.java, intent).setup().get()
        // Lets the product page finish filling its views before they are read.
        idle()
        assertEquals("压榨花生油1.8L", detail.binding.tvGoodsName.text.toString())
        assertEquals("39.8", detail.binding.tvPrice.text.toString())
        assertEquals("已售86", detail.binding.tvSales.text.toString())
        // The banner starts on the first of the product's two images.
        assertEquals("1/2", detail.binding.tvBannerCount.text.toString())
    }
}
