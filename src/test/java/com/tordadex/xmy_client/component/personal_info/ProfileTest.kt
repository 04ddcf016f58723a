/*
 * Drives the personal-info screen and its three edit screens under Robolectric against
 * StandIn.server, checking both what each screen shows and what the server then holds. Each test
 * logs in its own phone number, seeds nickname and gender through DefaultNetworkRepository, opens
 * personal info through openPersonalInfo, follows the intent it starts into the edit screen,
 * saves, and reads the result back with profile(). openPersonalInfo stores its controller in info,
 * and the tests later pause and resume that controller to bring the edited value onto the screen.
 * The looper is paused, so every asynchronous result is awaited with waitFor.
 */
package com.tordadex.xmy_client.component.personal_info

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.change_gender.ChangeGenderActivity
import com.tordadex.xmy_client.component.change_nickname.ChangeNicknameActivity
import com.tordadex.xmy_client.component.change_phone.ChangePhoneActivity
import com.tordadex.xmy_client.entity.UserData
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import testsupport.My
import testsupport.StandIn
import testsupport.waitFor

/** Personal info and its edits: nickname, gender, phone. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProfileTest {

    @Before
    fun setUp() {
        // The value is discarded; the read is kept only for what its access sets up before any
        // request is made.
        StandIn.server
        // Logging out both before and after each test keeps one test's session from carrying into
        // the next.
        My.logOut()
    }

    @After
    fun tearDown() = My.logOut()

    /**
     * Set only by openPersonalInfo; because it is lateinit, a test that pauses it without opening
     * personal info first would throw.
     */
    private lateinit var info: ActivityController<PersonalInfoActivity>

    /** Opens personal info (as the MY tab's avatar does) and waits for the profile the server holds. */
    private fun openPersonalInfo(name: String): PersonalInfoActivity {
        info = Robolectric.buildActivity(PersonalInfoActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity::class.java)).setup()
        // Waits on the name text, so the caller must pass exactly the nickname the server was
        // given.
        waitFor("the profile") { info.get().binding.tvName.text.toString() == name }
        return info.get()
    }

    /**
     * Asks the server directly, bypassing the screens, so assertions check what was really saved;
     * each call makes a fresh request.
     */
    private fun profile(user: StandInServer.User): UserData = runBlocking { DefaultNetworkRepository.getPersonalInfo(user.openId).data }

    @Test
    fun personalInfoShowsTheProfile() {
        val user = StandIn.logIn("13970000101")
        // Gender 1 is expected below to render as "男" with the avatar_male image.
        runBlocking { DefaultNetworkRepository.updateUserInfo(user.openId, nickname = "李大爷", gender = 1) }
        val b = openPersonalInfo("李大爷").binding
        assertEquals("男", b.tvGender.text.toString())
        // Only the first three and last four digits stay: 13970000101 becomes 139****0101.
        assertEquals("139****0101", b.tvPhone.text.toString())
        // Drawables are compared by constantState because getDrawable returns a new Drawable
        // object each call, so comparing the objects would never match.
        assertEquals(ContextCompat.getDrawable(b.root.context, R.mipmap.avatar_male)!!.constantState, b.ivAvatar.drawable.constantState)
    }

    @Test
    fun changeNickname() {
        val user = StandIn.logIn("13970000102")
        runBlocking { DefaultNetworkRepository.updateUserInfo(user.openId, nickname = "李大爷", gender = 1) }
        val activity = openPersonalInfo("李大爷")
        activity.binding.rlChangeNickname.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ChangeNicknameActivity::class.java.name, intent.component!!.className)

        val edit = Robolectric.buildActivity(ChangeNicknameActivity::class.java, intent).setup().get()
        assertEquals("李大爷", edit.binding.etName.text.toString())
        // Save starts off while the text equals the current nickname, and an empty text keeps it
        // off too.
        assertFalse(edit.binding.tvSave.isEnabled)
        edit.binding.etName.setText("")
        assertFalse(edit.binding.tvSave.isEnabled)
        edit.binding.etName.setText("李爷爷")
        assertTrue(edit.binding.tvSave.isEnabled)
        edit.binding.tvSave.performClick()
        waitFor("the nickname saved") { edit.isFinishing }
        assertEquals("李爷爷", profile(user).nickname)
        // Saving a nickname must leave the gender seeded as 1 untouched.
        assertEquals(1, profile(user).sex)

        // Pausing and resuming personal info is what makes it reload the profile; waitFor then
        // watches for the new name.
        info.pause().resume()
        waitFor("the new nickname shown") { activity.binding.tvName.text.toString() == "李爷爷" }
    }

    @Test
    fun aRefusedNicknameShowsTheServersMessageAndStays() {
        val user = StandIn.logIn("13970000103")
        // Opened directly with a nickname extra instead of through personal info, so the server's
        // nickname stays unset, which the last assertion expects as null.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangeNicknameActivity::class.java).putExtra("nickname", "微信用户")
        val edit = Robolectric.buildActivity(ChangeNicknameActivity::class.java, intent).setup().get()
        edit.binding.etName.setText("   ")
        // Save stays off for a blank name; a click that still reaches it gets the server's refusal.
        assertFalse(edit.binding.tvSave.isEnabled)
        // performClick calls the click listener even on a disabled view, which is how the blank
        // name reaches the server.
        edit.binding.tvSave.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "昵称不能为空" }
        assertFalse(edit.isFinishing)
        // After the refusal the screen stays open and save is still off.
        assertFalse(edit.binding.tvSave.isEnabled)
        assertEquals(null, profile(user).nickname)
    }

    @Test
    fun changeGender() {
        val user = StandIn.logIn("13970000104")
        runBlocking { DefaultNetworkRepository.updateUserInfo(user.openId, nickname = "王阿姨", gender = 1) }
        val activity = openPersonalInfo("王阿姨")
        activity.binding.rlChangeGender.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ChangeGenderActivity::class.java.name, intent.component!!.className)

        val edit = Robolectric.buildActivity(ChangeGenderActivity::class.java, intent).setup().get()
        // The seeded gender 1 preselects the male check mark.
        assertEquals(View.VISIBLE, edit.binding.ivCheckMale.visibility)
        assertEquals(View.GONE, edit.binding.ivCheckFemale.visibility)
        edit.binding.llFemaleOption.performClick()
        assertEquals(View.GONE, edit.binding.ivCheckMale.visibility)
        assertEquals(View.VISIBLE, edit.binding.ivCheckFemale.visibility)
        edit.binding.tvComplete.performClick()
        waitFor("the gender saved") { edit.isFinishing }
        // 2 is the value the female option saves; the nickname must survive the gender change.
        assertEquals(2, profile(user).sex)
        assertEquals("王阿姨", profile(user).nickname)

        info.pause().resume()
        waitFor("the new gender shown") { activity.binding.tvGender.text.toString() == "女" }
    }

    @Test
    fun changePhone() {
        val user = StandIn.logIn("13970000105")
        // Only a nickname is seeded here; the phone comes from the login number.
        runBlocking { DefaultNetworkRepository.updateUserInfo(user.openId, nickname = "赵大爷") }
        val activity = openPersonalInfo("赵大爷")
        activity.binding.rlChangePhone.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ChangePhoneActivity::class.java.name, intent.component!!.className)

        val edit = Robolectric.buildActivity(ChangePhoneActivity::class.java, intent).setup().get()
        // The bound number is masked at first; tvDisplay switches it to the full number and
        // relabels itself "隐藏".
        assertEquals("已绑定手机号:139****0105", edit.binding.tvBindPhone.text.toString())
        edit.binding.tvDisplay.performClick()
        assertEquals("已绑定手机号:13970000105", edit.binding.tvBindPhone.text.toString())
        assertEquals("隐藏", edit.binding.tvDisplay.text.toString())
        // On this screen etName holds the new phone number.
        edit.binding.etName.setText("13970000195")
        edit.binding.tvSave.performClick()
        waitFor("the phone saved") { edit.isFinishing }
        assertEquals("13970000195", profile(user).tel)

        info.pause().resume()
        waitFor("the new phone shown") { activity.binding.tvPhone.text.toString() == "139****0195" }
    }

    @Test
    fun aPhoneOfAnotherAccountIsRefused() {
        // The first login creates the account that owns 13970000106; the second is the user who
        // then tries to take that number.
        StandIn.logIn("13970000106")
        val user = StandIn.logIn("13970000107")
        // The original_phone extra is set by hand because personal info is not opened in this
        // test.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangePhoneActivity::class.java).putExtra("original_phone", "13970000107")
        val edit = Robolectric.buildActivity(ChangePhoneActivity::class.java, intent).setup().get()
        edit.binding.etName.setText("13970000106")
        edit.binding.tvSave.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "该手机号已绑定其他账号" }
        assertFalse(edit.isFinishing)
        // The refused change leaves the server's phone as it was.
        assertEquals("13970000107", profile(user).tel)
    }
}
