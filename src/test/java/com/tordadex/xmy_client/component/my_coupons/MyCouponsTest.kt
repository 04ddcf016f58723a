/*
 * Covers MyCouponsActivity: coupons issued to a fresh account through My.routes.issueCoupon are
 * listed by state on three tabs, and their rules dialog and use buttons are checked. cards() reads
 * the RecyclerView's attached children, so it sees only rows that have been laid out, and the
 * 1600dp-tall configuration gives room for all of them. Each test starts and ends logged out, and
 * waitFor covers the time between opening the screen and the list arriving. The returned coupon
 * maps supply the expected values, such as the dates and the rule text.
 */
package com.tordadex.xmy_client.component.my_coupons

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderActivity
import com.tordadex.xmy_client.component.use_coupon.UseCouponActivity
import com.tordadex.xmy_client.entity.CouponItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import testsupport.My
import testsupport.StandIn
import testsupport.idle
import testsupport.waitFor
import ui.dialog.MessageDialog

/** My coupons: by state, the use rules, using one. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
class MyCouponsTest {

    @Before
    fun setUp() {
        // Reads StandIn.server first, then logs out, so each test starts logged out.
        StandIn.server
        My.logOut()
    }

    @After
    fun tearDown() = My.logOut()

    /**
     * An explicit intent with no extras, the same screen a user opens with nothing preselected.
     */
    private fun open(): MyCouponsActivity = Robolectric.buildActivity(MyCouponsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MyCouponsActivity::class.java)).setup().get()

    /**
     * childCount counts only the attached row views, not every item in the adapter.
     */
    private fun MyCouponsActivity.cards(): List<View> = (0 until binding.recyclerView.childCount).map { binding.recyclerView.getChildAt(it) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * first() throws when no card has that name, which fails the test at the lookup itself.
     */
    private fun MyCouponsActivity.card(name: String) = cards().first { it.text(R.id.couponNameText) == name }

    @Test
    fun couponsByStateRulesAndUse() {
        val user = StandIn.logIn("13970000501")
        val routes = My.routes
        // The returned map is kept so that its dates, rule, and id can be compared with what the
        // screen shows.
        val pack = routes.issueCoupon(user, 1)
        routes.issueCoupon(user, 2)
        // Issued 100 days ago, so it appears on the 已过期 tab, not the unused one.
        routes.issueCoupon(user, 2, daysAgo = 100)
        // An activity coupon already redeemed.
        (routes.issueCoupon(user, 3) as MutableMap<String, Any?>)["status"] = 2

        val coupons = open()
        assertEquals(coupons.getString(R.string.my_coupons), coupons.titleView!!.text.toString())
        // The unused tab holds two cards, the package and the newer single coupon; the expired and
        // redeemed coupons are on the other tabs.
        waitFor("the unused coupons") { coupons.cards().size == 2 }
        val packCard = coupons.card("助浴套餐")
        assertEquals("套餐券", packCard.text(R.id.couponTagText))
        assertEquals("乐康助浴西湖服务中心", packCard.text(R.id.storeNameText))
        // The server's date strings have each '-' turned into '.', and the start and end are
        // joined by a '-'.
        assertEquals("有效期：${(pack["createTimeStr"] as String).replace("-", ".")}-${(pack["outTimeStr"] as String).replace("-", ".")}",
            packCard.text(R.id.validityPeriodText))
        assertEquals("立即使用", packCard.text(R.id.useNowButton))
        // A package's single coupon can't be used on its own.
        val single = coupons.card("基础助浴")
        // Instead of the use button, a single coupon shows the cannot-use layout.
        assertEquals(View.GONE, single.findViewById<View>(R.id.useNowButton).visibility)
        assertEquals(View.VISIBLE, single.findViewById<View>(R.id.cannotUseLayout).visibility)

        // The rules.
        packCard.findViewById<View>(R.id.useRuleText).performClick()
        idle()
        // single() requires exactly one MessageDialog among the fragments.
        val rules = coupons.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().single()
        assertEquals("使用规则", rules.requireView().findViewById<TextView>(R.id.title).text.toString())
        assertEquals(pack["useRule"], rules.requireView().findViewById<TextView>(R.id.message).text.toString())
        // The rules dialog is closed before the use button is tapped.
        rules.requireView().findViewById<View>(R.id.button).performClick()
        idle()

        // Using the package coupon: the coupon screen, with the package's usable single coupons.
        packCard.findViewById<View>(R.id.useNowButton).performClick()
        val use = shadowOf(coupons).nextStartedActivity
        assertEquals(UseCouponActivity::class.java.name, use.component!!.className)
        assertEquals(pack["id"], use.getIntExtra("coupon_id", -1))
        // The names compared are the couponName fields of the parcelled CouponItems, not the
        // titles shown on the cards.
        val usable = use.getParcelableArrayListExtra<CouponItem>("filtered_coupons")!!
        assertEquals(listOf("基础助浴券"), usable.map { it.couponName })

        // Tab 已使用 shows the used activity coupon, greyed; tab 已过期 the expired one.
        coupons.binding.tabLayout.getTabAt(1)!!.select()
        // Waits for the tab switch to reload the list down to one card whose button reads 已使用.
        waitFor("the used coupons") { coupons.cards().size == 1 && coupons.cards()[0].text(R.id.useNowButton) == "已使用" }
        assertEquals("活动券", coupons.cards()[0].text(R.id.couponTagText))
        // The button of a used coupon is disabled, so it cannot be used again.
        assertFalse(coupons.cards()[0].findViewById<View>(R.id.useNowButton).isEnabled)
        coupons.binding.tabLayout.getTabAt(2)!!.select()
        waitFor("the expired coupons") { coupons.cards().size == 1 && coupons.cards()[0].text(R.id.useNowButton) == "已失效" }
        // The coupon issued 100 days ago is the one on the 已过期 tab.
        assertEquals("基础助浴", coupons.cards()[0].text(R.id.couponNameText))
    }

    @Test
    fun theRulesStayOpenWhenTheScreenIsRecreated() {
        StandIn.logIn("13970000503").also { My.routes.issueCoupon(it, 1) }
        val controller = Robolectric.buildActivity(MyCouponsActivity::class.java).setup()
        waitFor("the coupon") { controller.get().cards().size == 1 }
        controller.get().cards()[0].findViewById<View>(R.id.useRuleText).performClick()
        idle()
        // Recreation runs the activity through a full teardown and rebuild while the rules dialog
        // is open.
        controller.recreate()
        idle()
        // Exactly one dialog: the fragment manager restores the dialog, and a second one would
        // mean the screen opened it again.
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<MessageDialog>().size)
    }

    @Test
    fun anActivityCouponOpensTheOrderAtItsStore() {
        val user = StandIn.logIn("13970000502")
        val coupon = My.routes.issueCoupon(user, 3)
        val coupons = open()
        waitFor("the coupon") { coupons.cards().size == 1 }
        val card = coupons.card("助浴体验活动")
        assertEquals("活动券", card.text(R.id.couponTagText))
        // An activity coupon starts ConfirmOrderActivity at the coupon's store, not the coupon
        // screen.
        card.findViewById<View>(R.id.useNowButton).performClick()
        val order = shadowOf(coupons).nextStartedActivity
        assertEquals(ConfirmOrderActivity::class.java.name, order.component!!.className)
        assertEquals(coupon["storeId"], order.getIntExtra("storeId", -1))
        // The from_use_coupon extra marks the order as started from a coupon.
        assertTrue(order.getBooleanExtra("from_use_coupon", false))

        // The session runs out: opened again, the screen tells the user to log in again.
        StandIn.server.expireSession(user)
        val again = open()
        waitFor("the log-in message") { ShadowToast.getTextOfLatestToast() == again.getString(R.string.error_not_auth) }
    }
}
