/*
 * Robolectric tests that buy one product: Buy on the product page, the confirm page's price with
 * and without a member's beans, the choice of who collects, and Pay. The helpers run in a fixed
 * order: openConfirm builds the product page and the confirm page, pay takes the order up to the
 * missing-WeChat toast, and weChatAnswers feeds a PayResp to WXPayEntryActivity. StandIn.server,
 * Mall.routes and PayManager hold state across a test. tearDown destroys each confirm page and
 * clears that state. The looper is paused, so posted work runs only inside waitFor or idle.
 */
package com.tordadex.xmy_client.component.shopping_confirm_order

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.shopping.confirmorder.ShoppingConfirmOrderViewModel
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tordadex.xmy_client.component.goods_detail.GoodsDetailActivity
import com.tordadex.xmy_client.component.shoppingmall_detail_order.ShoppingMallDetailOrderActivity
import com.tordadex.xmy_client.entity.ShoppingMallOrder
import com.tordadex.xmy_client.wxapi.WXPayEntryActivity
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
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import pay.PayManager
import testsupport.Mall
import testsupport.StandIn
import testsupport.idle
import testsupport.waitFor

/** Buying one product: the product page's Buy, the confirm page's price and beans, Pay, WeChat's answer, the collector. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShoppingConfirmOrderTest {

    @Before
    fun setUp() {
        // The value is discarded; the access is made only so that StandIn.server exists before any
        // page is built.
        StandIn.server
    }

    /**
     * Only confirm pages are added here (see openConfirm); product, picker and pay-entry pages are
     * not, so tearDown leaves them alone.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // The pay result is app-wide: a page left open would still take it in the next test.
        opened.forEach { it.pause().stop().destroy() }
        // Runs after the pages are destroyed, so the next test starts without the order that
        // weChatAnswers gave to startPay.
        PayManager.reset()
        Mall.logOut()
    }

    /** From the product page (opened as the Mall tab opens it, for [memberId]) through Buy to the confirm page. */
    private fun openConfirm(memberId: Int?, memberName: String?): ShoppingConfirmOrderActivity {
        // Goods 101 of category 1 is the rice; its price without beans is the 实付:￥49.9 awaited
        // below.
        val rice = Mall.goods(1).first { it.id == 101 }
        // The member id travels as a string and is null when there is no member, as in
        // payingWithoutAConsigneeAsksForOne.
        val toDetail = Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity::class.java)
            .putExtra("goods", rice).putExtra("family_member_id", memberId?.toString()).putExtra("family_member_name", memberName)
            .putExtra("store_name", "康养生活馆(西湖店)").putExtra("store_address", "浙江省杭州市西湖区文三路100号")
        // setup() runs create, start and resume, so the Buy button is live.
        val detail = Robolectric.buildActivity(GoodsDetailActivity::class.java, toDetail).setup().get()
        detail.binding.btnBuy.performClick()
        // Robolectric records the started intent but does not launch it, so the confirm page is
        // built by hand from that same intent.
        val toConfirm = shadowOf(detail).nextStartedActivity
        assertEquals(ShoppingConfirmOrderActivity::class.java.name, toConfirm.component!!.className)
        val confirm = Robolectric.buildActivity(ShoppingConfirmOrderActivity::class.java, toConfirm).setup().also { opened += it }.get()
        // Until the price arrives the page has no 实付 to check against, so every caller starts from
        // this loaded state.
        waitFor("the real price") { confirm.binding.tvActualPrice.text.toString() == "实付:￥49.9" }
        return confirm
    }

    /** Pays through the confirm page up to WeChat, which isn't installed here; returns the order made. */
    private fun pay(confirm: ShoppingConfirmOrderActivity, puid: Int): Map<String, Any?> {
        confirm.binding.btnPay.performClick()
        // singleOrNull stays null while there are zero or several orders, so this waits for
        // exactly one order that has a prepayId.
        waitFor("the prepay request") { Mall.routes.ordersOf(puid).singleOrNull()?.get("prepayId") != null }
        // WeChat is not installed in this environment, so the flow stops at this toast and never
        // reaches a real payment.
        waitFor("the WeChat check") { ShadowToast.getTextOfLatestToast() == "请先安装微信" }
        return Mall.routes.ordersOf(puid).single()
    }

    /** WeChat's answer as WXPayEntryActivity gets it, for the order the page had handed to WeChat. */
    private fun weChatAnswers(confirm: ShoppingConfirmOrderActivity, order: Map<String, Any?>, errCode: Int) {
        // Hands the server's order number and actualFare to PayManager, as the page would, so that
        // the answer below has an order to settle.
        PayManager.startPay(confirm, PayManager.PayOrder(order["orderNo"] as String, 1, order["actualFare"] as Double))
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        // An errCode of 0 stands for success, and BaseResp.ErrCode.ERR_USER_CANCEL for a user
        // cancel.
        entry.onResp(PayResp().apply { this.errCode = errCode })
        // Runs the work the answer posted, so the toast and the page's finish can be checked.
        idle()
    }

    @Test
    fun confirmAndPayForAProductWithBeans() {
        val (user, memberId) = Mall.logInWithMember("13970000011", "李爷爷", 500)
        // The second member has id memberId + 1 and 900 beans, so it can be told apart from the
        // first one's 500.
        StandIn.server.familyMembers[user.puid]!! += mutableMapOf<String, Any?>("id" to memberId + 1, "olderName" to "吴奶奶", "beans" to 900)
        val confirm = openConfirm(memberId, "李爷爷")
        assertEquals("李爷爷", confirm.binding.tvConsigneeName.text.toString())
        assertEquals("康养生活馆(西湖店)", confirm.binding.tvStoreName.text.toString())

        // The page learns the member's beans from the member list it loads.
        waitFor("the member list") { ViewModelProvider(confirm)[ShoppingConfirmOrderViewModel::class.java].familyMembersFlow.value.isNotEmpty() }
        idle()
        // At 100 beans to the yuan, 500 beans take off ￥5.0: 49.9 − 5.0 = 44.9.
        confirm.binding.ivUseBeans.performClick()
        waitFor("the price with beans") { confirm.binding.tvActualPrice.text.toString() == "实付:￥44.9" }
        assertEquals("-￥5.0", confirm.binding.tvDiscountPrice.text.toString())
        assertEquals("共减￥5.0", confirm.binding.tvTotalDiscount.text.toString())
        assertEquals("￥44.9", confirm.binding.tvPayPrice.text.toString())

        // Another consignee re-prices without beans and turns the switch off; Pay spends what the screen then shows.
        confirm.binding.tvChangePicker.performClick()
        // The picker is built from the intent that tvChangePicker started.
        val picker = Robolectric.buildActivity(ShoppingChoosePickerActivity::class.java, shadowOf(confirm).nextStartedActivity).setup().get()
        waitFor("the members") { picker.binding.rvMembers.childCount == 2 }
        (0 until 2).map { picker.binding.rvMembers.getChildAt(it) as TextView }.first { it.text == "吴奶奶" }.performClick()
        // Switching consignee drops the first member's beans, so the price goes back to 49.9.
        waitFor("the price without beans") { confirm.binding.tvActualPrice.text.toString() == "实付:￥49.9" }
        assertFalse(confirm.binding.ivUseBeans.isSelected)
        confirm.binding.ivUseBeans.performClick()
        // 900 beans take off ￥9.0: 49.9 − 9.0 = 40.9.
        waitFor("the price with her beans") { confirm.binding.tvActualPrice.text.toString() == "实付:￥40.9" }

        val order = pay(confirm, user.puid)
        // The order carries the second member, 900 beans and 40.9, and state 1 (unpaid), because
        // no payment notice has come yet.
        assertEquals(listOf(101, memberId + 1, 1, 900, 40.9, 1), listOf(order["mallId"], order["olderId"], order["storeId"], order["costBeans"], order["actualFare"], order["orderState"]))

        // The server's payment notice comes before WeChat's answer, as it does in the pay-again
        // test.
        Mall.routes.markPaid(order["orderNo"] as String)
        weChatAnswers(confirm, order, 0)
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertTrue(confirm.isFinishing)
        // State 2 is the paid state the page's success leaves on the server.
        assertEquals(2, Mall.routes.order(order["orderNo"] as String)!!["orderState"])
        // Only the member who paid loses beans: the first keeps 500 and the second goes from 900
        // to 0.
        assertEquals(listOf(500, 0), StandIn.server.familyMembers[user.puid]!!.map { it["beans"] })
    }

    @Test
    fun cancelledPaymentOpensTheUnpaidOrder() {
        val (user, memberId) = Mall.logInWithMember("13970000012", "赵奶奶", 0)
        val confirm = openConfirm(memberId, "赵奶奶")
        val order = pay(confirm, user.puid)

        // A cancel does not touch the server, so the order stays unpaid.
        weChatAnswers(confirm, order, BaseResp.ErrCode.ERR_USER_CANCEL)
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast())
        val toDetail = shadowOf(confirm).nextStartedActivity
        assertEquals(ShoppingMallDetailOrderActivity::class.java.name, toDetail.component!!.className)
        val unpaid = toDetail.getParcelableExtra<ShoppingMallOrder>("order")!!
        // With no beans spent, the unpaid order handed to the detail page still costs 49.9.
        assertEquals(listOf(order["orderNo"], 1, "赵奶奶", 49.9), listOf(unpaid.orderNo, unpaid.orderState, unpaid.olderName, unpaid.actualFare))
        assertEquals(1, Mall.routes.order(order["orderNo"] as String)!!["orderState"])
    }

    @Test
    fun payingWithoutAConsigneeAsksForOne() {
        // This user has no member, so openConfirm gets null for both the id and the name.
        val user = StandIn.logIn("13970000013")
        val confirm = openConfirm(null, null)
        confirm.binding.btnPay.performClick()
        idle()
        assertEquals("请选择提货人", ShadowToast.getTextOfLatestToast())
        // The short sleep and the second idle give a late order request time to land before the
        // check that no order exists.
        Thread.sleep(100)
        idle()
        assertTrue(Mall.routes.ordersOf(user.puid).isEmpty())
    }

    @Test
    fun pickWhoCollects() {
        val (user, memberId) = Mall.logInWithMember("13970000014", "周爷爷", 200)
        StandIn.server.familyMembers[user.puid]!! += mutableMapOf<String, Any?>("id" to memberId + 1, "olderName" to "吴奶奶", "beans" to 0)
        val confirm = openConfirm(memberId, "周爷爷")
        confirm.binding.tvChangePicker.performClick()
        val toPicker = shadowOf(confirm).nextStartedActivity
        assertEquals(ShoppingChoosePickerActivity::class.java.name, toPicker.component!!.className)
        // The picker opens in single-select mode with the current consignee's name.
        assertFalse(toPicker.getBooleanExtra("is_multi_select", true))
        assertEquals("周爷爷", toPicker.getStringExtra("consigneeName"))

        val picker = Robolectric.buildActivity(ShoppingChoosePickerActivity::class.java, toPicker).setup().get()
        waitFor("the members") { picker.binding.rvMembers.childCount == 2 }
        val rows = (0 until 2).map { picker.binding.rvMembers.getChildAt(it) as TextView }
        // The first of the two rows starts selected.
        assertTrue(rows[0].isSelected)
        rows.first { it.text == "吴奶奶" }.performClick()
        // Lets the picker's choice reach the confirm page before the picker's finish and the new
        // name are checked.
        idle()
        assertTrue(picker.isFinishing)
        assertEquals("吴奶奶", confirm.binding.tvConsigneeName.text.toString())

        confirm.binding.btnPay.performClick()
        waitFor("the order") { Mall.routes.ordersOf(user.puid).isNotEmpty() }
        // The order goes out for the newly picked consignee.
        assertEquals("吴奶奶", Mall.routes.ordersOf(user.puid).single()["olderName"])
    }
}
