/*
 * Opens MainActivity under Robolectric and checks its home page: activity cards, banner slides,
 * shortcut buttons and the login or binding prompts they show, plus MoreActivity's list. openMain
 * waits until the three activities from StandIn.server have reached the home list, so each test
 * starts from loaded data. Tests tap views directly and then read the intent the shadow recorded,
 * or the dialog that testsupport's dialog helper finds. Login state set through StandIn.logIn and
 * UserSession carries across tests, so logOut drains late answers and then logs out after each
 * one.
 */
package com.tordadex.xmy_client.component.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.UserSession
import com.tordadex.AppContext
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.MemberHealthRecords.MemberHealthRecordsActivity
import com.tordadex.xmy_client.component.activitydetail.DetailContentActivity
import com.tordadex.xmy_client.component.bathing_assistant_registration.BathingAssistantRegistrationActivity
import com.tordadex.xmy_client.component.bind_family.WelteLinActivity
import com.tordadex.xmy_client.component.home_based_elderly_service.HomeBasedElderlyServiceActivity
import com.tordadex.xmy_client.component.login.LoginActivity
import com.tordadex.xmy_client.component.main.MainActivity
import com.tordadex.xmy_client.component.more.MoreActivity
import com.tordadex.xmy_client.component.service.ServiceFragment
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.StandIn
import testsupport.dialog
import testsupport.idle
import testsupport.waitFor

/** The home tab (MainActivity's first page) and the "more activities" list, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class HomeTabTest {

    @Before
    fun startServer() {
        // Reads StandIn.server so it exists before MainActivity sends its first request.
        StandIn.server
    }

    @After
    fun logOut() {
        // Answers still on their way are let in before the next test starts.
        repeat(30) { idle(); Thread.sleep(10) }
        // Runs after the drain, so the next test starts logged out; the login-prompt test relies
        // on that.
        AppContext.instance.logout()
    }

    @Test
    fun theListShowsTheActivityHallAndACardOpensItsDetail() {
        val main = openMain()
        val list = home(main).requireView().findViewById<RecyclerView>(R.id.rv_activities)
        // Waits on the adapter count, not on the cards, because card views exist only after card()
        // lays the list out.
        waitFor { list.adapter!!.itemCount == 3 }
        val first = card(list, 0)
        assertEquals("重阳敬老茶话会", first.text(R.id.tv_title))
        // Start and end dates are joined with a dash even when both are the same day.
        assertEquals("活动时间：2030.10.25-2030.10.25", first.text(R.id.tv_activity_time))
        assertEquals("集体活动", first.text(R.id.tv_activity_type))
        assertEquals("茶话会", first.text(R.id.tv_activity_name))
        assertEquals("文娱", first.text(R.id.tv_support_service_level))
        assertEquals("进行中", first.text(R.id.tv_status))
        // The door-to-door activity has no type name: its tag is hidden; the online one has ended.
        assertEquals("入户活动", card(list, 1).text(R.id.tv_activity_type))
        // GONE rather than INVISIBLE, so the hidden tag takes no space in the card.
        assertEquals(View.GONE, card(list, 1).findViewById<View>(R.id.tv_support_service_level).visibility)
        assertEquals("线上活动", card(list, 2).text(R.id.tv_activity_type))
        assertEquals("已结束", card(list, 2).text(R.id.tv_status))

        // The intent carries the clicked activity's id: position 1 gives 102 here, and position 2
        // gives 103 in the MoreActivity test.
        card(list, 1).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DetailContentActivity::class.java.name, intent.component!!.className)
        assertEquals(102, intent.getIntExtra("activityId", -1))
    }

    @Test
    fun bannerSlidesOpenTheirServices() {
        val main = openMain()
        val banner = home(main).requireView().findViewById<com.youth.banner.Banner<*, *>>(R.id.banner)
        val pager = banner.viewPager2
        // The banner's ViewPager2 keeps its pages in an inner RecyclerView at child 0, where view
        // holders are looked up by adapter position.
        val slides = pager.getChildAt(0) as RecyclerView
        // The current slide may not be bound yet right after openMain, hence the wait before
        // clicking it.
        waitFor { slides.findViewHolderForAdapterPosition(pager.currentItem) != null }
        slides.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
        assertEquals(HomeBasedElderlyServiceActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Moves one slide on from currentItem without smooth scrolling, so the test does not
        // depend on which index the banner starts at.
        pager.setCurrentItem(pager.currentItem + 1, false)
        waitFor { slides.findViewHolderForAdapterPosition(pager.currentItem) != null }
        slides.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
        assertEquals(BathingAssistantRegistrationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun inStoreAndDoorToDoorButtonsOpenTheServiceTabOnTheirSide() {
        val main = openMain()
        home(main).requireView().findViewById<View>(R.id.iv_in_store_service).performClick()
        // settle() gives the pager and the service tab a second to switch; tv_store's text colour
        // then tells which side is active.
        settle()
        assertEquals(1, main.binding.pager.currentItem)
        assertTrue(serviceTabIsInStore(main))

        // Tapping indicator child 0 returns to the home page, so its buttons are on screen again.
        main.binding.indicator.getChildAt(0).performClick()
        settle()
        home(main).requireView().findViewById<View>(R.id.iv_go_home_service).performClick()
        settle()
        assertEquals(1, main.binding.pager.currentItem)
        assertTrue(!serviceTabIsInStore(main))

        main.binding.indicator.getChildAt(0).performClick()
        settle()
        // Repeated after the door-to-door tap to show that the in-store button switches the side
        // back, not only on the first visit.
        home(main).requireView().findViewById<View>(R.id.iv_in_store_service).performClick()
        settle()
        assertTrue(serviceTabIsInStore(main))
    }

    @Test
    fun myFamilyAndMoreAskALoggedOutUserToLogInAndOpenForALoggedInOne() {
        val main = openMain()
        val view = home(main).requireView()
        for (button in listOf(R.id.iv_my_family, R.id.more_activity, R.id.iv_housekeeper)) {
            view.findViewById<View>(button).performClick()
            // idle() lets the prompt fragment attach before dialog(main) looks it up; each of the
            // three buttons prompts while logged out.
            idle()
            val prompt = dialog(main)
            assertEquals(main.getString(R.string.login_prompt), prompt.requireView().findViewById<TextView>(R.id.tv_dialog_message).text)
            prompt.requireView().findViewById<View>(R.id.tv_dialog_confirm).performClick()
            idle()
            assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }

        // Once logged in, the same views open their screens directly, with no prompt and no idle
        // needed.
        StandIn.logIn("13941000001")
        view.findViewById<View>(R.id.iv_my_family).performClick()
        assertEquals(WelteLinActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        view.findViewById<View>(R.id.more_activity).performClick()
        assertEquals(MoreActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun housekeeperOpensTheBoundMembersRecordsOrSendsTheUserToBindOne() {
        val user = StandIn.logIn("13941000002")
        // The only member the server holds for this user has id 941021; UserSession later selects
        // it by that id as a string.
        StandIn.server.familyMembers[user.puid] = java.util.Collections.synchronizedList(mutableListOf(
            mutableMapOf<String, Any?>("id" to 941021, "olderName" to "王秀英", "concatName" to "王明", "concatMoblie" to "13941000002")))
        val main = openMain()
        val housekeeper = home(main).requireView().findViewById<View>(R.id.iv_housekeeper)

        // No member bound yet: the bind prompt, whose confirm opens the family list.
        housekeeper.performClick()
        idle()
        val prompt = dialog(main)
        assertEquals(main.getString(R.string.tip_bind_family), prompt.requireView().findViewById<TextView>(R.id.tv_dialog_message).text)
        prompt.requireView().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        assertEquals(WelteLinActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // The bound member: their health records, with the member the server holds.
        UserSession.setSelectedFamilyMember("941021")
        // With a member selected, the tap fetches that member from the server, and the screen
        // starts only after the answer, hence the wait.
        housekeeper.performClick()
        var started: Intent? = null
        // nextStartedActivity is consumed on each poll, so the first non-null intent is kept in
        // started.
        waitFor { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        assertEquals(MemberHealthRecordsActivity::class.java.name, started!!.component!!.className)
        val member = started!!.getParcelableExtra<FamilyMemberResponseData>("familyMemberData")!!
        assertEquals("王秀英", member.olderName)
        assertEquals("13941000002", member.concatMobile)

        // A bound id the server no longer knows is dropped and the user goes to bind again.
        UserSession.setSelectedFamilyMember("941999")
        housekeeper.performClick()
        // Cleared so the assert below cannot pass on the intent from the previous step.
        started = null
        waitFor { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        assertEquals(WelteLinActivity::class.java.name, started!!.component!!.className)
        assertNull(UserSession.getSelectedFamilyMember())
    }

    @Test
    fun moreActivitiesListsTheHallAndOpensAnActivity() {
        StandIn.logIn("13941000003")
        // MoreActivity is built on its own, without MainActivity, after logIn.
        val more = Robolectric.buildActivity(MoreActivity::class.java).setup().get()
        val list = more.binding.rvActivities
        waitFor { list.adapter!!.itemCount == 3 }
        assertEquals(more.getString(R.string.more_activity), more.findViewById<TextView>(R.id.toolbar_title).text)
        assertEquals("健康讲座（线上）", card(list, 2).text(R.id.tv_title))
        card(list, 2).performClick()
        val intent = shadowOf(more).nextStartedActivity
        assertEquals(DetailContentActivity::class.java.name, intent.component!!.className)
        assertEquals(103, intent.getIntExtra("activityId", -1))
    }

    private fun openMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Every test begins only after the home list holds all three activities.
        waitFor { home(main).requireView().findViewById<RecyclerView>(R.id.rv_activities).adapter!!.itemCount == 3 }
        return main
    }

    /**
     * The home page is looked up by the tag f0; the cast fails if that fragment is not a
     * HomeFragment.
     */
    private fun home(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("f0") as HomeFragment

    private fun serviceTabIsInStore(main: MainActivity): Boolean {
        // The resumed ServiceFragment is taken as the visible one; single throws if none or
        // several are resumed.
        val service = main.supportFragmentManager.fragments.single { it is ServiceFragment && it.isResumed }
        val store = service.requireView().findViewById<TextView>(R.id.tv_store)
        // In-store is taken as active when tv_store's text colour is white.
        return store.currentTextColor == main.getColor(android.R.color.white)
    }

    private fun card(list: RecyclerView, position: Int): View {
        // Measured 720 px wide (360dp at xhdpi) with unbounded height and then laid out, so every
        // item gets a view holder; without this, findViewHolderForAdapterPosition can return null
        // for items off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Lets a second pass, as between a user's taps. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
}
