/*
 * Drives the bathing-assistance booking screen under Robolectric against the StandIn server. Each
 * test builds the activity from an intent with item, service type, store and position extras. It
 * then clicks chips, the staff radio buttons and the count picker, and waits for the price label
 * to settle. With the looper paused, every check after a click goes through waitFor instead of
 * reading the view at once. The first test reads the stored order back from the server, and the
 * second checks that a logged-out user gets a dialog and no order.
 */
package com.tordadex.xmy_client.component.bathing_assistance_reservation

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.tordadex.AppContext
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.NumberPickerView
import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.LooperMode
import testsupport.StandIn
import testsupport.waitFor
import java.time.Duration

/** Booking bathing assistance: required and additional services, staff level and count, the price and the order. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BathingReservationTest {

    @Before
    fun setUp() {
        // Reads StandIn.server before each test, so whatever its access sets up happens before any
        // activity is built.
        StandIn.server
    }

    /**
     * The step passed to every waitFor call in this class.
     */
    private val step = Duration.ofMillis(20)

    /** The intent the SERVICE tab builds for an item of the first store. */
    private fun open(itemId: Int, title: String, serviceType: Int): BathingAssistanceReservationActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), BathingAssistanceReservationActivity::class.java)
            .putExtra("service_type", serviceType).putExtra("store_service_item_id", itemId).putExtra("title", title)
            .putExtra("latitude", 30.2780).putExtra("longitude", 120.1460).putExtra("store_id", 1)
        // setup() takes the activity through create, start and resume, so its first load has
        // already been started when this returns.
        return Robolectric.buildActivity(BathingAssistanceReservationActivity::class.java, intent).setup().get()
    }

    private fun price(a: BathingAssistanceReservationActivity) = a.findViewById<TextView>(R.id.tv_price).text.toString()

    private fun chip(a: BathingAssistanceReservationActivity, text: String): View =
        allViews(a.findViewById(R.id.ll_additional_service_container)).first { it is TextView && it.text.toString() == text }

    /**
     * Flattens the tree in pre-order: the view itself, then each child's subtree. This lets chip
     * find labels in nested rows, and chip throws if no TextView has exactly the given text.
     */
    private fun allViews(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()

    @Test
    fun bookingPricesTheSelectionAndCreatesTheOrder() {
        val user = StandIn.logIn("13950100001")
        val a = open(101, "基础助浴", 2)
        // Home service: 2 silver staff (the default level) at 259 each.
        waitFor(step = step) { price(a) == "￥518" }
        assertEquals("基础助浴", a.findViewById<TextView>(R.id.tv_title).text.toString())
        val required = allViews(a.findViewById(R.id.ll_service_container)).filterIsInstance<TextView>().map { it.text.toString() }
        assertEquals(listOf("基础服务", "洗头", "洗澡", "擦干", "更衣", "安全保障", "血压测量", "防滑护理"), required)
        val picker = a.findViewById<NumberPickerView>(R.id.number_picker_staff)
        assertEquals(2, picker.value)
        // At the default count of 2 the plus button is disabled for this service type, so the
        // staff count can't grow here.
        assertFalse(picker.findViewById<View>(R.id.iv_plus).isEnabled)

        // One choice in a single-choice group: the second pick replaces the first.
        chip(a, "草本浴液").performClick()
        // 草本浴液 adds 20, so 518 becomes 538. Picking 普通浴液 then brings the price back to 518, so
        // that choice adds nothing.
        waitFor(step = step) { price(a) == "￥538" }
        chip(a, "普通浴液").performClick()
        waitFor(step = step) { price(a) == "￥518" }
        assertFalse(chip(a, "草本浴液").isSelected)
        assertTrue(chip(a, "普通浴液").isSelected)
        // Several in a multiple-choice group.
        chip(a, "修剪指甲").performClick()
        chip(a, "理发").performClick()
        // 修剪指甲 and 理发 together add 70: 518 + 70 = 588.
        waitFor(step = step) { price(a) == "￥588" }
        // Gold staff: 2 x 329 + 30 + 40.
        a.findViewById<RadioButton>(R.id.rb_staff_gold).performClick()
        waitFor(step = step) { price(a) == "￥728" }

        a.findViewById<View>(R.id.btn_reserve_immediately).performClick()
        // peek leaves the intent queued, so the next line can still take it with
        // nextStartedActivity.
        waitFor(step = step) { shadowOf(a).peekNextStartedActivity() != null }
        val next = shadowOf(a).nextStartedActivity
        assertEquals(ConfirmOrderActivity::class.java.name, next.component!!.className)
        assertEquals(728.0, next.getDoubleExtra("totalFare", 0.0), 1e-9)
        assertEquals(1, next.getIntExtra("storeId", 0))
        // single fails if the user has no order with the number given to the confirm screen, or
        // has more than one.
        val order = StandIn.server.serviceOrders[user.puid]!!.single { it["orderNo"] == next.getStringExtra("orderNo") }
        assertEquals(1, order["orderState"])
        // After the gold click the stored level is 3 and the count is still 2. The ids are the
        // item 101 followed by three more, one for each chip left selected.
        assertEquals(3, order["serverLevel"])
        assertEquals(2, order["serverCount"])
        assertEquals(listOf(101, 301, 303, 304), order["storeItemIds"])
    }

    @Test
    fun levelTwoServiceHasNoCopperStaffAndLoggedOutUsersAreAskedToLogIn() {
        StandIn.logIn("13950100002")
        // The user exists on the server but the app session is cleared, so booking must stop at
        // the log-in prompt.
        AppContext.instance.logout()
        // At the store the staff count can be changed; this item needs silver staff or better.
        val a = open(102, "卧床助浴", 1)
        waitFor(step = step) { price(a) == "￥718" }
        assertFalse(a.findViewById<RadioButton>(R.id.rb_staff_copper).isEnabled)
        val picker = a.findViewById<NumberPickerView>(R.id.number_picker_staff)
        assertTrue(picker.findViewById<View>(R.id.iv_plus).isEnabled)
        picker.findViewById<View>(R.id.iv_plus).performClick()
        // The default count of 2 at 359 each gives 718; one plus makes the count 3, and 3 x 359 =
        // 1077.
        waitFor(step = step) { price(a) == "￥1077" }

        a.findViewById<View>(R.id.btn_reserve_immediately).performClick()
        waitFor(step = step) { a.supportFragmentManager.findFragmentByTag("CommonDialogFragment") != null }
        assertNotNull(a.supportFragmentManager.findFragmentByTag("CommonDialogFragment"))
        // No screen was started, and the server holds no order list at all for this user.
        assertNull(shadowOf(a).nextStartedActivity)
        assertNull(StandIn.server.serviceOrders[StandIn.server.user("13950100002")!!.puid])
    }
}
