/*
 * Fills in the bathing-assistant enrolment form and the home-based elderly service application,
 * commits them, and checks both the toast shown and the records held by the StandIn server's
 * service routes. Each form gets a phone number that is rejected before sending. Enrolment is also
 * tried as a duplicate the server refuses, and by a logged-out user who is sent to log in. Because
 * the looper is paused, success is awaited as the activity finishing rather than checked straight
 * after the click.
 */
package com.tordadex.xmy_client.component.bathing_assistant_registration

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tordadex.AppContext
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.home_based_elderly_service.HomeBasedElderlyServiceActivity
import com.tordadex.xmy_client.component.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.ServiceRoutes
import testsupport.StandIn
import testsupport.confirmDialog
import testsupport.idle
import testsupport.waitFor
import java.time.Duration

/** Enrolling as a bathing assistant and applying for home-based elderly service. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ApplicationFormsTest {

    @Before
    fun setUp() {
        // Touches StandIn.server before each test, so its setup runs before any form is built.
        StandIn.server
    }

    private val step = Duration.ofMillis(20)

    /** The text the user reads on the latest toast (these screens show their own toast layout). */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_message)?.text?.toString()

    /**
     * This is a getter, so each use builds the routes view from the current StandIn.server.
     */
    private val routes get() = ServiceRoutes.of(StandIn.server)

    @Test
    fun registerAsBathingAssistantWithTheBirthdayFromThePicker() {
        StandIn.logIn("13950100021")
        val a = Robolectric.buildActivity(BathingAssistantRegistrationActivity::class.java).setup().get()
        a.findViewById<EditText>(R.id.name).setText("王小明")
        a.findViewById<View>(R.id.birthday).performClick()
        idle()
        // Submits the date picker with its starting selection. That date isn't fixed, so only its
        // yyyy-MM-dd shape is checked, and the same value is then compared with the stored record.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick()
        val birthday = a.findViewById<EditText>(R.id.birthday).text.toString()
        assertTrue(birthday, Regex("\\d{4}-\\d{2}-\\d{2}").matches(birthday))
        a.findViewById<EditText>(R.id.phone).setText("13950100021")
        a.findViewById<View>(R.id.commit).performClick()
        waitFor(step = step) { a.isFinishing }
        assertEquals(a.getString(R.string.commit_success), toast())
        val emp = routes.enrollments.single { it["tel"] == "13950100021" }
        assertEquals("王小明", emp["empName"])
        // No gender was chosen on this form, yet sex 1 is stored, so the form's default selection
        // is what gets sent.
        assertEquals(1, emp["sex"])
        assertEquals(birthday, emp["birthday"])
    }

    @Test
    fun registrationChecksThePhoneAndTheServerRefusesASecondEnrolment() {
        StandIn.logIn("13950100022")
        // Builds a fresh registration screen for each attempt, so a finished activity is never
        // reused.
        fun fill(phone: String) = Robolectric.buildActivity(BathingAssistantRegistrationActivity::class.java).setup().get().apply {
            findViewById<EditText>(R.id.name).setText("李华")
            findViewById<EditText>(R.id.birthday).setText("1980-05-01")
            findViewById<EditText>(R.id.phone).setText(phone)
            // Checks rb_sir through its RadioGroup, so the group's own selection changes.
            findViewById<View>(R.id.rb_sir).let { (it.parent as android.widget.RadioGroup).check(R.id.rb_sir) }
        }
        val bad = fill("12960000022")
        bad.findViewById<View>(R.id.commit).performClick()
        idle()
        // The number is refused on the device, so a single idle is enough and no server reply is
        // awaited.
        assertEquals("请输入正确的手机号格式", toast())

        val first = fill("13950100023")
        first.findViewById<View>(R.id.commit).performClick()
        waitFor(step = step) { first.isFinishing }
        val second = fill("13950100023")
        second.findViewById<View>(R.id.commit).performClick()
        // Accepts the message either as a plain toast or inside the custom toast layout.
        waitFor(step = step) { ShadowToast.getTextOfLatestToast() == "该手机号已报名" || toast() == "该手机号已报名" }
        assertFalse(second.isFinishing)
        // Only one enrolment exists for the number, which shows the second commit was refused.
        assertEquals(1, routes.enrollments.count { it["tel"] == "13950100023" })

        // Logged out, committing asks to log in first.
        AppContext.instance.logout()
        val loggedOut = fill("13950100024")
        loggedOut.findViewById<View>(R.id.commit).performClick()
        idle()
        assertNotNull(loggedOut.supportFragmentManager.findFragmentByTag("CommonDialogFragment"))
        // The dialog appears and nothing reaches the server.
        assertTrue(routes.enrollments.none { it["tel"] == "13950100024" })
        // 确定 opens the log-in screen.
        confirmDialog(loggedOut)
        assertEquals(LoginActivity::class.java.name, shadowOf(loggedOut).nextStartedActivity.component!!.className)
    }

    @Test
    fun applyForHomeBasedServiceAndAWrongPhoneIsRefused() {
        // No log-in here: this form is submitted without a session.
        val bad = Robolectric.buildActivity(HomeBasedElderlyServiceActivity::class.java).setup().get()
        bad.findViewById<EditText>(R.id.name).setText("赵老师")
        bad.findViewById<EditText>(R.id.phone).setText("1234")
        bad.findViewById<View>(R.id.commit).performClick()
        // Here the refusal is read as plain toast text, not from the custom layout.
        waitFor(step = step) { ShadowToast.getTextOfLatestToast() == "手机号格式不正确" }
        assertFalse(bad.isFinishing)

        val a = Robolectric.buildActivity(HomeBasedElderlyServiceActivity::class.java).setup().get()
        a.findViewById<EditText>(R.id.name).setText("赵老师")
        a.findViewById<EditText>(R.id.phone).setText("13950100031")
        a.findViewById<View>(R.id.commit).performClick()
        waitFor(step = step) { a.isFinishing }
        assertEquals(a.getString(R.string.commit_success), toast())
        // On success the name is stored as userName, found by its mobile.
        assertEquals("赵老师", routes.applications.single { it["mobile"] == "13950100031" }["userName"])
    }
}
