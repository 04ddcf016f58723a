package com.tordadex.xmy_client.component.account_setting

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.auth.UserSession
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.agreement.WebViewActivity
import com.tordadex.xmy_client.component.login.LoginActivity
import com.tordadex.xmy_client.component.personal_info.PersonalInfoActivity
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
import org.robolectric.annotation.LooperMode
import testsupport.My
import testsupport.StandIn
import testsupport.waitFor

/** Account settings: the profile, the agreements, log out and deregistration. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccountSettingTest {

    @Before
    fun setUp() {
        StandIn.server
        // Logging out before each test as well as after means no session carries over from a test
        // in another class.
        My.logOut()
    }

    @After
    fun tearDown() = My.logOut()

    private fun open(): AccountSettingActivity = Robolectric.buildActivity(AccountSettingActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AccountSettingActivity::class.java)).setup().get()

    @Test
    fun profileAndAgreements() {
        StandIn.logIn("13970000301")
        val settings = open()
        val b = settings.binding
        assertEquals(settings.getString(R.string.account_setting), settings.titleView!!.text.toString())
        // isShown is true only when the button and all its ancestors are visible.
        assertTrue(b.btnLogOut.isShown && b.btnDeregister.isShown)

        b.rlPersonalInfo.performClick()
        assertEquals(PersonalInfoActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        // Each agreement row opens the same WebViewActivity under the same title with tabs shown;
        // the rows differ only in the default tab they name.
        val agreements = listOf(b.rlServiceTerm to "service_terms", b.rlVipProtocol to "vip_agreement",
            b.rlServiceCommitment to "bathing_commitment", b.rlPrivacyPolicy to "privacy_policy",
            b.rlPaymentProtocol to "payment_agreement", b.rlNursingAgreement to "bathing_agreement")
        for ((row, tab) in agreements) {
            row.performClick()
            // nextStartedActivity removes what it returns, so each pass of the loop sees only the
            // intent of its own click.
            val intent = shadowOf(settings).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            assertEquals(tab, intent.getStringExtra("extra_default_tab"))
            assertEquals("用户协议", intent.getStringExtra("extra_title"))
            assertTrue(intent.getBooleanExtra("extra_show_tabs", false))
        }
    }

    @Test
    fun deregisterAfterConfirming() {
        val user = StandIn.logIn("13970000302")
        val settings = open()
        settings.binding.btnDeregister.performClick()
        val dialog = My.dialog(settings)
        assertEquals(settings.getString(R.string.deregister_confirm),
            dialog.requireView().findViewById<TextView>(R.id.tv_dialog_message).text.toString())
        // The server still holds the user before the confirm, which shows that the deletion
        // follows the confirm and not the first click.
        assertEquals(user, StandIn.server.user("13970000302"))
        My.confirm(dialog)
        // Confirming finishes the screen, removes the user on the server and ends the local
        // session; the assertions below check the last two.
        waitFor("the account deregistered") { settings.isFinishing }
        assertNull(StandIn.server.user("13970000302"))
        assertFalse(UserSession.isLoggedIn())
    }

    @Test
    fun loggedOutTheButtonsHideAndPersonalInfoAsksToLogIn() {
        // No log-in here, so setUp has left the session empty.
        val settings = open()
        assertEquals(View.GONE, settings.binding.btnLogOut.visibility)
        assertEquals(View.GONE, settings.binding.btnDeregister.visibility)
        settings.binding.rlPersonalInfo.performClick()
        val dialog = My.dialog(settings)
        assertEquals(settings.getString(R.string.login_prompt),
            dialog.requireView().findViewById<TextView>(R.id.tv_dialog_message).text.toString())
        My.confirm(dialog)
        // Confirming the log-in prompt starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }
}
