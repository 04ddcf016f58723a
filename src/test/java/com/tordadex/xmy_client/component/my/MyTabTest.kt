/*
 * Checks the 我的 tab of MainActivity against StandIn.server: what a logged-in member sees, what a
 * logged-out user is asked, and which screens the rows open. Each test starts and ends logged out
 * through My.logOut. An account comes from StandIn.logIn, with its data put straight into the
 * server's maps or made through DefaultNetworkRepository calls inside runBlocking. openMyTab
 * builds MainActivity, taps the fourth tab and keeps the controller and activity in fields, which
 * later steps use for pause and resume and for reading started activities. Server answers reach
 * the views later than the click, so assertions on them go through waitFor.
 */
package com.tordadex.xmy_client.component.my

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.network.HttpClientFactory
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.account_balance.AccountBalanceActivity
import com.tordadex.xmy_client.component.income_details.IncomeDetailsRecordActivity
import com.tordadex.xmy_client.component.login.LoginActivity
import com.tordadex.xmy_client.component.main.MainActivity
import com.tordadex.xmy_client.component.service_orders.ServiceOrdersActivity
import com.tordadex.xmy_client.component.vip_info.VipInfoActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.FamilyRoutes
import testsupport.My
import testsupport.StandIn
import testsupport.idle
import testsupport.waitFor
import java.text.SimpleDateFormat
import java.util.Date

/** The MY tab: the user's overview, customer service, the log-in prompt, the account balance and income screens. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
class MyTabTest {

    /**
     * Reading StandIn.server first, then logging out, gives every test the same logged-out start.
     */
    @Before
    fun setUp() {
        StandIn.server
        // Tests that need a user log in themselves after this.
        My.logOut()
    }

    @After
    fun tearDown() = My.logOut()

    /**
     * Set by openMyTab; a test that does not call it must not read these fields.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    /** Opens the app and taps the 我的 tab, as the user does. */
    private fun openMyTab(): MyFragment {
        // No extras, so the page is chosen by the tap below, as a user does it.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        main.binding.indicator.getChildAt(3).performClick()
        lateinit var my: MyFragment
        // The fragment may not exist on the first polls, so the safe cast yields null until it
        // does; my is set once it is found, and the wait ends when it is resumed.
        waitFor("the MY tab") { (main.supportFragmentManager.findFragmentByTag("f3") as? MyFragment)?.also { my = it }?.isResumed == true }
        return my
    }

    /**
     * Compares drawable constant states, which match when the view holds the drawable of that
     * resource; a view with no drawable gives false.
     */
    private fun shows(view: android.widget.ImageView, res: Int) =
        view.drawable?.constantState == ContextCompat.getDrawable(view.context, res)!!.constantState

    @Test
    fun overviewShowsNameAvatarVipCardCouponsAndOrderBadges() {
        val server = StandIn.server
        // logIn returns the user whose openId and puid the server calls and maps below use.
        val user = StandIn.logIn("13970000001")
        runBlocking {
            DefaultNetworkRepository.updateUserInfo(user.openId, nickname = "张阿姨", gender = 2)
            // A member: the elderly person bound, the membership bought and paid.
            DefaultNetworkRepository.api.bindElderlyToVip("330106195001011234", "13970000011", "张阿姨", null, null, null, null)
            // markPaid must return true, that is, the server took this prepay id as newly paid,
            // which makes the user a paying member.
            val prepay = DefaultNetworkRepository.api.wxPrepay(0, user.openId, 1)
            assertTrue(FamilyRoutes.of(server).markPaid(prepay.data!!.prepayId))
        }
        // Two coupons still usable, one expired.
        My.routes.issueCoupon(user, 1)
        My.routes.issueCoupon(user, 3)
        // Issued 100 days ago, so it no longer counts; only the two newer coupons make 2张.
        My.routes.issueCoupon(user, 2, daysAgo = 100)
        // A paid service order that is reserved, and an unpaid mall order.
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        // orderState 2 with serviceState 11 counts under both 已支付 and 已预约, as the badges reading 1
        // and 1 below show.
        server.serviceOrders[user.puid] = mutableListOf(mutableMapOf("orderNo" to "S1", "orderState" to 2, "serviceState" to 11,
            "createTime" to now, "createTimeStr" to now))
        // The member id is puid*10+1, e.g. puid 5 gives 51, the same id the mall order below is
        // made for.
        server.familyMembers[user.puid] = mutableListOf(mutableMapOf("id" to user.puid * 10 + 1, "olderName" to "张阿姨", "beans" to 0))
        // This mall order stays unpaid and gives the 待付款 badge its 1.
        runBlocking { assertTrue(DefaultNetworkRepository.api.generateMallOrder(null, 101, 1, user.puid * 10 + 1, 1).success) }

        val my = openMyTab()
        val b = my.bindings
        waitFor("the nickname") { b.tvName.text.toString() == "张阿姨" }
        assertTrue("female default avatar", shows(b.ivAvatar, R.mipmap.avatar_female))
        waitFor("the coupon count") { b.tvCouponSumCount.text.toString() == "2张" }
        waitFor("the member card") { b.tvTitle.text.toString() == "尊贵的乐康会员" }
        // Only the shape is checked; both amounts may be any whole numbers.
        assertTrue(b.tvSaveMoney.text.toString().matches(Regex("累计已省￥\\d+元·专享\\d+次助浴服务")))
        assertEquals(View.GONE, b.tvJoinVip.visibility)
        b.llZalriVel.performClick()
        assertEquals(VipInfoActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Waits until both badges are shown before any count is read.
        waitFor("the order badges") { b.tvPaidCount.isShown && b.tvPendingPayCount.isShown }
        assertEquals("1", b.tvPaidCount.text.toString())
        assertEquals("1", b.tvReservedCount.text.toString())
        assertEquals("1", b.tvPendingPayCount.text.toString())
        // There is no order awaiting shipment, so the badge is hidden instead of reading 0.
        assertEquals(View.GONE, b.tvPendingShipmentCount.visibility)

        // Tapping 已支付 opens that tab of the service orders; its badge hides until the count grows.
        b.llPaid.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ServiceOrdersActivity::class.java.name, next.component!!.className)
        // The service orders screen opens on tab index 2, the 已支付 tab.
        assertEquals(2, next.getIntExtra("tab_index", -1))
        // Read with no idle after the tap, so the badge is hidden within the click itself.
        assertEquals(View.GONE, b.tvPaidCount.visibility)
        // serviceState 1 counts as paid but not reserved, so after the reload the paid badge reads
        // 2 and the reserved badge stays at 1.
        server.serviceOrders.getValue(user.puid).add(mutableMapOf("orderNo" to "S2", "orderState" to 2, "serviceState" to 1,
            "createTime" to now, "createTimeStr" to now))
        // Pausing and resuming makes the tab load its counts again.
        controller.pause().resume()
        waitFor("the paid badge again") { b.tvPaidCount.isShown }
        assertEquals("2", b.tvPaidCount.text.toString())
        assertEquals("1", b.tvReservedCount.text.toString())

        // The session runs out: the tab tells the user to log in again, and nothing is thrown.
        val thrown = mutableListOf<Throwable>()
        // Any exception left uncaught on this thread while the session is expired is collected
        // here instead of failing the test run.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }
        server.expireSession(user)
        controller.pause().resume()
        waitFor("the log-in message") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.error_not_auth) }
        // Waits until OkHttp, reached through Retrofit's call factory, has no calls running, so no
        // answer arrives after the handler is removed.
        waitFor("the calls") { (HttpClientFactory.retrofit!!.callFactory() as OkHttpClient).dispatcher.runningCallsCount() == 0 }
        idle()
        Thread.currentThread().uncaughtExceptionHandler = null
        // Compared against an empty list, so a failure prints whatever was thrown.
        assertEquals(listOf<Throwable>(), thrown)
    }

    @Test
    fun customerServiceAndBusinessCooperationOpenTheDialer() {
        val b = openMyTab().bindings
        b.llContactCustomerService.performClick()
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4000000000", dial.dataString)
        b.llBusinessCooperation.performClick()
        // Business cooperation dials the same number as customer service.
        assertEquals("tel:4000000000", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun loggedOutTheGatedRowsAskToLogIn() {
        val b = openMyTab().bindings
        // A logged-out user sees this label in place of a nickname.
        waitFor("the logged-out overview") { b.tvName.text.toString() == "请点击登录" }
        assertEquals("0张", b.tvCouponSumCount.text.toString())
        assertEquals("加入乐康会员", b.tvTitle.text.toString())
        assertTrue(shows(b.ivAvatar, R.mipmap.default_avatar))

        b.llCouponSumCount.performClick()
        val dialog = My.dialog(main)
        assertEquals(main.getString(R.string.login_prompt),
            dialog.requireView().findViewById<TextView>(R.id.tv_dialog_message).text.toString())
        assertEquals(main.getString(R.string.ignore),
            dialog.requireView().findViewById<TextView>(R.id.tv_dialog_cancel).text.toString())
        // The prompt alone starts nothing; confirming it is what opens LoginActivity.
        assertEquals(null, shadowOf(main).nextStartedActivity)
        My.confirm(dialog)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // The name itself opens the log-in screen without asking.
        b.tvName.performClick()
        // The name row opens LoginActivity straight away, with no prompt.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun accountBalanceOpensFromTheMyTab() {
        StandIn.logIn("13970000002")
        val b = openMyTab().bindings
        b.llAccountBalance.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AccountBalanceActivity::class.java.name, intent.component!!.className)
        // Built from the very intent the row sent, so whatever extras it carries reach the screen.
        val balance = Robolectric.buildActivity(AccountBalanceActivity::class.java, intent).setup().get()
        assertEquals(balance.getString(R.string.account_balance), balance.titleView!!.text.toString())
    }

    @Test
    fun incomeDetailsOpensWithTheMallsPickupPointAndMember() {
        // Opened directly with a pickup point id and a family member id; only the title and the
        // shown list are checked.
        val intent = Intent(RuntimeEnvironment.getApplication(), IncomeDetailsRecordActivity::class.java)
            .putExtra("pickup_point_id", 2).putExtra("family_member_id", 7)
        val income = Robolectric.buildActivity(IncomeDetailsRecordActivity::class.java, intent).setup().get()
        assertEquals(income.getString(R.string.incomes_detail), income.titleView!!.text.toString())
        assertTrue(income.binding.recyclerView.isShown)
    }
}
