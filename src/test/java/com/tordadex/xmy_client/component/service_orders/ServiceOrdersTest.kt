/*
 * Drives the service-order screens under Robolectric: the tabbed list, an order's detail and its
 * actions, and the payment-success page, all against StandIn.server, whose serviceOrders and
 * familyMembers maps are seeded directly per user. userWith logs in and installs one family member
 * plus the orders built by order(); stored() returns the server's own map for an order, so tests
 * edit fields before opening a screen and check them afterwards. Every activity goes through
 * open(), which records its controller, and tearDown closes them newest first, then resets
 * PayManager and logs out. The list tests show the codes used: order state 1 with service state 0
 * is 待支付, 2/1 is 已付款, 2/11 is 已预约, 2/3 is 已完成, 4/1 is 已退款 and 99/0 is 已取消.
 */
package com.tordadex.xmy_client.component.service_orders

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.tordadex.AppContext
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.main.MainActivity
import com.tordadex.xmy_client.component.my.MyFragment
import com.tordadex.xmy_client.component.serive_order_detail.ServiceOrderDetailActivity
import com.tordadex.xmy_client.component.service_order_pay_success.ServiceOrderPaySuccessActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import pay.PayManager
import standin.ServiceRoutes
import standin.StandInServer
import testsupport.StandIn
import testsupport.WeChat
import testsupport.confirmDialog
import testsupport.idle
import testsupport.waitFor
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Collections
import java.util.Date

/** Service orders: the list by tab, one order's detail and state, and what can be done with it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
class ServiceOrdersTest {
    /**
     * A getter, so each read returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = StandIn.server
    /**
     * Formats timestamps in the shape of the server's createTimeStr and payTimeStr fields.
     */
    private val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val day = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Computed on each read as now plus 24 hours, formatted as a date only.
     */
    private val tomorrow get() = day.format(Date(System.currentTimeMillis() + 24 * 3600 * 1000))

    @Before
    fun setUp() {
        StandIn.server
    }

    /** Activities opened by the test; closed after it, so none keeps observing the app's shared state. */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * The controller is recorded before setup, so it is still closed if setup throws.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)).also { opened += it }.setup().get()

    @After
    fun tearDown() {
        // Closed in reverse, so screens opened later are closed before the ones beneath them.
        opened.reversed().forEach { it.close() }
        PayManager.reset()
        AppContext.instance.logout()
    }

    // ---- Steps ------------------------------------------------------------------------------------

    /** Logs in, gives the user one family member and these orders; returns the user. */
    private fun userWith(phone: String, vararg orders: Map<String, Any?>): StandInServer.User {
        val user = StandIn.logIn(phone)
        // The member's id is puid times 10 plus 1 (puid 7 gives 71), the value tests later put
        // into an order's olderId.
        server.familyMembers[user.puid] = Collections.synchronizedList(mutableListOf(mutableMapOf<String, Any?>(
            "id" to user.puid * 10 + 1, "olderName" to "李奶奶", "concatName" to "李明", "concatSex" to 1,
            "concatMoblie" to "13912345678", "area" to "浙江省杭州市西湖区", "address" to "文三路1号")))
        // Each order is copied into a mutable map held by the server list, so changes made through
        // stored() reach what the server returns.
        server.serviceOrders[user.puid] = Collections.synchronizedList(orders.map { it.toMutableMap() }.toMutableList())
        return user
    }

    /** An order as the booking keeps it; [made] is its creation time, paid orders were paid then. */
    private fun order(no: String, orderState: Int, serviceState: Int, made: Date = Date(), serviceDay: String = tomorrow) =
        linkedMapOf<String, Any?>(
            "id" to no.hashCode(), "orderNo" to no, "orderState" to orderState, "serviceState" to serviceState, "serviceType" to 2,
            "storeName" to "康养助浴中心", "orderTypeName" to "上门助浴", "totalFare" to 199.0, "baseFare" to 199.0, "olderId" to null,
            "createTimeStr" to time.format(made), "orderTimeStr" to serviceDay,
            "payTimeStr" to if (orderState == 1) null else time.format(made),
        )

    /**
     * Throws if the user has no orders or none with that number.
     */
    private fun StandInServer.User.stored(no: String) = server.serviceOrders.getValue(puid).first { it["orderNo"] == no }

    private fun openDetail(no: String?): ServiceOrderDetailActivity =
        open(ServiceOrderDetailActivity::class.java,
            Intent(app, ServiceOrderDetailActivity::class.java).putExtra("orderNo", no))

    /**
     * Pairs each adapter item's order number with its row's progress label; the !! needs every row
     * laid out, which the tall screen qualifier allows.
     */
    private fun ServiceOrdersActivity.rows(): List<Pair<String, String>> = (0 until adapter.itemCount).map { i ->
        val row = binding.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView
        adapter.items[i].orderNo to row.findViewById<TextView>(R.id.tv_order_progress).text.toString()
    }

    // ---- Jobs -------------------------------------------------------------------------------------

    @Test
    fun listMyOrdersByTab() {
        // Six orders, one for each state pair the list labels.
        userWith("13960000001", order("S1", 1, 0), order("S2", 2, 1), order("S3", 2, 11), order("S4", 2, 3),
            order("S5", 4, 1), order("S6", 99, 0))
        // MY tab, 已预约: the list opens on that tab.
        val main = open(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("selected_tab", 3))
        lateinit var my: MyFragment
        // Waits until the fragment tagged f3 is both present and resumed, keeping it in my for the
        // click.
        waitFor("the MY tab") { (main.supportFragmentManager.findFragmentByTag("f3") as? MyFragment)?.also { my = it }?.isResumed == true }
        my.bindings.llReserved.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The 已预约 entry opens the list on tab index 3.
        assertEquals(3, intent.getIntExtra("tab_index", -1))
        val list = open(ServiceOrdersActivity::class.java, intent)
        waitFor("the reserved order") { list.adapter.itemCount > 0 }
        // That tab shows only the order in state 2/11.
        assertEquals(listOf("S3" to "已预约"), list.rows())

        val tabs = list.binding.tabLayout
        assertEquals(listOf("全部", "待支付", "已支付", "已预约", "已完成", "已售后"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(0)!!.select(); idle()
        // The 全部 tab lists every order, in reverse of the order they were seeded.
        assertEquals(listOf("S6" to "已取消", "S5" to "已退款", "S4" to "已完成", "S3" to "已预约", "S2" to "已付款", "S1" to "待支付"), list.rows())
        // Tabs 1, 2, 4 and 5 each hold exactly one order; the cancelled one appears only under 全部.
        val expected = mapOf(1 to "S1", 2 to "S2", 4 to "S4", 5 to "S5")
        for ((tab, no) in expected) {
            tabs.getTabAt(tab)!!.select(); idle()
            assertEquals(listOf(no), list.rows().map { it.first })
        }
    }

    @Test
    fun openAnOrderAndSeeItsDetail() {
        val user = userWith("13960000002", order("S21", 2, 1))
        // Pointing olderId at the seeded member makes the detail show that member's names, phone
        // and address.
        user.stored("S21")["olderId"] = user.puid * 10 + 1
        val list = open(ServiceOrdersActivity::class.java, Intent(app, ServiceOrdersActivity::class.java))
        waitFor("the order") { list.adapter.itemCount == 1 }
        list.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_query_detail).performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals("S21", intent.getStringExtra("orderNo"))

        val detail = open(ServiceOrderDetailActivity::class.java, intent)
        // orderDetail is set once the detail has loaded, which is what every detail test waits on.
        waitFor("the detail") { detail.orderDetail != null }
        with(detail.binding) {
            assertEquals("S21", tvOrderNo.text.toString())
            assertEquals("服务对象：李奶奶", tvOlderName.text.toString())
            // concatSex 1 adds the suffix 先生 after the contact name.
            assertEquals("联系人:李明先生", tvContactName.text.toString())
            assertEquals("13912345678", tvContactPhone.text.toString())
            assertEquals("浙江省杭州市西湖区文三路1号", tvOlderAddress.text.toString())
            assertEquals("上门助浴", tvServiceName.text.toString())
            // The fare is printed as the Double 199.0.
            assertEquals("合计￥199.0", tvActualPrice.text.toString())
            assertEquals("入户服务", tvServiceType.text.toString())
            // Paid, waiting for the service: the progress, the refund button, no cancel.
            assertEquals(View.VISIBLE, cslServiceProgress.visibility)
            assertEquals(View.VISIBLE, llRefund.visibility)
            assertEquals(View.GONE, llPendingCancel.visibility)
            assertEquals("我们将于24小时之内联系您请注意接听", tvOther.text.toString())
        }
    }

    @Test
    fun aMissingOrderIsReported() {
        userWith("13960000003")
        val noNumber = openDetail(null)
        // A null number is refused before any request: the toast and finish both happen during
        // setup, so no wait is needed.
        assertEquals("订单号不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(noNumber.isFinishing)

        // An order the server doesn't know: its message, and the page stays empty instead of failing.
        val unknown = openDetail("S404")
        waitFor("the server's answer") { ShadowToast.getTextOfLatestToast() == "订单不存在" }
        // After the server's error the detail stays null and the page stays open.
        assertNull(unknown.orderDetail)
    }

    @Test
    fun cancelAnUnpaidOrder() {
        val user = userWith("13960000004", order("S41", 1, 0))
        val detail = openDetail("S41")
        waitFor("the unpaid order") { detail.orderDetail != null }
        assertEquals(View.VISIBLE, detail.binding.llPendingPay.visibility)
        // A fresh unpaid order shows its pay window counting down; the pattern accepts 14:00 to
        // 15:59.
        assertTrue(detail.binding.tvCountDown.text.toString().matches(Regex("1[45]:\\d\\d")))

        detail.binding.tvCancel.performClick()
        confirmDialog(detail)
        waitFor("the cancel") { detail.isFinishing }
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast())
        // Cancelling sets the stored order state to 99.
        assertEquals(99, user.stored("S41")["orderState"])
    }

    @Test
    fun anUnpaidOrderTimesOut() {
        // Made 840 seconds (15×60−60) ago, leaving about a minute of the 15-minute window, so the
        // countdown reads 00:xx or 01:00.
        userWith("13960000005", order("S51", 1, 0, made = Date(System.currentTimeMillis() - (15 * 60 - 60) * 1000L)))
        val detail = openDetail("S51")
        waitFor("the unpaid order") { detail.orderDetail != null }
        assertTrue(detail.binding.tvCountDown.text.toString().matches(Regex("00:[0-5]\\d|01:00")))
        // Advancing the paused looper 62 seconds runs the countdown past zero with two seconds to
        // spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62))
        assertEquals("支付超时", detail.binding.tvCountDown.text.toString())
        assertTrue(detail.isFinishing)
    }

    @Test
    fun askForARefund() {
        val user = userWith("13960000006", order("S61", 2, 1))
        val detail = openDetail("S61")
        waitFor("the paid order") { detail.orderDetail != null }
        detail.binding.llRefund.performClick()
        confirmDialog(detail)
        // A refund sets the order state to 4 and refundMoney to the full 199.0 fare.
        waitFor("the refund") { detail.orderDetail?.orderState == 4 }
        assertEquals(4, user.stored("S61")["orderState"])
        assertEquals(199.0, user.stored("S61")["refundMoney"])
        with(detail.binding) {
            assertEquals(View.VISIBLE, rlRefund.visibility)
            assertEquals("已退款199.0", tvRefundAmount.text.toString())
            assertEquals(View.GONE, llRefund.visibility)
            assertEquals(View.VISIBLE, btnReserveAgain.visibility)
        }
    }

    @Test
    fun aRefundOnTheDayOfServiceIsRefused() {
        // State 2/11 with the service booked for today.
        val user = userWith("13960000007", order("S71", 2, 11, serviceDay = day.format(Date())))
        user.stored("S71")["serviceTimeStr"] = day.format(Date()) + " 15:00"
        val detail = openDetail("S71")
        waitFor("the reserved order") { detail.orderDetail != null }
        assertEquals("您已成功预约\n服务团队预计${day.format(Date())} 15:00到达", detail.binding.tvOther.text.toString())
        detail.binding.llRefund.performClick()
        confirmDialog(detail)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "服务当天不支持退款" }
        // The refused refund leaves the order paid and the page open.
        assertEquals(2, user.stored("S71")["orderState"])
        assertFalse(detail.isFinishing)
    }

    @Test
    fun payAnUnpaidOrderAgain() {
        // The order was booked with a scheme (康复按摩方案, 80): paying again names none and keeps it.
        val user = userWith("13960000008", order("S81", 1, 0) + mapOf("programmeIds" to listOf(401), "totalFare" to 279.0))
        user.stored("S81")["olderId"] = user.puid * 10 + 1
        WeChat.install()
        val detail = openDetail("S81")
        waitFor("the unpaid order") { detail.orderDetail != null }
        detail.binding.payAgain.performClick()
        // The server issued the prepay and the request went to WeChat.
        waitFor("the prepay") { PayManager.payEvent.value!!.order?.orderNo == "S81" }
        // Paying again leaves the order unpaid with its programme ids and its total of 199 plus
        // 80, that is 279.0.
        assertEquals(listOf(1, listOf(401), 279.0), user.stored("S81").let { listOf(it["orderState"], it["programmeIds"], it["totalFare"]) })

        // WeChat's answer, as the pay entry delivers it, after the server's payment notice.
        assertTrue(ServiceRoutes.of(server).markPaid("S81"))
        assertEquals("prepay_S81", WeChat.answer(0).prepayId)
        waitFor("the paid order") { detail.orderDetail?.orderState == 2 }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, detail.binding.cslServiceProgress.visibility)
        assertEquals(View.VISIBLE, detail.binding.llRefund.visibility)
        // The paid order keeps no pay bar, and its unpaid countdown no longer closes the page.
        assertEquals(View.GONE, detail.binding.llPendingPay.visibility)
        // Sixteen minutes passes the whole 15-minute window; the page must stay open now that the
        // order is paid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16))
        assertFalse(detail.isFinishing)
    }

    @Test
    fun bookAgainFromACompletedOrder() {
        val user = userWith("13960000009", order("S91", 2, 3))
        // One service worker, shown as name and phone joined by a space.
        user.stored("S91")["orderServerReals"] = listOf(mapOf("id" to 1, "empName" to "王师傅", "tel" to "13800001111"))
        val detail = openDetail("S91")
        waitFor("the completed order") { detail.orderDetail != null }
        assertEquals("订单已完成！", detail.binding.tvOther.text.toString())
        assertEquals("王师傅 13800001111", detail.binding.tvServiceProvider.text.toString())
        detail.binding.btnReserveAgain.performClick()
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Booking again opens MainActivity on tab 1, the index the SERVICE tab sits at.
        assertEquals(1, intent.getIntExtra("selected_tab", -1))
        assertTrue(detail.isFinishing)
    }

    @Test
    fun callThePlatform() {
        userWith("13960000010", order("S101", 2, 1))
        val detail = openDetail("S101")
        // No wait for the detail: the call button works before the order loads.
        detail.binding.llContactPlatform.performClick()
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:4001234567", intent.dataString)
    }

    @Test
    fun servicePaymentSucceeded() {
        // This page takes the number under order_no and passes it on to the detail under orderNo.
        val page = open(ServiceOrderPaySuccessActivity::class.java,
            Intent(app, ServiceOrderPaySuccessActivity::class.java).putExtra("order_no", "S111"))
        page.binding.btnScanOrder.performClick()
        val detail = shadowOf(page).nextStartedActivity
        assertEquals(ServiceOrderDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("S111", detail.getStringExtra("orderNo"))
        page.binding.btnBackToHome.performClick()
        val home = shadowOf(page).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // Going home opens tab 0 and closes the page.
        assertEquals(0, home.getIntExtra("selected_tab", -1))
        assertTrue(page.isFinishing)

        // Paid without an order number (a coupon reservation): the page still shows.
        val noNumber = open(ServiceOrderPaySuccessActivity::class.java)
        assertFalse(noNumber.isFinishing)
    }
}
