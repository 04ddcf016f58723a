package com.tordadex.xmy_client.component.shopping_mall_orders

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.auth.UserSession
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.comments.CommentsActivity
import com.tordadex.xmy_client.component.goods_detail.GoodsDetailActivity
import com.tordadex.xmy_client.component.location.ShowLocationActivity
import com.tordadex.xmy_client.component.main.MainActivity
import com.tordadex.xmy_client.component.my.MyFragment
import com.tordadex.xmy_client.component.shopping_confirm_order.ShoppingConfirmOrderActivity
import com.tordadex.xmy_client.component.shopping_order_request_refund.ShoppingOrderRequestRefundActivity
import com.tordadex.xmy_client.component.shoppingmall_detail_order.ShoppingMallDetailOrderActivity
import com.tordadex.xmy_client.entity.ShoppingMallOrder
import kotlinx.coroutines.runBlocking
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import pay.PayManager
import testsupport.Mall
import testsupport.StandIn
import testsupport.WeChat
import testsupport.confirmDialog
import testsupport.idle
import testsupport.waitFor
import java.text.SimpleDateFormat
import java.util.Date

/** My mall orders: the My tab's badges and list, an order's detail, cancel, pay again, the pickup point, refund, comments. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
class MallOrdersTest {

    /**
     * The badge state stored in mmkv: whether each badge was viewed, and the count last shown.
     */
    private val badgeKeys = listOf("has_pending_pay_viewed", "has_pending_shipment_viewed", "last_pending_pay_count", "last_pending_shipment_count")

    @Before
    fun setUp() {
        // The value is discarded; the access is made only so that the server exists before
        // ordersOf calls the API.
        StandIn.server
        badgeKeys.forEach { UserSession.mmkv.removeValueForKey(it) }
    }

    /** Detail pages opened by the test, closed after it: the pay answers they observe are app-wide. */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // close() takes each recorded page down to destroyed.
        opened.forEach { it.close() }
        badgeKeys.forEach { UserSession.mmkv.removeValueForKey(it) }
        Mall.logOut()
    }

    /** Logs in with a member and makes orders of the rice (101) at the 西湖 pickup point; the first [paid] of them are paid. */
    private fun ordersOf(phone: String, count: Int, paid: Int): List<String> {
        // The member starts with 300 beans; only the first order spends them.
        val (user, memberId) = Mall.logInWithMember(phone, "孙奶奶", 300)
        // The first order spends 300.0 beans and the others spend 0.0 on goods 101, for this
        // member. A missing order number fails the test at once.
        val nos = (1..count).map { i ->
            runBlocking { DefaultNetworkRepository.api.generateMallOrder(if (i == 1) 300.0 else 0.0, 101, 1, memberId, 1) }.data!!.orderNo!!
        }
        // Marks the first paid orders as paid, and checks the server accepted each one.
        nos.take(paid).forEach { assertTrue(Mall.routes.markPaid(it)) }
        // Checks that the server holds exactly count orders for this user, so later lookups by
        // index are sound.
        assertEquals(count, Mall.routes.ordersOf(user.puid).size)
        return nos
    }

    /** The order as the list gives it to the detail page. */
    private fun listed(orderNo: String): ShoppingMallOrder = runBlocking { DefaultNetworkRepository.api.getEvroNor() }.data!!.first { it.orderNo == orderNo }

    /**
     * Recorded before setup, so the page is closed even when setup or a later check fails.
     */
    private fun openDetail(order: ShoppingMallOrder) = Robolectric.buildActivity(ShoppingMallDetailOrderActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ShoppingMallDetailOrderActivity::class.java).putExtra("order", order)).also { opened += it }.setup().get()

    private fun openMyTab(): Pair<MainActivity, MyFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("selected_tab", 3)).setup().get()
        lateinit var my: MyFragment
        // The My tab is the fragment tagged "f3"; the wait ends once that fragment exists.
        waitFor("the My tab") { (main.supportFragmentManager.findFragmentByTag("f3") as? MyFragment)?.also { my = it } != null }
        return main to my
    }

    private fun EvroNorActivity.rows() = (0 until binding.recyclerView.childCount).map { binding.recyclerView.getChildAt(it) }

    @Test
    fun listMyOrdersByStateWithTheBadges() {
        // With three orders of which one is paid, two are waiting for payment and one is waiting
        // for pickup, hence badges 2 and 1.
        val nos = ordersOf("13970000021", count = 3, paid = 1)
        val (main, my) = openMyTab()
        waitFor("the badges") { my.bindings.tvPendingPayCount.visibility == View.VISIBLE && my.bindings.tvPendingShipmentCount.visibility == View.VISIBLE }
        assertEquals("2", my.bindings.tvPendingPayCount.text.toString())
        assertEquals("1", my.bindings.tvPendingShipmentCount.text.toString())

        my.bindings.llPendingPay.performClick()
        // The badge hides as soon as it is tapped, before the list opens.
        assertEquals(View.GONE, my.bindings.tvPendingPayCount.visibility)
        val toList = shadowOf(main).nextStartedActivity
        assertEquals(EvroNorActivity::class.java.name, toList.component!!.className)
        // Tab 0 of the list is the unpaid one.
        assertEquals(0, toList.getIntExtra("tab_index", -1))

        val list = Robolectric.buildActivity(EvroNorActivity::class.java, toList).setup().get()
        waitFor("the unpaid orders") { list.rows().size == 2 }
        assertTrue(list.rows().all { it.findViewById<TextView>(R.id.tv_order_progress).text == "待支付" })
        // The unpaid orders spent no beans, so the first row shows the full 49.9.
        assertEquals("实付￥49.9", list.rows()[0].findViewById<TextView>(R.id.tv_goods_price).text.toString())
        list.binding.tabLayout.getTabAt(1)!!.select()
        waitFor("the orders to collect") { list.rows().size == 1 }
        assertEquals("待取货", list.rows()[0].findViewById<TextView>(R.id.tv_order_progress).text.toString())
        // Tab 3 shows all three orders.
        list.binding.tabLayout.getTabAt(3)!!.select()
        waitFor("all orders") { list.rows().size == 3 }

        // 查看详情 opens that order's detail.
        list.rows()[2].findViewById<View>(R.id.tv_query_detail).performClick()
        val toDetail = shadowOf(list).nextStartedActivity
        assertEquals(ShoppingMallDetailOrderActivity::class.java.name, toDetail.component!!.className)
        assertEquals(nos[0], toDetail.getParcelableExtra<ShoppingMallOrder>("order")!!.orderNo)
    }

    @Test
    fun orderDetailOfAnUnpaidAndOfAPaidOrder() {
        val nos = ordersOf("13970000022", count = 2, paid = 1)
        val unpaid = openDetail(listed(nos[1]))
        assertEquals(View.VISIBLE, unpaid.binding.llPendingPay.visibility)
        assertEquals(View.VISIBLE, unpaid.binding.llPendingCancel.visibility)
        // An unpaid order just made has at most 15 minutes left, so the countdown reads 14:xx or
        // 15:xx.
        assertTrue(unpaid.binding.tvCountDown.text.toString().matches(Regex("1[45]:\\d\\d")))
        assertEquals("提货人：孙奶奶", unpaid.binding.tvConsignee.text.toString())
        assertEquals(nos[1], unpaid.binding.tvOrderNo.text.toString())

        val paid = openDetail(listed(nos[0]))
        assertEquals(View.VISIBLE, paid.binding.llOther.visibility)
        assertEquals(View.GONE, paid.binding.llPendingPay.visibility)
        assertEquals("商家备货中，凭取货码到自提点取货", paid.binding.tvOrderInfo.text.toString())
        // The pickup code shown is the server's writeOffCode.
        assertEquals(Mall.routes.order(nos[0])!!["writeOffCode"], paid.binding.tvCode.text.toString())
        // The paid order is the first one, which spent 300 beans: 49.9 − 3.0 = 46.9.
        assertEquals("-￥3.0", paid.binding.tvDiscountPrice.text.toString())
        assertEquals("实付：￥46.9", paid.binding.tvActualPrice.text.toString())
    }

    @Test
    fun anUnpaidOrderPastItsFifteenMinutesCloses() {
        val nos = ordersOf("13970000023", count = 1, paid = 0)
        // Sixteen minutes back, one minute past the 15-minute window.
        val old = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() - 16 * 60 * 1000))
        // Only the creation time is changed; the server's order stays as it was.
        val detail = openDetail(listed(nos[0]).copy(createTimeStr = old))
        // An expired order closes the page as soon as it opens.
        assertTrue(detail.isFinishing)
        assertEquals("支付超时", detail.binding.tvCountDown.text.toString())
    }

    @Test
    fun cancelAnUnpaidOrder() {
        val nos = ordersOf("13970000024", count = 1, paid = 0)
        val detail = openDetail(listed(nos[0]))
        detail.binding.tvCancel.performClick()
        confirmDialog(detail)
        waitFor("the cancel") { detail.isFinishing }
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast())
        // 99 is the closed state, the same one a refund leaves.
        assertEquals(99, Mall.routes.order(nos[0])!!["orderState"])
    }

    @Test
    fun cancelOfAnOrderPaidMeanwhileShowsTheRefusal() {
        val nos = ordersOf("13970000025", count = 1, paid = 0)
        val detail = openDetail(listed(nos[0]))
        // The order is paid on the server after the page loaded, so the page still offers cancel.
        Mall.routes.markPaid(nos[0])
        detail.binding.tvCancel.performClick()
        confirmDialog(detail)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "订单不是待支付状态，不能取消" }
        assertFalse(detail.isFinishing)
        // The refused cancel leaves the paid state 2 in place.
        assertEquals(2, Mall.routes.order(nos[0])!!["orderState"])
    }

    @Test
    fun payAnUnpaidOrderAgain() {
        val nos = ordersOf("13970000026", count = 1, paid = 0)
        // With WeChat present, paying again gets past the check that stopped at 请先安装微信 in the
        // confirm-order tests.
        WeChat.install()
        val detail = openDetail(listed(nos[0]))
        detail.binding.payAgain.performClick()
        waitFor("the request to WeChat") { PayManager.payEvent.value!!.order?.orderNo == nos[0] }
        // Handing the order to WeChat leaves it unpaid on the server.
        assertEquals(1, Mall.routes.order(nos[0])!!["orderState"])

        // WeChat's answer, after the server's payment notice, ends on this page.
        assertTrue(Mall.routes.markPaid(nos[0]))
        // answer(0) sends a success, and it is for the prepay the server gave this order.
        assertEquals(Mall.routes.order(nos[0])!!["prepayId"], WeChat.answer(0).prepayId)
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertTrue(detail.isFinishing)

        // None is left for the next purchase: its confirm page stays open.
        val goods = Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity::class.java).putExtra("goods", Mall.goods(1).first { it.id == 101 })
        val product = Robolectric.buildActivity(GoodsDetailActivity::class.java, goods).setup().get()
        product.binding.btnBuy.performClick()
        // Recorded so that tearDown closes the confirm page too.
        val confirm = Robolectric.buildActivity(ShoppingConfirmOrderActivity::class.java, shadowOf(product).nextStartedActivity).also { opened += it }.setup().get()
        // Runs anything still queued that could finish the new confirm page.
        idle()
        assertFalse(confirm.isFinishing)
    }

    @Test
    fun navigateToAndCallThePickupPoint() {
        val nos = ordersOf("13970000027", count = 1, paid = 1)
        val detail = openDetail(listed(nos[0]))
        detail.binding.llNavigationPickupPoint.performClick()
        val map = shadowOf(detail).nextStartedActivity
        assertEquals(ShowLocationActivity::class.java.name, map.component!!.className)
        // These are the 西湖 pickup point's coordinates, where every order from ordersOf is
        // collected.
        assertEquals(30.279, map.getDoubleExtra("latitude", 0.0), 1e-9)
        assertEquals(120.142, map.getDoubleExtra("longitude", 0.0), 1e-9)

        detail.binding.llContactPickupPoint.performClick()
        val dial = shadowOf(detail).nextStartedActivity
        // ACTION_DIAL only opens the dialer with the number, and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4000000000", dial.dataString)
    }

    @Test
    fun askForARefundOfAPaidOrder() {
        val nos = ordersOf("13970000028", count = 1, paid = 1)
        val puid = StandIn.server.user("13970000028")!!.puid
        // The paid order spent the member's 300 beans, leaving 0.
        assertEquals(0, StandIn.server.familyMembers[puid]!!.single()["beans"])
        val detail = openDetail(listed(nos[0]))
        detail.binding.tvRefund.performClick()
        // The refund is asked only after the prompt is confirmed.
        confirmDialog(detail)
        val toRefund = shadowOf(detail).nextStartedActivity
        assertEquals(ShoppingOrderRequestRefundActivity::class.java.name, toRefund.component!!.className)

        val refund = Robolectric.buildActivity(ShoppingOrderRequestRefundActivity::class.java, toRefund).setup().get()
        // The 300 beans are shown as their ￥3.0 value.
        assertEquals("含300馨豆抵扣￥3.0", refund.binding.tvDiscountPrice.text.toString())
        refund.binding.cbReason3.performClick()
        // Reasons are single choice: picking the third leaves the first unselected.
        assertTrue(refund.binding.cbReason3.isSelected && !refund.binding.cbReason1.isSelected)
        refund.binding.btnCommit.performClick()
        waitFor("the refund") { refund.binding.tvRefundState.text.toString() == "退款成功" }
        assertEquals("临时有事无法享受", refund.binding.tvRefundReason.text.toString())
        assertEquals(nos[0], refund.binding.tvOrderNo.text.toString())
        assertEquals(View.GONE, refund.binding.llButton.visibility)
        // The refund closes the order (state 99) and stores the chosen reason.
        assertEquals(listOf(99, "临时有事无法享受"), Mall.routes.order(nos[0])!!.let { listOf(it["orderState"], it["refundReason"]) })
        // The refund gives back the 300 beans.
        assertEquals(300, StandIn.server.familyMembers[puid]!!.single()["beans"])

        // The same order again: the server refuses and the page shows why, keeping its button.
        val again = Robolectric.buildActivity(ShoppingOrderRequestRefundActivity::class.java, toRefund).setup().get()
        again.binding.btnCommit.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "订单未支付或已退款" }
        // On a refusal the buttons stay, so the user can still act.
        assertEquals(View.VISIBLE, again.binding.llButton.visibility)
    }

    @Test
    fun openComments() {
        StandIn.logIn("13970000029")
        val (main, my) = openMyTab()
        my.bindings.llComments.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CommentsActivity::class.java.name, intent.component!!.className)
        val comments = Robolectric.buildActivity(CommentsActivity::class.java, intent).setup().get()
        idle()
        // The comments page opens with its toolbar titled 评价管理.
        assertEquals("评价管理", comments.findViewById<TextView>(R.id.toolbar_title).text.toString())
    }
}
