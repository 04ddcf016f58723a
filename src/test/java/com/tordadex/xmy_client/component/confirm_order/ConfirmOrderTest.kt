/*
 * Drives ConfirmOrderActivity under Robolectric against StandIn.server. Orders are created through
 * DefaultNetworkRepository.api, and the tests then read the server's stored maps to check what the
 * screen sent. Each test logs in its own phone number, so its orders, family members and coupons
 * sit under their own puid. launch records every controller in opened so closeScreens can tear it
 * down. openOrder returns only once the member rows and scheme list are on screen, and payments go
 * through payByWeChat, PayManager and WXPayEntryActivity, with the next started activity read from
 * the shadow.
 */
package com.tordadex.xmy_client.component.confirm_order

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.repository.DefaultNetworkRepository
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.main.MainActivity
import com.tordadex.xmy_client.component.reservation_success.ReservationSuccessActivity
import com.tordadex.xmy_client.component.serive_order_detail.ServiceOrderDetailActivity
import com.tordadex.xmy_client.component.service_order_pay_success.ServiceOrderPaySuccessActivity
import com.tordadex.xmy_client.component.service_orders.ServiceOrdersActivity
import com.tordadex.xmy_client.wxapi.WXPayEntryActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pay.PayManager
import standin.ServiceRoutes
import standin.StandInServer
import testsupport.StandIn
import testsupport.WeChat
import testsupport.idle
import testsupport.waitFor
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale

/** Confirming and paying a service order, and reserving with coupons. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
class ConfirmOrderTest {

    /**
     * Reads StandIn.server so it exists before the first screen or repository call; the value
     * itself is not used.
     */
    @Before
    fun setUp() {
        StandIn.server
    }

    /**
     * Holds every controller that launch builds, so closeScreens can pause, stop and destroy each
     * one; runCatching per item keeps one failing teardown from skipping the rest.
     */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<ConfirmOrderActivity>>()

    /** Opened screens are closed after each test: PayManager is app-wide and outlives a test. */
    @After
    fun closeScreens() = opened.forEach { runCatching { it.pause().stop().destroy() } }

    /**
     * The controller is added to opened before setup(), so a screen whose setup throws is still
     * closed after the test.
     */
    private fun launch(intent: Intent): ConfirmOrderActivity =
        Robolectric.buildActivity(ConfirmOrderActivity::class.java, intent).also { opened.add(it) }.setup().get()

    /**
     * Polling interval passed to every waitFor in this class.
     */
    private val step = Duration.ofMillis(20)

    /**
     * Builds one family-member record in the map shape StandIn.server.familyMembers holds. The
     * phone is derived from the id, so member(71, …) gives 13900007100 and each member's phone
     * differs.
     */
    private fun member(id: Int, name: String, sex: Int) = mutableMapOf<String, Any?>(
        "id" to id, "olderName" to name, "concatName" to "王", "concatSex" to sex, "concatMoblie" to "1390000${id}00",
        "area" to "浙江省杭州市西湖区", "address" to "文三路${id}号", "birth" to "1950-01-01", "age" to 75,
    )

    /** Logs in a user with two family members; returns the user. */
    private fun userWithFamily(phone: String): StandInServer.User {
        val user = StandIn.logIn(phone)
        // Replaces whatever members the server held for this puid with 71 and 72. Tests find rows
        // by olderName, not by position.
        StandIn.server.familyMembers[user.puid] = mutableListOf(member(71, "张大爷", 1), member(72, "李奶奶", 2))
        return user
    }

    /**
     * Searches only the currently attached children, so the row must already be laid out; first
     * throws NoSuchElementException if no row's tv_name matches.
     */
    private fun rowOf(rv: RecyclerView, name: String): View =
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_name).text.toString() == name }

    private fun schemeBox(a: Activity, name: String): CheckBox {
        val schemes = a.findViewById<LinearLayout>(R.id.ll_additional_schemes)
        // Child 0 of ll_additional_schemes is skipped, so scheme rows are expected from index 1
        // onwards; the CheckBox of the row whose tv_scheme_name matches is returned.
        return (1 until schemes.childCount).map { schemes.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_scheme_name).text.toString() == name }.findViewById(R.id.cb_select)
    }

    /**
     * Today's date on the device clock plus two days, as yyyy-MM-dd. The asserts expect the screen
     * to pick this date by default; the value is recomputed at each call.
     */
    private fun dayAfterTomorrow(): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().apply { add(Calendar.DATE, 2) }.time)

    /** The places the server has left on that day (other tests' orders may have taken some). */
    private fun placesLeft(date: String): Int = runBlocking { DefaultNetworkRepository.api.getReservationRemainingQuantity(date).counts }

    /** A service order of the user, made the way the booking screen makes it (2 silver staff for 基础助浴 at home: 518). */
    private fun openOrder(user: StandInServer.User): ConfirmOrderActivity {
        // The order is made on the server before the screen opens; data!! fails the test if the
        // server answered without data.
        val order = runBlocking { DefaultNetworkRepository.api.generateCustomizedOrder(user.openId, 2, 2, 2, 1, intArrayOf(101)) }.data!!
        // The screen gets only orderNo, totalFare and storeId, and loads members and schemes after
        // it opens.
        val intent = Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity::class.java)
            .putExtra("orderNo", order.orderNo).putExtra("totalFare", order.totalFare).putExtra("storeId", order.storeId)
        val a = launch(intent)
        // Members and schemes arrive asynchronously. Waiting for both rows and a shown scheme list
        // keeps later clicks from landing on an empty screen.
        waitFor(step = step) { a.findViewById<RecyclerView>(R.id.rv_members).childCount == 2 && a.findViewById<View>(R.id.ll_additional_schemes).isShown }
        return a
    }

    /**
     * Opens the pay-type dialog, ticks WeChat and confirms. idle() after each click runs the
     * posted work, so the dialog fragment exists before the lookup and the confirm's handlers have
     * run before returning. Validation happens on confirm, which is why the third test finds
     * CommonDialogFragment only after this returns.
     */
    private fun payByWeChat(a: ConfirmOrderActivity) {
        a.findViewById<View>(R.id.btn_reserve_pay).performClick()
        idle()
        val dialog = a.supportFragmentManager.findFragmentByTag("ChoosePayTypeDialog") as DialogFragment
        dialog.requireView().findViewById<CheckBox>(R.id.cb_wechat).isChecked = true
        dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        idle()
    }

    @Test
    fun confirmAndPayAServiceOrderForTheChosenMemberDateAndScheme() {
        val user = userWithFamily("13950100011")
        WeChat.install()
        val a = openOrder(user)
        // Read before any click; the server's order list is searched by this number below.
        val orderNo = a.orderNo!!
        assertEquals("¥518.0", a.findViewById<TextView>(R.id.tv_price).text.toString())
        // Compared with the server's live count rather than a fixed number, because other tests'
        // orders for that day lower it.
        val left = placesLeft(dayAfterTomorrow())
        assertTrue(left > 0)
        assertEquals("今日预约仅剩${left}位", a.findViewById<TextView>(R.id.tv_reservation_remaining).text.toString())

        // The second member is the served person; a scheme adds its price.
        rowOf(a.findViewById(R.id.rv_members), "李奶奶").findViewById<View>(R.id.cb_select).performClick()
        idle()
        // This scheme adds 80: 518 + 80 gives the 598 asserted next.
        schemeBox(a, "康复按摩方案").performClick()
        assertEquals("¥598.0", a.findViewById<TextView>(R.id.tv_price).text.toString())

        payByWeChat(a)
        // single throws unless exactly one of this user's orders has this number. The map is the
        // server's own record, so the waits below see its later changes.
        val order = StandIn.server.serviceOrders[user.puid]!!.single { it["orderNo"] == orderNo }
        // The confirm request runs asynchronously; olderId appearing shows the server has stored
        // member, date, schemes and fare.
        waitFor(step = step) { order["olderId"] != null }
        assertEquals(72, order["olderId"])
        assertEquals(dayAfterTomorrow(), order["orderTimeStr"])
        assertEquals(listOf(401), order["programmeIds"])
        assertEquals(598.0, order["totalFare"])
        // The pay request goes to WeChat; the order stays unpaid until the server has the payment.
        waitFor(step = step) { PayManager.payEvent.value!!.order?.orderNo == orderNo }
        assertEquals(1, order["orderState"])

        // WeChat's answer for this order, once the server has the payment.
        assertTrue(ServiceRoutes.of(StandIn.server).markPaid(orderNo))
        // WeChat.answer(0) delivers the success code. Its prepayId is expected to be built from
        // the order number with the prefix prepay_.
        assertEquals("prepay_$orderNo", WeChat.answer(0).prepayId)
        // nextStartedActivity takes the first intent the screen started, so no other start may
        // come before the success screen.
        val success = shadowOf(a).nextStartedActivity
        assertEquals(ServiceOrderPaySuccessActivity::class.java.name, success.component!!.className)
        assertEquals(orderNo, success.getStringExtra("order_no"))
        assertTrue(a.isFinishing)
        // The same map now reads 2 because markPaid changed it on the server.
        assertEquals(2, order["orderState"])
    }

    @Test
    fun aFailedPaymentStaysAndACancelledOneOpensTheUnpaidOrder() {
        val user = userWithFamily("13950100014")
        val a = openOrder(user)
        val orderNo = a.orderNo!!
        // Each call starts a pay for this order with PayManager, then hands a PayResp to a newly
        // created WXPayEntryActivity, the way WeChat's callback arrives; idle() lets the screen
        // react.
        fun answer(code: Int, text: String?) {
            PayManager.startPay(a, PayManager.PayOrder(orderNo, 2, 518.0))
            Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
                .onResp(PayResp().apply { errCode = code; errStr = text })
            idle()
        }
        // Code -1 with a text: the toast appends that text, and the screen stays open.
        answer(-1, "签名错误")
        assertEquals("支付失败：签名错误", ShadowToast.getTextOfLatestToast())
        assertTrue(!a.isFinishing)

        // Code -2 with a null errStr: the toast carries no detail, and the screen moves to the
        // order's detail page.
        answer(-2, null)
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast())
        val detail = shadowOf(a).nextStartedActivity
        assertEquals(ServiceOrderDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(orderNo, detail.getStringExtra("orderNo"))
        assertTrue(a.isFinishing)
        // Neither response reaches the server, so the user's only order keeps state 1.
        assertEquals(1, StandIn.server.serviceOrders[user.puid]!!.single()["orderState"])
    }

    @Test
    fun payingAsksForVitalsOrASchemeAndAFullDayIsRefused() {
        val user = userWithFamily("13950100012")
        // The day after tomorrow is already fully booked by other paid orders.
        val others = StandIn.server.serviceOrders.computeIfAbsent(999_001) { java.util.Collections.synchronizedList(mutableListOf()) }
        // Adds as many state-2 orders on that day as places remain, so the server's count for that
        // day drops to 0, as the banner assert expects.
        repeat(placesLeft(dayAfterTomorrow())) { others.add(mutableMapOf("orderNo" to "FULL$it", "orderState" to 2, "orderTimeStr" to dayAfterTomorrow())) }
        // The finally block removes the filler orders even if an assert fails, because later tests
        // share the server.
        try {
            val a = openOrder(user)
            assertEquals("今日预约仅剩0位", a.findViewById<TextView>(R.id.tv_reservation_remaining).text.toString())

            // Neither vitals nor a scheme is set yet, so the check fires before any request is
            // sent.
            payByWeChat(a)
            val dialog = a.supportFragmentManager.findFragmentByTag("CommonDialogFragment") as DialogFragment
            assertEquals("请完善基础体征数据或选择附加服务方案", dialog.requireView().findViewById<TextView>(R.id.tv_dialog_message).text.toString())
            // Dismissed so the next lookup by the same tag finds the new dialog, not this one.
            dialog.dismiss()

            // Blood pressure and pulse alone are not enough without a scheme: blood oxygen is
            // asked for next.
            a.findViewById<TextView>(R.id.et_bloodPressure).text = "120/80"
            a.findViewById<TextView>(R.id.et_pulse).text = "72"
            payByWeChat(a)
            assertEquals("请填写被服务人员血氧", (a.supportFragmentManager.findFragmentByTag("CommonDialogFragment") as DialogFragment)
                .requireView().findViewById<TextView>(R.id.tv_dialog_message).text.toString())

            // With all three vitals filled, the request reaches the server, which refuses the full
            // day with a toast.
            a.findViewById<TextView>(R.id.et_spo).text = "98"
            payByWeChat(a)
            waitFor(step = step) { ShadowToast.getTextOfLatestToast() == "当日预约已满，请选择其他日期" }
            // olderId stays null: the refused confirm leaves the order as generateCustomizedOrder
            // made it.
            assertEquals(null, StandIn.server.serviceOrders[user.puid]!!.single()["olderId"])
        } finally {
            StandIn.server.serviceOrders.remove(999_001)
        }
    }

    @Test
    fun reserveWithCouponsAndAPhotoThenGoOnFromTheSuccessScreen() {
        val user = userWithFamily("13950100013")
        // Coupon maps in the server's shape. Status 1 is what they hold before use; the asserts
        // below expect 2 afterwards.
        fun coupon(id: Int, type: Int, items: String) = mutableMapOf<String, Any?>("id" to id, "userId" to user.puid, "couponId" to type,
            "couponName" to "助浴券$id", "storeName" to "乐康助浴西湖服务中心", "couponType" to type, "storeId" to 1, "status" to 1,
            "outTimeStr" to "2999-12-31", "items" to items)
        StandIn.server.coupons[user.puid] = mutableListOf(coupon(9101, 1, "101,102"), coupon(9102, 2, "101"))
        // No orderNo is passed. With coupon_id, selected_coupon_ids and from_use_coupon, the
        // screen shows btn_reservation instead.
        val intent = Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity::class.java)
            .putExtra("coupon_id", 9101).putExtra("storeId", 1).putExtra("selected_coupon_ids", intArrayOf(9102))
            .putExtra("from_use_coupon", true)
        val a = launch(intent)
        // Only the member rows are waited for in this mode; no scheme list is expected.
        waitFor(step = step) { a.findViewById<RecyclerView>(R.id.rv_members).childCount == 2 }
        assertTrue(a.findViewById<View>(R.id.btn_reservation).isShown)

        // A photo from the gallery; tapping it previews it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Tapping iv_choose_photos shows a dialog; its btn_choose_photo starts the picker intent
        // that is answered below.
        a.findViewById<View>(R.id.iv_choose_photos).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_choose_photo).performClick()
        idle()
        // A real 8×8 PNG on disk, so any code that decodes the returned uri finds an image.
        val photo = File.createTempFile("photo", ".png").apply { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", this) }
        val uri = Uri.fromFile(photo)
        // Answers the pick request, the screen's next started intent, with RESULT_OK and the file
        // uri, as a gallery would.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivity, Activity.RESULT_OK, Intent().setData(uri))
        idle()
        val pick = a.findViewById<LinearLayout>(R.id.photo_container_pick)
        // selectedPhotoPaths keeps uri strings. Each thumbnail in photo_container_pick is tagged
        // with the same string, which the preview click below relies on.
        assertEquals(listOf(uri.toString()), a.selectedPhotoPaths)
        // One set of photos, with one "+", shows: the picker's, not the reserve-pay mode's.
        assertEquals(listOf(false, true), listOf(R.id.photo_container, R.id.photo_container_pick).map { a.findViewById<View>(it).isShown })
        pick.findViewWithTag<View>(uri.toString()).findViewById<View>(R.id.iv_photo).performClick()
        val preview = shadowOf(a).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, preview.component!!.className)
        // Built from the preview intent to check what it carries: 1/1 means one photo, with the
        // first one shown.
        val viewer = Robolectric.buildActivity(ImagePreviewActivity::class.java, preview).setup().get()
        assertEquals("1/1", viewer.findViewById<TextView>(R.id.tvIndicator).text.toString())

        a.findViewById<View>(R.id.btn_reservation).performClick()
        // The screen finishes only after the server accepts the reservation, so waiting on
        // isFinishing covers the asynchronous request.
        waitFor(step = step) { a.isFinishing }
        val order = StandIn.server.serviceOrders[user.puid]!!.single()
        // No member was tapped, so the first member, 71, is the one booked.
        assertEquals(71, order["olderId"])
        assertEquals(dayAfterTomorrow(), order["orderTimeStr"])
        // The coupon from coupon_id comes first, followed by those in selected_coupon_ids.
        assertEquals(listOf(9101, 9102), order["couponIds"])
        // Both coupons now have status 2 on the server, and that is what makes the second
        // reservation below fail.
        assertEquals(listOf(2, 2), StandIn.server.coupons[user.puid]!!.map { it["status"] })
        val done = shadowOf(a).nextStartedActivity
        assertEquals(ReservationSuccessActivity::class.java.name, done.component!!.className)

        val success = Robolectric.buildActivity(ReservationSuccessActivity::class.java, done).setup().get()
        success.findViewById<View>(R.id.btn_scan_order).performClick()
        assertEquals(ServiceOrdersActivity::class.java.name, shadowOf(success).nextStartedActivity.component!!.className)
        success.findViewById<View>(R.id.btn_back_to_home).performClick()
        val home = shadowOf(success).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The -1 default would show up only if the extra were missing; 0 asks MainActivity for its
        // first tab.
        assertEquals(0, home.getIntExtra("selected_tab", -1))

        // The coupons are used now: a second reservation is refused with the server's message.
        val again = launch(intent)
        waitFor(step = step) { again.findViewById<RecyclerView>(R.id.rv_members).childCount == 2 }
        // Same intent, new screen: the server answers with its coupon message as a toast and
        // stores no second order.
        again.findViewById<View>(R.id.btn_reservation).performClick()
        waitFor(step = step) { ShadowToast.getTextOfLatestToast() == "优惠券已使用或已过期" }
        assertEquals(1, StandIn.server.serviceOrders[user.puid]!!.size)
    }
}
