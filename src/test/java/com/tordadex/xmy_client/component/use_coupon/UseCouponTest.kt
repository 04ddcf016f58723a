package com.tordadex.xmy_client.component.use_coupon

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderActivity
import com.tordadex.xmy_client.entity.CouponItem
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.StandIn
import testsupport.idle
import testsupport.waitFor
import java.time.Duration

/** Using a package coupon: what it covers, ticking the coupons to use with it, then reserving. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h1600dp")
class UseCouponTest {

    @Before
    fun setUp() {
        StandIn.server
    }

    /**
     * With a step, each waitFor round also runs tasks posted up to 20 ms ahead, not only those
     * already due.
     */
    private val step = Duration.ofMillis(20)

    /**
     * Walks the views depth first and gathers each TextView's text in layout order; buttons are
     * TextViews and count too.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Builds the coupon passed in through the intent; its date lies far ahead so the coupon stays
     * unexpired.
     */
    private fun couponItem(id: Int, userId: Int, type: Int, name: String, items: String) = CouponItem(id, userId, type, name, null, null,
        "乐康助浴西湖服务中心", type, null, 1, null, 1, null, "2999-12-31", items, null, null, null, null)

    private fun open(couponId: Int, filtered: ArrayList<CouponItem>): UseCouponActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), UseCouponActivity::class.java)
            .putExtra("coupon_id", couponId).putParcelableArrayListExtra("filtered_coupons", filtered)
        return Robolectric.buildActivity(UseCouponActivity::class.java, intent).setup().get()
    }

    @Test
    fun aCouponShowsWhatItCoversAndReservesWithTheTickedCoupons() {
        val user = StandIn.logIn("13950100041")
        // This mirrors the server's 9302 entry, the coupon that can go with 9301 because both list
        // item 101.
        val sub = couponItem(9302, user.puid, 2, "基础助浴券", "101")
        StandIn.server.coupons[user.puid] = mutableListOf(
            mutableMapOf("id" to 9301, "userId" to user.puid, "couponId" to 1, "couponName" to "助浴套餐券", "storeName" to "乐康助浴西湖服务中心",
                "couponType" to 1, "storeId" to 1, "status" to 1, "outTimeStr" to "2999-12-31", "items" to "101,102"),
            mutableMapOf("id" to 9302, "userId" to user.puid, "couponId" to 2, "couponName" to "基础助浴券", "storeName" to "乐康助浴西湖服务中心",
                "couponType" to 2, "storeId" to 1, "status" to 1, "outTimeStr" to "2999-12-31", "items" to "101"),
        )
        // Opens main coupon 9301, with 9302 as the only coupon offered alongside it.
        val a = open(9301, arrayListOf(sub))
        // The title stays empty until the coupon's service has loaded.
        waitFor(step = step) { a.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        assertEquals("基础助浴", a.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(listOf("基础服务", "洗头", "洗澡", "擦干", "更衣", "安全保障", "血压测量", "防滑护理"),
            texts(a.findViewById(R.id.ll_required_service_container)))

        // 去使用: the usable coupons in a sheet; tick one and confirm.
        val button = a.findViewById<MaterialButton>(R.id.btn_reserve_immediately)
        // Opening the sheet turns the reserve button into its confirm button, which the next
        // assertion checks.
        a.findViewById<View>(R.id.tv_go_use).performClick()
        idle()
        assertEquals(a.getString(R.string.sure), button.text.toString())
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.recycler_view)
        // One row, the single coupon passed in.
        waitFor(step = step) { list.childCount == 1 }
        assertEquals("基础助浴券", list.getChildAt(0).findViewById<TextView>(R.id.couponNameText).text.toString())
        list.getChildAt(0).findViewById<View>(R.id.useStatusLayout).performClick()
        // The same button now confirms the ticked coupon; this closes the sheet and brings back
        // the reserve label.
        button.performClick()
        idle()
        assertFalse(sheet.isShowing)
        assertEquals(a.getString(R.string.reserve_immediately), button.text.toString())
        assertTrue(texts(a.findViewById(R.id.rl_single_coupon)).contains("基础助浴券"))

        // 立即预约: the coupon reservation screen with the main and the ticked coupons.
        button.performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(ConfirmOrderActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("from_use_coupon", false))
        // The main coupon id and its store id go along with the ticked ids.
        assertEquals(9301, next.getIntExtra("coupon_id", -1))
        assertEquals(1, next.getIntExtra("storeId", -1))
        assertArrayEquals(intArrayOf(9302), next.getIntArrayExtra("selected_coupon_ids"))
    }

    @Test
    fun aCouponTheUserDoesNotHoldIsRefused() {
        StandIn.logIn("13950100042")
        // No coupons are stored for this user, so 9399 cannot be found.
        open(9399, arrayListOf())
        waitFor(step = step) { ShadowToast.getTextOfLatestToast() == "优惠券不存在" }
    }
}
