package com.tordadex.xmy_client.component.main

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.locating.LocationClient
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.home.HomeFragment
import com.tordadex.xmy_client.component.my.MyFragment
import com.tordadex.xmy_client.component.service.ServiceFragment
import com.tordadex.xmy_client.component.shopping_mall.ShoppingMallFragment
import com.tordadex.xmy_client.component.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import testsupport.StandIn
import testsupport.idle
import testsupport.waitFor
import java.io.File
import java.time.Duration

/**
 * The start, as the host runs it: the application, then the launcher SplashActivity, which opens MainActivity.
 * Against the stand-in server on 127.0.0.1. It also saves a PNG of each screen it reaches under target/start,
 * which is what the README's start command shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AppStartTest {
    private val shots = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }

    @Before
    fun startServer() {
        StandIn.server
        // The device's part: location permitted and a fix beside the stand-in's 西湖 store and pickup point.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        LocationClient.setPosition(30.2790, 120.1470, "浙江省杭州市西湖区文三路 靠近文三路100号")
    }

    @Test
    fun startReachesMainWithItsFourTabsAndDoubleBackLeaves() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        // First start: the privacy consent; agreeing opens the main page.
        val consent = splash.supportFragmentManager.findFragmentByTag("CommonDialogFragment") as DialogFragment
        save(splash, "splash")
        save(consent.requireDialog().window!!.decorView, "privacy_consent")
        consent.requireView().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        idle()
        assertTrue(splash.isFinishing)
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        val titles = listOf("首页", "服务", "商城", "我的")
        val pages = listOf(HomeFragment::class.java, ServiceFragment::class.java, ShoppingMallFragment::class.java, MyFragment::class.java)
        val tabs = main.binding.indicator
        assertEquals(titles, (0 until tabs.childCount).map { tabs.getChildAt(it).findViewById<TextView>(R.id.content).text.toString() })
        for (i in titles.indices) {
            tabs.getChildAt(i).performClick()
            idle()
            assertEquals(i, main.binding.pager.currentItem)
            assertTrue(tabs.getChildAt(i).isSelected)
            val page = main.supportFragmentManager.findFragmentByTag("f$i")
            assertNotNull("page of tab ${titles[i]}", page)
            assertTrue(pages[i].isInstance(page) && page!!.isResumed && page.requireView().isShown)
            // 服务 shows the nearest store with its services, 商城 the nearest pickup point.
            val view = page!!.requireView()
            listOf(null, "乐康助浴西湖服务中心", "康养生活馆(西湖店)", null)[i]?.let { store ->
                waitFor("the store on ${titles[i]}", Duration.ofMillis(50)) {
                    view.findViewById<TextView>(R.id.tv_store_name).text.toString() == store &&
                        (i != 1 || view.findViewById<RecyclerView>(R.id.rvServiceContent).childCount > 0)
                }
            }
            save(main, "tab_$i")
        }

        // On the home tab, Back asks to press again; a second Back within a second leaves the app.
        tabs.getChildAt(0).performClick()
        idle()
        main.onBackPressed()
        assertFalse(main.isFinishing)
        assertEquals(main.getString(R.string.quit_confirm), ShadowToast.getTextOfLatestToast())
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    private fun save(activity: Activity, name: String) = save(activity.window.decorView, name)

    private fun save(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(shots, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
