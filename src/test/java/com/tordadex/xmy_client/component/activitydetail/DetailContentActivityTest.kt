package com.tordadex.xmy_client.component.activitydetail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.auth.UserSession
import com.tordadex.AppContext
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.family_member_info.FamilyMemberInfoActivity
import com.tordadex.xmy_client.component.login.LoginActivity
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
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import standin.HomeRoutes
import testsupport.StandIn
import testsupport.idle
import testsupport.waitFor

/** An activity's detail screen: what it shows, sharing it, and signing a family member up, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DetailContentActivityTest {

    @Before
    fun startServer() {
        StandIn.server
    }

    @After
    fun logOut() {
        // Answers still on their way are let in before the next test starts.
        repeat(30) { idle(); Thread.sleep(10) }
        // Logs out through the app after every test, so a test that expects a logged-out user
        // really starts that way.
        AppContext.instance.logout()
    }

    @Test
    fun theDetailShowsTheActivityAndAnUnknownOneShowsTheServersMessage() {
        val detail = open(101)
        with(detail.binding) {
            assertEquals("重阳敬老茶话会", tvTitle.text.toString())
            assertEquals("重阳敬老茶话会，欢迎报名参加。", tvDesc.text.toString())
            assertEquals("集体", tvType.text.toString())
            assertEquals("公益", tvIsCharge.text.toString())
            assertEquals("2030/10/25 09:00-2030/10/25 11:30", tvTime.text.toString())
            assertEquals("社区活动中心", tvArea.text.toString())
        }
        assertEquals(detail.getString(R.string.activity_notice), detail.findViewById<TextView>(R.id.toolbar_title).text)
        // Activity 102 is paid, while 101 shows as 公益.
        assertEquals("付费", open(102).binding.tvIsCharge.text.toString())

        val unknown = open(999)
        waitFor { ShadowToast.getTextOfLatestToast() == "活动不存在" }
        assertEquals("活动不存在", ShadowToast.getTextOfLatestToast())
        // An unknown id leaves currentDetail null after the toast.
        assertNull(unknown.currentDetail)
    }

    @Test
    fun sharingNeedsWeChat() {
        val detail = open(101)
        detail.binding.btnShare.performClick()
        // The share button needs WeChat, which is not installed under Robolectric, so it only
        // shows a toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signingUpAsksALoggedOutUserToLogIn() {
        val detail = open(101)
        detail.binding.btnRegistration.performClick()
        // The click posts the dialog; idle runs the paused looper so the fragment is added before
        // it is looked up by its tag.
        idle()
        val prompt = detail.supportFragmentManager.findFragmentByTag("CommonDialogFragment") as DialogFragment
        assertEquals(detail.getString(R.string.login_prompt), prompt.requireView().findViewById<TextView>(R.id.tv_dialog_message).text)
        prompt.requireView().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPickedFamilyMemberIsSignedUpAndLeavesTheListOfThoseNotSignedUp() {
        val user = StandIn.logIn("13941100001")
        // The second member has a null address, and its address line shows the area alone.
        StandIn.server.familyMembers[user.puid] = java.util.Collections.synchronizedList(mutableListOf(
            member(941101, "李桂兰", "李强", "13941100001", "朝阳区", "幸福里3号"),
            member(941102, "张德明", "张伟", "13941100002", "海淀区", null)))
        val detail = open(102)

        // The sheet lists both members; closing it, or confirming with none picked, signs no one up.
        var sheet = openSheet(detail, 2)
        val second = row(sheet, 1)
        assertEquals("张德明", second.findViewById<TextView>(R.id.tv_older_name).text.toString())
        assertEquals("联系人：张伟", second.findViewById<TextView>(R.id.tv_contact_name).text.toString())
        assertEquals("海淀区", second.findViewById<TextView>(R.id.tv_older_address).text.toString())
        sheet.requireView().findViewById<View>(R.id.iv_close).performClick()
        idle()
        // Closing the sheet clears the screen's dialog reference.
        assertNull(detail.dialog)
        sheet = openSheet(detail, 2)
        sheet.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        idle()
        // Confirming with no member picked shows a toast and sends nothing.
        assertEquals("请选择一位家庭成员进行报名", ShadowToast.getTextOfLatestToast())

        sheet = openSheet(detail, 2)
        row(sheet, 1).performClick()
        // Clicking a row ticks its checkbox, and that member is the one sent on confirm.
        assertTrue(row(sheet, 1).findViewById<android.widget.CheckBox>(R.id.checkbox).isChecked)
        sheet.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        // Waits first for the server to record the sign-up, then for the success dialog that
        // follows the answer.
        waitFor { HomeRoutes.of(StandIn.server).signedUp(102).isNotEmpty() }
        waitFor { doneDialog(detail) != null }
        // Only the picked member, 941102, is signed up.
        assertEquals(setOf(941102), HomeRoutes.of(StandIn.server).signedUp(102))
        assertEquals("报名成功", doneDialog(detail)!!.requireView().findViewById<TextView>(R.id.tv_dialog_title).text.toString())
        doneDialog(detail)!!.requireView().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        idle()

        // Signed up once: only the other member is offered now.
        sheet = openSheet(detail, 1)
        // The member left is 李桂兰, now in row 0.
        assertEquals("李桂兰", row(sheet, 0).findViewById<TextView>(R.id.tv_older_name).text.toString())
    }

    @Test
    fun withNoFamilyMemberTheUserIsOfferedToAddOne() {
        StandIn.logIn("13941100003")
        val detail = open(101)
        detail.binding.btnRegistration.performClick()
        // With no family members, the sign-up press raises the common dialog offering to add one
        // instead of the sheet.
        waitFor { doneDialog(detail) != null }
        val offer = doneDialog(detail)!!.requireView()
        assertEquals(detail.getString(R.string.no_relative_older), offer.findViewById<TextView>(R.id.tv_dialog_title).text.toString())
        assertEquals(detail.getString(R.string.whether_relative_older), offer.findViewById<TextView>(R.id.tv_dialog_message).text.toString())
        offer.findViewById<View>(R.id.tv_dialog_confirm).performClick()
        assertEquals(FamilyMemberInfoActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun anEndedActivityRefusesTheSignUpAndAnInvalidTokenLogsOut() {
        val user = StandIn.logIn("13941100004")
        StandIn.server.familyMembers[user.puid] = java.util.Collections.synchronizedList(mutableListOf(
            member(941104, "赵淑珍", "赵军", "13941100004", "西城区", "二条5号")))
        // Activity 103 has ended, so the server refuses the sign-up and records nothing.
        val detail = open(103)
        val sheet = openSheet(detail, 1)
        row(sheet, 0).performClick()
        sheet.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "活动已结束" }
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast())
        assertTrue(HomeRoutes.of(StandIn.server).signedUp(103).isEmpty())

        // The server no longer knows the session (and cannot renew it) when the sign-up goes out: the app logs out.
        val ongoing = open(101)
        val next = openSheet(ongoing, 1)
        // Clearing both tokens on the server's copy of the user makes the next call unauthorised
        // and the refresh fail too.
        user.token = null
        user.refreshToken = null
        row(next, 0).performClick()
        next.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { !UserSession.isLoggedIn() && ShadowToast.getTextOfLatestToast() == ongoing.getString(R.string.error_not_auth) }
        assertFalse(UserSession.isLoggedIn())
        assertEquals(ongoing.getString(R.string.error_not_auth), ShadowToast.getTextOfLatestToast())
        // The refused call leaves no sign-up for 101.
        assertTrue(HomeRoutes.of(StandIn.server).signedUp(101).isEmpty())
    }

    private fun open(activityId: Int): DetailContentActivity {
        val intent = Intent(AppContext.instance, DetailContentActivity::class.java).putExtra("activityId", activityId)
        val detail = Robolectric.buildActivity(DetailContentActivity::class.java, intent).setup().get()
        // The wait ends on either outcome, so open also serves ids the server does not know.
        waitFor { detail.currentDetail != null || ShadowToast.getTextOfLatestToast() == "活动不存在" }
        return detail
    }

    private fun openSheet(detail: DetailContentActivity, members: Int): RegistrationDialog {
        detail.binding.btnRegistration.performClick()
        // Members arrive from the server after the sheet opens; waiting on the count also checks
        // how many members are offered.
        waitFor { (detail.dialog as? RegistrationDialog)?.adapter?.itemCount == members }
        return detail.dialog as RegistrationDialog
    }

    private fun row(sheet: RegistrationDialog, position: Int): View {
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rl_registers)
        // Measures the list 720 px wide with unbounded height and lays it out, so every row gets a
        // view holder; without this, findViewHolderForAdapterPosition can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun doneDialog(detail: DetailContentActivity) =
        (detail.supportFragmentManager.findFragmentByTag("CommonDialogFragment") as? DialogFragment)?.takeIf { it.dialog?.isShowing == true }

    /**
     * Builds a family member as the server stores it, a map of its fields in which the address may
     * be null.
     */
    private fun member(id: Int, name: String, contact: String, phone: String, area: String, address: String?) =
        mutableMapOf<String, Any?>("id" to id, "olderName" to name, "concatName" to contact, "concatMoblie" to phone,
            "area" to area, "address" to address, "beans" to 0)
}
