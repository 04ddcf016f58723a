package com.tordadex.xmy_client.component.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.auth.UserSession
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tordadex.AppContext
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.agreement.WebViewActivity
import com.tordadex.xmy_client.component.personal_info.PersonalInfoActivity
import com.tordadex.xmy_client.wxapi.WXEntryActivity
import com.tordadex.xmy_client.wxapi.WXPayEntryActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import pay.PayManager
import pay.PayStatus
import standin.HomeRoutes
import testsupport.StandIn
import testsupport.idle
import testsupport.waitFor
import java.time.Duration

/** Log-in (entry, agreements, phone code, WeChat), the WeChat share and pay results, and log-out. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginTest {

    @Before
    fun startServer() {
        StandIn.server
        // Without this flag, the first tap on the box opens the agreements instead of ticking it;
        // the first test depends on that.
        UserSession.mmkv.removeValueForKey("agreement_browsed_for_login")
    }

    @After
    fun logOut() {
        // Ends the session a log-in test created, so the next test starts logged out.
        AppContext.instance.logout()
        UserSession.mmkv.removeValueForKey("agreement_browsed_for_login")
    }

    @Test
    fun theLogInButtonsWaitForTheAgreementsReadInOrderForFiveSecondsEach() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Neither log-in route goes on before the box is ticked.
        login.binding.btnPhoneLogin.performClick()
        assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast())
        login.binding.btnWxLogin.performClick()
        assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast())

        // The box first opens the agreements, to be read one after the other.
        login.binding.checkbox.performClick()
        // The box starts WebViewActivity for a result; its intent is kept here to build that
        // screen and to answer the request later.
        val request = shadowOf(login).nextStartedActivityForResult.intent
        // Empties the queue so the later nextStartedActivity calls see only what the log-in
        // buttons start, and the final assertNull sees nothing.
        shadowOf(login).clearNextStartedActivities()
        val web = Robolectric.buildActivity(WebViewActivity::class.java, request).setup().get()
        idle()
        assertEquals(5, web.binding.tabLayout.tabCount)
        // For each of the five pages: the button starts disabled, a click does not move on, and
        // Back is refused with a toast.
        for (page in 1..5) {
            assertEquals("正在阅读第${page}个协议，共5个协议", web.binding.tvProgress.text.toString())
            assertFalse(web.binding.btnConfirm.isEnabled)
            web.binding.btnConfirm.performClick()
            // currentItem counts from zero, so page 1 is item 0 and page 5 is item 4.
            assertEquals(page - 1, web.binding.viewPager.currentItem)
            web.onBackPressed()
            assertEquals("请按顺序完成所有协议的阅读", ShadowToast.getTextOfLatestToast())
            assertFalse(web.isFinishing)
            // Moving the start time back stands in for five seconds of waiting; the one-second
            // idle then lets the screen re-check and enable the button.
            web.startTimeMillis -= 5000   // five seconds of reading
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(web.binding.btnConfirm.isEnabled)
            // Only the last page reads 同意所有协议, since confirming it ends the reading.
            assertEquals(if (page == 5) "同意所有协议" else "确认并继续", web.binding.btnConfirm.text.toString())
            web.binding.btnConfirm.performClick()
            idle()
        }
        assertTrue(web.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)

        // Delivers the agreement screen's OK result by hand, as Robolectric does not return it on
        // its own.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, null)
        idle()
        assertTrue(login.agreed)
        assertTrue(UserSession.mmkv.decodeBool("agreement_browsed_for_login"))
        // The ticked state is shown by the selected icon; the unticked one is checked further
        // down.
        assertEquals(R.drawable.picture_icon_sel_small, shadowOf(login.binding.checkbox.drawable).createdFromResId)
        login.binding.btnPhoneLogin.performClick()
        assertEquals(PhoneLoginActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        login.binding.btnWxLogin.performClick()
        assertEquals(WxAuthorizationActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)

        // Once read, the box only ticks and unticks.
        login.binding.checkbox.performClick()
        // With the flag now stored, the same click only unticks the box and opens nothing.
        assertFalse(login.agreed)
        assertEquals(R.drawable.picture_icon_normal_small, shadowOf(login.binding.checkbox.drawable).createdFromResId)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // real text measures, for the tab titles' lines
    fun anAgreementLinkOpensTheAgreementsOnItsTab() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val text = login.binding.tvAgreement.text as Spanned
        // Spans are sorted by where they start, so index 1 is the second link in the text.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString())
        links[1].onClick(login.binding.tvAgreement)
        val intent = shadowOf(login).nextStartedActivity
        // The link opens the screen on privacy_policy, which is position 1 in the tab list checked
        // below.
        assertEquals("privacy_policy", intent.getStringExtra("extra_default_tab"))

        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        idle()
        val tabs = web.binding.tabLayout
        assertEquals(listOf("服务条款", "隐私政策", "支付协议", "助浴护理服务协议书", "助浴护理服务承诺书", "会员协议"),
            (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() })
        // Each title on one line: the tab row scrolls rather than squeezing six tabs into the width.
        assertEquals(List(6) { 1 }, (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).lineCount })
        assertEquals(1, tabs.selectedTabPosition)
        assertEquals(1, web.binding.viewPager.currentItem)
        // Opened from a link, the screen is for browsing only, so there is no confirm button.
        assertEquals(View.GONE, web.binding.btnConfirm.visibility)
        // FragmentStateAdapter tags each page's fragment with "f" followed by its item id, here 1.
        val page = web.supportFragmentManager.findFragmentByTag("f1")!!.requireView() as WebView
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("隐私政策"))

        // Browsing: any tab may be picked, and Back leaves at once.
        tabs.getTabAt(3)!!.view.performClick()
        idle()
        assertEquals(3, web.binding.viewPager.currentItem)
        web.onBackPressed()
        assertTrue(web.isFinishing)
    }

    @Test
    fun phoneLogInSendsACodeWithACountdownAndLogsInWithIt() {
        val phone = "13941200001"
        val entry = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val activity = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        val b = activity.binding
        // Ten digits, one short: rejected locally, so the server issues no code.
        b.etPhoneNumber.setText("1394120000")
        b.tvGetCode.performClick()
        idle()
        assertEquals(activity.getString(R.string.error_phone_number), ShadowToast.getTextOfLatestToast())
        assertNull(StandIn.server.issuedCode(phone))

        b.etPhoneNumber.setText(phone)
        b.tvGetCode.performClick()
        // The code is sent asynchronously, so the test waits until the server has issued one.
        waitFor { StandIn.server.issuedCode(phone) != null }
        assertTrue(b.tvGetCode.text.startsWith("重新发送"))
        assertFalse(b.tvGetCode.isClickable)
        // Idles past the end of the countdown, after which the button reads its first label again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("获取短信验证码", b.tvGetCode.text.toString())
        assertTrue(b.tvGetCode.isClickable)

        val code = StandIn.server.issuedCode(phone)!!
        b.btnLogin.performClick()
        idle()
        assertEquals(activity.getString(R.string.blank_code), ShadowToast.getTextOfLatestToast())
        // Picks a code certain to differ from the issued one: 000001 if the issued code is 000000,
        // otherwise 000000.
        b.etCode.setText(if (code == "000000") "000001" else "000000")
        b.btnLogin.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(UserSession.isLoggedIn())

        // A wrong code does not use up the one sent.
        b.etCode.setText(code)
        b.btnLogin.performClick()
        // A successful log-in finishes both the phone screen and the entry screen behind it.
        waitFor { activity.isFinishing && entry.isFinishing }
        val user = StandIn.server.user(phone)!!
        assertTrue(activity.isFinishing && entry.isFinishing)
        // The session holds the server's token, puid and openId for this phone number.
        assertEquals(user.token, UserSession.getToken())
        assertEquals(user.puid.toString(), UserSession.getMmapId())
        assertEquals(user.openId, UserSession.getOpenId())
    }

    @Test
    fun weChatLogInExchangesTheCodeWeChatGivesForASession() {
        val authorize = Robolectric.buildActivity(WxAuthorizationActivity::class.java).setup().get()
        authorize.binding.btnLogin.performClick()
        // Robolectric has no WeChat installed, so authorization stops at this toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())

        // What WeChat hands back once the user authorizes; it logs in once.
        val code = HomeRoutes.of(StandIn.server).weixinCode(HomeRoutes.WxAccount("13941300001", "微信老王"))
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // The state value wechat_login marks this response as a log-in.
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code; state = "wechat_login" })
        waitFor { entry.isFinishing }
        val user = StandIn.server.user("13941300001")!!
        assertEquals(user.token, UserSession.getToken())
        assertEquals(user.openId, UserSession.getOpenId())
        assertEquals("微信老王", UserSession.mmkv.decodeString("wx_nickname"))
        assertEquals("登录成功", entry.findViewById<TextView>(R.id.tv_status).text.toString())
        idle()
        // The authorization screen finishes too, once the pending main-looper work has run.
        assertTrue(authorize.isFinishing)
        // The profile (as the 我的 tab shows it) starts with the WeChat nickname.
        val info = Robolectric.buildActivity(PersonalInfoActivity::class.java).setup().get()
        waitFor("the profile") { info.binding.tvName.text.toString() == "微信老王" }

        val again = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // The same code a second time is refused, so a code gives only one session.
        again.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code })
        waitFor { again.isFinishing }
        assertEquals("登录失败：微信授权码无效", ShadowToast.getTextOfLatestToast())

        val cancelled = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // A cancel finishes the screen at once, with no server call to wait for.
        cancelled.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertEquals("用户取消授权", ShadowToast.getTextOfLatestToast())
        assertTrue(cancelled.isFinishing)
    }

    @Test
    fun weChatShareAndPayResultsReachTheApp() {
        val shared = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        shared.onResp(SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
        // The share screen finishes on a delay, so the looper is run on for a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(shared.isFinishing)

        val order = PayManager.PayOrder("SO941001", 2, 99.0)
        // A pending event with its order is set first; the pay result updates its status and keeps
        // the order, as the next checks show.
        PayManager.payEvent.value = PayManager.PayEvent(PayStatus.PENDING.code, order)
        val paid = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        paid.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        assertEquals(PayStatus.SUCCESS, PayManager.payEvent.value!!.status)
        assertEquals("SO941001", PayManager.payEvent.value!!.order!!.orderNo)
        assertTrue(paid.isFinishing)

        val failed = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        // The failure text from errStr is carried into the event's message.
        failed.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_COMM; errStr = "签名错误" })
        assertEquals(PayStatus.FAILED, PayManager.payEvent.value!!.status)
        assertEquals("签名错误", PayManager.payEvent.value!!.message)
        // Clears payEvent so this test's result does not reach other tests.
        PayManager.reset()
    }
}
