/*
 * Drives SplashActivity, MainActivity, ReservationSuccessActivity and AccountSettingActivity under
 * Robolectric with a paused main looper, so each click is followed by idle() or idleFor before the
 * result is read. Every activity is built through build(), which records its controller so that
 * closeScreens can close it after the test. Tests share state through UserSession.mmkv, so a test
 * that changes a key such as the privacy flag or the token sets or removes that key itself, and
 * one of them restores it in a finally block. dialog() from testsupport supplies the open
 * DialogFragment, and the private text extension reads that fragment's TextViews.
 */
package com.tordadex.xmy_client.component.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.auth.UserSession
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.account_setting.AccountSettingActivity
import com.tordadex.xmy_client.component.my.MyFragment
import com.tordadex.xmy_client.component.reservation_success.ReservationSuccessActivity
import com.tordadex.xmy_client.component.shopping_mall.ShoppingMallFragment
import com.tordadex.xmy_client.component.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import testsupport.StandIn
import testsupport.dialog
import testsupport.idle
import java.time.Duration

/** The app start and the shared pieces that every screen uses: consent, tab intents, dialogs, toolbar, log-out. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CoreJobsTest {

    /**
     * Controllers of every activity built through build(), in creation order, including ones a
     * test never sets up.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun startServer() {
        // The value is read and dropped, so the read happens for its getter's sake, before any
        // screen is built.
        StandIn.server
    }

    /** Closes the screens a test opened, so that none of them answers a later test's calls. */
    @After
    fun closeScreens() {
        // Closes newest first, the reverse of opening order, so a screen opened on top of
        // MainActivity closes before MainActivity does.
        opened.reversed().forEach { it.close() }
    }

    /**
     * Returns the controller without running any lifecycle step; callers chain setup() themselves.
     */
    private fun <T : Activity> build(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        (if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)).also { opened += it }

    @Test
    fun disagreeingToThePrivacyPolicyClosesTheApp() {
        // With the flag cleared this counts as a first start, so the splash shows the consent
        // dialog instead of moving on.
        UserSession.mmkv.removeValueForKey("has_agreed_privacy_policy")
        val splash = build(SplashActivity::class.java).setup().get()
        idle()
        val consent = dialog(splash)
        assertEquals(splash.getString(R.string.privacy_title), consent.text(R.id.tv_dialog_title))
        val disagree = consent.requireView().findViewById<TextView>(R.id.tv_dialog_cancel)
        assertEquals(splash.getString(R.string.privacy_disagree), disagree.text.toString())
        disagree.performClick()
        // Two seconds of looper time is longer than the one-second splash delay checked in the
        // next test, so a delayed start would already have fired before the null checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(splash.isFinishing)
        // Both the splash's own queue and the application's queue are checked, because the next
        // test finds MainActivity on the application's queue.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // Disagreeing must not store the flag; the default false covers a missing key.
        assertFalse(UserSession.mmkv.getBoolean("has_agreed_privacy_policy", false))
    }

    @Test
    fun onceAgreedTheSplashOpensMainAfterASecondWithoutAsking() {
        UserSession.mmkv.putBoolean("has_agreed_privacy_policy", true)
        try {
            val splash = build(SplashActivity::class.java).setup().get()
            idle()
            assertNull(splash.supportFragmentManager.findFragmentByTag("CommonDialogFragment"))
            assertFalse(splash.isFinishing)
            // Before this exactly one second of looper time the splash is still open; after it,
            // MainActivity has been started and the splash is finishing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
            assertTrue(splash.isFinishing)
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(MainActivity::class.java.name, started.component!!.className)
        } finally {
            // Removed again so that later tests start without consent on record.
            UserSession.mmkv.removeValueForKey("has_agreed_privacy_policy")
        }
    }

    @Test
    fun backToHomeFromAnotherScreenShowsTheHomeTabOfTheOpenMain() {
        // The selected_tab extra of 2 makes MainActivity open on its third page, which the next
        // assertion checks before the test moves away.
        val mainController = build(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("selected_tab", 2)).setup()
        idle()
        val main = mainController.get()
        assertEquals(2, main.binding.pager.currentItem)

        val success = build(ReservationSuccessActivity::class.java).setup().get()
        idle()
        success.findViewById<View>(R.id.btn_back_to_home).performClick()
        assertTrue(success.isFinishing)
        val intent = shadowOf(success).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Checked by exact equality, so any extra flag fails; CLEAR_TOP together with SINGLE_TOP
        // makes Android hand the intent to the running MainActivity rather than start a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.flags)
        // Robolectric does not deliver the started intent by itself, so the test passes it to the
        // existing controller through pause, newIntent and resume, as the system does for a
        // single-top activity.
        mainController.pause().newIntent(intent).resume()
        idle()
        // The same MainActivity instance goes from page 2 to page 0, so the home tab is selected
        // by its new-intent handling.
        assertEquals(0, main.binding.pager.currentItem)
        assertTrue(main.binding.indicator.getChildAt(0).isSelected)
        assertFalse(main.binding.indicator.getChildAt(2).isSelected)
    }

    @Test
    fun toolbarBackArrowClosesTheScreen() {
        val success = build(ReservationSuccessActivity::class.java).setup().get()
        idle()
        assertEquals(success.getString(R.string.reservation_success), success.findViewById<TextView>(R.id.toolbar_title).text.toString())
        val toolbar = success.toolbar
        // The navigation arrow is the toolbar's only ImageButton child; single() fails if there
        // are none or several.
        val up = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }
        up.performClick()
        assertTrue(success.isFinishing)
    }

    @Test
    fun ignoringTheLoginPromptClosesItAndStaysOnTheTab() {
        // Removing the token gives the logged-out state that makes the pending-receipt row prompt
        // for log-in.
        UserSession.mmkv.removeValueForKey("token")
        val main = build(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("selected_tab", 3)).setup().get()
        idle()
        // Tag f3 is the fourth page, the one selected_tab 3 opened.
        val my = main.supportFragmentManager.findFragmentByTag("f3") as MyFragment
        val pendingReceipt = my.requireView().findViewById<View>(R.id.ll_pending_receipt_goods)
        // Runs twice, so ignoring the prompt must leave the row able to prompt again.
        repeat(2) {
            pendingReceipt.performClick()
            idle()
            val prompt = dialog(main)
            assertEquals(main.getString(R.string.ignore), prompt.text(R.id.tv_dialog_cancel))
            prompt.requireView().findViewById<View>(R.id.tv_dialog_cancel).performClick()
            idle()
            assertNull(main.supportFragmentManager.findFragmentByTag("CommonDialogFragment"))
            // Ignoring starts no activity, so the user stays on tab 3.
            assertNull(shadowOf(main).nextStartedActivity)
            assertEquals(3, main.binding.pager.currentItem)
        }
    }

    @Test
    fun logOutFromAccountSettingsEndsTheSessionAndResetsTheMall() {
        // A logged-in user with a chosen family member, so that the mall shows a name that logging
        // out must clear.
        StandIn.logIn("13907010001")
        UserSession.setSelectedFamilyMember("7")
        UserSession.mmkv.encode("selected_family_member_name", "张三")
        val main = build(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("selected_tab", 2)).setup().get()
        idle()
        val mall = main.supportFragmentManager.findFragmentByTag("f2") as ShoppingMallFragment
        val family = mall.requireView().findViewById<TextView>(R.id.tv_choose_family)
        assertEquals("张三", family.text.toString())

        val settings = build(AccountSettingActivity::class.java).setup().get()
        idle()
        val logOut = settings.findViewById<View>(R.id.btn_log_out)
        assertEquals(View.VISIBLE, logOut.visibility)
        logOut.performClick()
        idle()
        assertTrue(settings.isFinishing)
        assertFalse(UserSession.isLoggedIn())
        // Every listed key must be gone; a missing key decodes to null.
        for (key in listOf("user", "token", "openId", "wx_phone", "selected_family_member", "selected_family_member_name")) {
            assertNull(key, UserSession.mmkv.decodeString(key))
        }
        // The mall fragment of the MainActivity that is still open updates its own views, without
        // being reopened.
        assertEquals("请选择家属", family.text.toString())
        assertEquals("暂无自提点", mall.requireView().findViewById<TextView>(R.id.tv_current_pickup_point).text.toString())
    }

    /**
     * Throws if the dialog has no view yet or no view with that id.
     */
    private fun DialogFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
}
