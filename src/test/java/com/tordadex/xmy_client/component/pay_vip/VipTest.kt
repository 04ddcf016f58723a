/*
 * Exercises ZalriVelActivity, the binding form TordeTixInfoActivity, VipInfoActivity and
 * VipManageActivity against StandIn.server, with WeChat's payment answer handed in by payAnswer. A
 * purchase goes in this order: bind the elderly person's info, tick the agreement, tap to get a
 * prepay order, let Family.routes mark the server order paid, then deliver the answer through
 * WXPayEntryActivity. PayManager holds app-wide pay state, so tearDown shuts every pay page
 * recorded in opened, resets PayManager and clears is_vip before logging out. The controller of
 * the pay page is lazy, so it is built, and added to opened, the first time a test uses it.
 */
package com.tordadex.xmy_client.component.pay_vip

import android.view.View
import android.widget.TextView
import app.auth.UserSession
import app.repository.DefaultNetworkRepository
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.bind_vip_info.TordeTixInfoActivity
import com.tordadex.xmy_client.component.vip_info.VipInfoActivity
import com.tordadex.xmy_client.component.vip_manage.VipManageActivity
import com.tordadex.xmy_client.wxapi.WXPayEntryActivity
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import pay.PayManager
import testsupport.Family
import testsupport.Family.clickIt
import testsupport.StandIn
import testsupport.idle
import testsupport.waitFor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** VIP: binding the elderly person's info, paying for VIP (WeChat's answer delivered by the test), VIP info and management. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
class VipTest {

    @Before
    fun setUp() {
        // The value is read and dropped; the read happens before any page is built.
        StandIn.server
    }

    @After
    fun tearDown() {
        // Pages left open would go on observing the app-wide pay state in the next test.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        PayManager.reset()
        // Cleared so that a purchase in one test does not leave the next test's user marked as
        // VIP.
        UserSession.mmkv.removeValueForKey("is_vip")
        Family.logOut()
    }

    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * Built on first use and recorded in opened; openPayPage runs setup on it.
     */
    private val controller by lazy { Robolectric.buildActivity(ZalriVelActivity::class.java).also { opened.add(it) } }

    private fun openPayPage(): ZalriVelActivity {
        val page = controller.setup().get()
        // isBoundLive stays null until the view model has asked the server, so a non-null value
        // means the bind check has finished.
        waitFor("the bind state") { page.viewModel.isBoundLive.value != null }
        return page
    }

    /**
     * Binds with a fixed id number and phone; the 138****2222 mask asserted later comes from this
     * phone.
     */
    private fun bind(name: String) = runBlocking {
        DefaultNetworkRepository.api.bindElderlyToVip("330102194501010011", "13811112222", name, null, null, null, null)
    }

    /** The message of the app's custom alert toast. */
    private fun alert() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_message)?.text?.toString()

    @Test
    fun bindTheElderlyPersonsInfoFirst() {
        val user = StandIn.logIn("13996000011")
        val page = openPayPage()
        // false, not null: the server answered, and the user is not bound.
        assertEquals(false, page.viewModel.isBoundLive.value)
        page.binding.cbAgreement.isChecked = true
        page.binding.llZalriVel.clickIt()
        // Not bound yet: the member check, whose 验证 opens the binding form.
        val dialog = page.supportFragmentManager.findFragmentByTag("MemberVerificationDialog") as VerificationDialogFragment
        dialog.requireView().findViewById<View>(R.id.btn_verify).clickIt()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(TordeTixInfoActivity::class.java.name, next.component!!.className)

        val form = Robolectric.buildActivity(TordeTixInfoActivity::class.java, next).setup().get()
        assertEquals("绑定会员信息", form.titleView!!.text.toString())
        form.binding.etMasterIdCardNo.setText("330102194501010011")
        form.binding.etMasterPhone.setText("13811112222")
        // The first tap has no master name, so the form stays open and shows the alert instead of
        // saving.
        form.binding.complete.clickIt()
        // This alert uses the custom toast view, which is why alert() is used here rather than
        // Family.toast().
        assertEquals("请填写姓名", alert())
        form.binding.etMasterName.setText("周爷爷")
        form.binding.etSubName.setText("周奶奶")
        form.binding.etSubIdCardNo.setText("330102194602020022")
        form.binding.etSubPhone.setText("13811113333")
        form.binding.complete.clickIt()
        waitFor("the form to close") { form.isFinishing }
        assertEquals("绑定会员信息成功", Family.toast())

        // The pay page asks again when it comes back.
        controller.pause().resume()
        waitFor("the bound state") { page.viewModel.isBoundLive.value == true }
        val answer = runBlocking { DefaultNetworkRepository.getBindInfo() }
        assertTrue(answer.isSucceed)
        val info = answer.data!!
        assertEquals("周爷爷", info.master!!.userName)
        // The phone comes back with its middle four digits masked.
        assertEquals("138****2222", info.master!!.mobile)
        assertEquals("周奶奶", info.sub!!.userName)
        // Binding alone gives no end time and creates no VIP order.
        assertNull(info.master!!.endTime)
        assertTrue(Family.routes.vipOrdersOf(user.puid).isEmpty())
    }

    @Test
    fun payForVipThenSeeTheVipInfo() {
        val user = StandIn.logIn("13996000012")
        bind("吴爷爷")
        val page = openPayPage()
        page.binding.llZalriVel.clickIt()
        // Without the agreement ticked, the tap stops at this toast, and no prepay order is
        // requested.
        assertEquals("请先阅读并同意《会员协议》", Family.toast())

        page.binding.cbAgreement.isChecked = true
        page.binding.llZalriVel.clickIt()
        // The server made an unpaid VIP order; there is no WeChat app here to pay it.
        waitFor("the prepay") { Family.toast() == "请先安装微信" }
        val order = Family.routes.vipOrdersOf(user.puid).single()
        assertFalse(order.paid)
        // The order exists, but it is unpaid, so the server still reports no membership.
        assertEquals("未开通会员", runBlocking { DefaultNetworkRepository.getVipStatus() }.message)

        // WeChat pays: its notice reaches the server, and its answer reaches the app through WXPayEntryActivity.
        assertTrue(Family.routes.markPaid(order.orderNo))
        payAnswer(page, BaseResp.ErrCode.ERR_OK)
        assertEquals("会员开通成功", Family.toast())
        // After the success answer, the pay page closes itself and the user is stored as VIP.
        assertTrue(page.isFinishing)
        assertTrue(UserSession.mmkv.decodeBool("is_vip"))

        val info = Robolectric.buildActivity(VipInfoActivity::class.java).setup().get()
        // The expected end date is one year from the current date and time.
        val end = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }.time
        waitFor("the VIP info") { info.binding.tvVipName.text.isNotEmpty() && info.binding.tvEndTime.text.isNotEmpty() }
        assertEquals("会员到期时间：" + SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(end), info.binding.tvEndTime.text.toString())
        assertEquals("累计已省￥0元·专享0次助浴服务", info.binding.tvSaveMoney.text.toString())
        assertEquals("吴爷爷", info.binding.tvVipName.text.toString())
        assertEquals(1, info.binding.rvBindOlderInfo.adapter!!.itemCount)
        info.binding.ivBack.clickIt()
        assertTrue(info.isFinishing)

        // Opening the pay page again as a member sends the user away.
        val again = Robolectric.buildActivity(ZalriVelActivity::class.java).also { opened.add(it) }.setup().get()
        // As a member, the page finishes on its own after its check.
        waitFor("the member check") { again.isFinishing }
        assertEquals("您已是会员", Family.toast())
    }

    @Test
    fun aCancelledOrFailedPaymentLeavesTheUserUnpaid() {
        val user = StandIn.logIn("13996000013")
        bind("郑爷爷")
        val page = openPayPage()
        page.binding.cbAgreement.isChecked = true
        page.binding.llZalriVel.clickIt()
        waitFor("the prepay") { Family.routes.vipOrdersOf(user.puid).isNotEmpty() }

        payAnswer(page, BaseResp.ErrCode.ERR_USER_CANCEL)
        assertEquals("支付已取消", Family.toast())
        // With a failure code, the answer's errStr is added after the failure text in the toast.
        payAnswer(page, BaseResp.ErrCode.ERR_COMM, "签名错误")
        assertEquals("支付失败：签名错误", Family.toast())
        assertFalse(page.isFinishing)
        // Neither answer made the user a member, locally or on the server; decodeBool gives false
        // when the key is missing.
        assertFalse(UserSession.mmkv.decodeBool("is_vip"))
        assertFalse(runBlocking { DefaultNetworkRepository.getVipStatus() }.success)
    }

    @Test
    fun vipManagementShowsTheStateAndTheBoundPeople() {
        val user = StandIn.logIn("13996000014")
        // A var because the screen is built anew after the purchase; this first instance shows
        // only the not-member panel.
        var manage = Robolectric.buildActivity(VipManageActivity::class.java).setup().get()
        waitFor("the not-member panel") { manage.binding.llNoVip.visibility == View.VISIBLE }
        assertEquals(View.GONE, manage.binding.llVip.visibility)
        assertEquals("会员管理", manage.titleView!!.text.toString())

        bind("冯爷爷")
        // Pays directly through the api and marks the order paid, without the pay page.
        runBlocking { DefaultNetworkRepository.api.wxPrepay(1, user.openId, 1) }
        Family.routes.markPaid(Family.routes.vipOrdersOf(user.puid).single().prepayId)
        manage = Robolectric.buildActivity(VipManageActivity::class.java).setup().get()
        // Waits until both the member panel and its single row are shown.
        waitFor("the member panel and its row") { manage.binding.llVip.visibility == View.VISIBLE && manage.binding.rvBindOlderInfo.childCount == 1 }
        assertEquals(View.GONE, manage.binding.llNoVip.visibility)
        val row = manage.binding.rvBindOlderInfo.getChildAt(0)
        assertEquals("冯爷爷", row.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("138****2222", row.findViewById<TextView>(R.id.tv_phone).text.toString())
        // The end date is one year from today, shown as yyyy-MM-dd.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().apply { add(Calendar.YEAR, 1) }.time),
            row.findViewById<TextView>(R.id.tv_end_time).text.toString())
    }

    @Test
    fun prepayNeedsTheBindingAndTheUsersOwnOpenId() {
        val user = StandIn.logIn("13996000015")
        val unbound = runBlocking { DefaultNetworkRepository.api.wxPrepay(1, user.openId, 1) }
        // Before binding, prepay is refused with this message.
        assertEquals("请先绑定会员信息", unbound.message)
        bind("陈爷爷")
        // Even for a bound user, an openId other than the user's own is refused.
        val other = runBlocking { DefaultNetworkRepository.api.wxPrepay(1, "oid0", 1) }
        assertFalse(other.success)
        val ok = runBlocking { DefaultNetworkRepository.api.wxPrepay(1, user.openId, 1) }.data!!
        // Every field the WeChat pay call needs must be non-empty.
        assertTrue(listOf(ok.appid, ok.mchid, ok.prepayId, ok.noncstr, ok.timeStamp, ok.sign).none { it.isEmpty() })
        // A payment notice counts once.
        assertTrue(Family.routes.markPaid(ok.prepayId))
        // A second notice for the same prepay id returns false and does not extend the membership
        // again.
        assertFalse(Family.routes.markPaid(ok.prepayId))
        val status = runBlocking { DefaultNetworkRepository.getVipStatus() }
        assertTrue(status.success)
        // take(10) keeps only the yyyy-MM-dd part of the server's end time.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().apply { add(Calendar.YEAR, 1) }.time), status.data!!.endTime.take(10))
    }

    /** What WeChat does after the pay sheet: the app's pay order is pending, then WXPayEntryActivity gets the answer. */
    private fun payAnswer(page: ZalriVelActivity, code: Int, error: String? = null) {
        // startPay comes first, so that PayManager holds a pending order for page before
        // WXPayEntryActivity is built; the order's own values are not asserted.
        PayManager.startPay(page, PayManager.PayOrder("", 4, null))
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        // onResp is called directly with the given code and error text, as WeChat would call it.
        entry.onResp(PayResp().apply { errCode = code; errStr = error })
        // Lets the answer travel to the page and its toast appear before the caller reads them.
        idle()
        // The entry activity always closes after handing on the answer, whatever the code.
        assertTrue(entry.isFinishing)
    }
}
