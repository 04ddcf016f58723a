/*
 * Exercises the family-member list, WelteLinActivity, and the add and edit form,
 * FamilyMemberInfoActivity, against the StandIn server. Most tests log in through
 * Family.logInWithMember, which returns the user and the seeded member's id, then wait for the
 * list's rows before acting. A row click either opens health records or, when the list was opened
 * from another page, returns the member as a result. The iv_update and iv_delete icons lead to
 * editing and to a confirmed delete. The form checks area, ID card and phone locally before
 * saving, and the server refuses duplicates and missing members.
 */
package com.tordadex.xmy_client.component.bind_family

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.auth.UserSession
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.MemberHealthRecords.MemberHealthRecordsActivity
import com.tordadex.xmy_client.component.family_member_info.FamilyMemberInfoActivity
import com.tordadex.xmy_client.component.location.AMapLocationActivity
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.Family
import testsupport.Family.clickIt
import testsupport.StandIn
import testsupport.confirmDialog
import testsupport.waitFor
import java.util.Calendar

/** My family: the member list, choosing a member, adding, editing and deleting one. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
class FamilyMembersTest {

    @Before
    fun setUp() {
        // Touches StandIn.server first, so its setup comes before any log-in or screen.
        StandIn.server
    }

    @After
    fun tearDown() {
        // Clears the member held by UserSession and logs out, so a selection or session from one
        // test can't carry into the next.
        UserSession.selectedFamilyMember = null
        Family.logOut()
    }

    /**
     * Defaults to a plain list intent with one row expected; the chooser test passes its own
     * intent.
     */
    private fun openList(intent: Intent = Intent(RuntimeEnvironment.getApplication(), WelteLinActivity::class.java), rows: Int = 1): WelteLinActivity {
        val list = Robolectric.buildActivity(WelteLinActivity::class.java, intent).setup().get()
        // childCount counts only rows actually laid out, and the tall screen from @Config gives
        // room for all of them.
        waitFor("$rows member rows") { list.binding.rvFamily.childCount == rows }
        return list
    }

    private fun WelteLinActivity.row(i: Int) = binding.rvFamily.getChildAt(i)
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun listTheMembersAndOpenOnesHealthRecords() {
        val (_, id) = Family.logInWithMember("13996000001", "张爷爷")
        val list = openList()
        assertEquals("我的家庭", list.titleView!!.text.toString())
        val row = list.row(0)
        assertEquals("张爷爷", row.text(R.id.tv_older_name))
        // The prefix and honorific follow the contact's sex: a male contact gives 张明先生 here, and a
        // female one gives 王芳女士 in addAMember.
        assertEquals("联系人：张明先生", row.text(R.id.tv_contact_name))
        assertEquals("13812345678", row.text(R.id.tv_contact_phone))
        assertEquals("浙江省杭州市西湖区文三路1号", row.text(R.id.older_address))

        row.clickIt()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(MemberHealthRecordsActivity::class.java.name, next.component!!.className)
        assertEquals(id, next.getParcelableExtra<FamilyMemberResponseData>("familyMemberData")!!.id)
        // Opening a row also records that member as selected, as the id in string form, and closes
        // the list.
        assertEquals(id.toString(), UserSession.selectedFamilyMember)
        assertTrue(list.isFinishing)
    }

    @Test
    fun chooseAMemberForAnotherScreen() {
        val (_, id) = Family.logInWithMember("13996000002", "李奶奶")
        // With fromOtherPage set, a row click returns the member instead of opening another
        // screen.
        val list = openList(Intent(RuntimeEnvironment.getApplication(), WelteLinActivity::class.java).putExtra("fromOtherPage", true))
        list.row(0).clickIt()
        assertTrue(list.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        val chosen = shadowOf(list).resultIntent.getParcelableExtra<FamilyMemberResponseData>("familyMemberData")!!
        assertEquals(id, chosen.id)
        assertEquals("李奶奶", chosen.olderName)
        assertEquals("13812345678", chosen.concatMobile)
    }

    @Test
    fun addAMemberWithTheForm() {
        val user = StandIn.logIn("13996000003")
        val controller = Robolectric.buildActivity(WelteLinActivity::class.java).setup()
        val list = controller.get()
        waitFor("the empty list") { list.binding.rvFamily.adapter!!.itemCount == 0 }
        // Pausing the list now lets controller.resume() later act as coming back to it, which
        // brings the reload checked at the end.
        controller.pause()
        list.binding.tvAddFamily.clickIt()
        // The form is built from the intent the list started, so it gets exactly the extras the
        // list sent.
        val form = Robolectric.buildActivity(FamilyMemberInfoActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val b = form.binding
        assertEquals("添加家人", form.titleView!!.text.toString())

        // The area comes from the map page.
        b.tvArea.clickIt()
        val map = shadowOf(form).nextStartedActivityForResult
        assertEquals(AMapLocationActivity::class.java.name, map.intent.component!!.className)
        // Delivers the map's answer with an address and coordinates, as if that screen had
        // returned.
        shadowOf(form).receiveResult(map.intent, Activity.RESULT_OK,
            Intent().putExtra("address", "浙江省杭州市上城区").putExtra("latitude", 30.25).putExtra("longitude", 120.17))
        b.etAddress.setText("解放路8号")
        b.etOlderName.setText("王奶奶")
        b.rbOlderFemale.isChecked = true
        // Birthday and relationship come from their pickers: 1950-03-15 and the second relation, 母亲.
        b.etBirthday.clickIt()
        // These are picker indexes: year 50 counts from 1900, Calendar.MARCH is 2 because months
        // count from zero, and day index 14 is the 15th. Together they give 1950-03-15.
        Family.pick(R.id.year to 1950 - 1900, R.id.month to Calendar.MARCH, R.id.day to 14)
        assertEquals("1950-03-15", b.etBirthday.text.toString())
        b.etRelationship.clickIt()
        // Index 1 is the second option.
        Family.pick(R.id.options1 to 1)
        assertEquals("母亲", b.etRelationship.text.toString())
        b.etContactName.setText("王芳")
        b.rbContactFemale.isChecked = true

        // A bad ID card number is caught before anything is sent.
        b.etIdCardNo.setText("33010219500315")
        b.etContactPhone.setText("13900001111")
        b.btnSave.clickIt()
        assertEquals("请输入正确的18位身份证号码", Family.toast())
        assertTrue(Family.members(user).isEmpty())

        // Eighteen characters ending in a lowercase x; the stored value is upper-cased.
        b.etIdCardNo.setText("33010219500315002x")
        b.btnSave.clickIt()
        waitFor("the form to close") { form.isFinishing }
        val saved = Family.members(user).single()
        assertEquals("王奶奶", saved["olderName"])
        // Female is stored as 2, both for the member's sex and the contact's.
        assertEquals(2, saved["sex"])
        assertEquals("1950-03-15", saved["birth"])
        assertEquals("母亲", saved["realation"])
        assertEquals("33010219500315002X", saved["idCardNo"])
        assertEquals(2, saved["concatSex"])
        assertEquals("13900001111", saved["concatMoblie"])
        assertEquals("浙江省杭州市上城区", saved["area"])
        // The coordinates come back as strings, although the map result carried doubles.
        assertEquals("30.25", saved["latitude"])

        // Back on the list, it reloads.
        controller.resume()
        waitFor("the new member's row") { list.binding.rvFamily.childCount == 1 }
        assertEquals("联系人：王芳女士", list.row(0).text(R.id.tv_contact_name))
    }

    @Test
    fun editAMember() {
        val (user, id) = Family.logInWithMember("13996000004", "赵爷爷")
        val list = openList()
        list.row(0).findViewById<View>(R.id.iv_update).clickIt()
        val edit = shadowOf(list).nextStartedActivity
        // The edit intent carries isEdit, and the form turns it into the 编辑家人 title with fields
        // filled from the member.
        assertTrue(edit.getBooleanExtra("isEdit", false))
        val form = Robolectric.buildActivity(FamilyMemberInfoActivity::class.java, edit).setup().get()
        val b = form.binding
        assertEquals("编辑家人", form.titleView!!.text.toString())
        assertEquals("赵爷爷", b.etOlderName.text.toString())
        assertEquals("1945-01-01", b.etBirthday.text.toString())
        assertTrue(b.rbOlderMale.isChecked)
        assertTrue(b.rbContactMale.isChecked)

        b.etAddress.setText("文三路99号")
        b.etContactPhone.setText("13700002222")
        b.btnSave.clickIt()
        waitFor("the form to close") { form.isFinishing }
        val saved = Family.members(user).single()
        // The save updates the existing record in place: there is still one member with the same
        // id.
        assertEquals(id, saved["id"])
        assertEquals("文三路99号", saved["address"])
        assertEquals("13700002222", saved["concatMoblie"])
        // No new place was picked, so the stored point stays.
        assertEquals("30.28", saved["latitude"])
        assertEquals("120.14", saved["longitude"])
    }

    @Test
    fun deleteAMemberAfterConfirming() {
        val (user, id) = Family.logInWithMember("13996000005", "钱奶奶")
        // Marks this member as selected, so the test can see that deleting it clears the
        // selection.
        UserSession.selectedFamilyMember = id.toString()
        val list = openList()
        list.row(0).findViewById<View>(R.id.iv_delete).clickIt()
        confirmDialog(list)
        waitFor("the list to empty") { list.binding.rvFamily.childCount == 0 }
        assertTrue(Family.members(user).isEmpty())
        assertNull(UserSession.selectedFamilyMember)
    }

    @Test
    fun deletingAMemberAlreadyGoneShowsTheServersMessage() {
        val (user, _) = Family.logInWithMember("13996000007", "周奶奶")
        val list = openList()
        // Removed meanwhile from another phone of the family.
        StandIn.server.familyMembers[user.puid]!!.clear()
        list.row(0).findViewById<View>(R.id.iv_delete).clickIt()
        confirmDialog(list)
        waitFor("the refusal") { Family.toast() == "家人不存在" }
    }

    @Test
    fun aRefusedSaveShowsTheServersMessageAndKeepsTheForm() {
        val (user, _) = Family.logInWithMember("13996000006", "孙爷爷")
        val list = openList()
        list.binding.tvAddFamily.clickIt()
        val form = Robolectric.buildActivity(FamilyMemberInfoActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val b = form.binding
        // The same ID card as the member already there.
        b.etAddress.setText("文三路2号")
        b.etOlderName.setText("孙爷爷")
        b.etBirthday.setText("1945-01-01")
        // Reuses the seeded member's ID card, so the server sees a duplicate.
        b.etIdCardNo.setText(Family.members(user).single()["idCardNo"] as String)
        b.etRelationship.setText("父亲")
        b.etContactName.setText("孙明")
        b.etContactPhone.setText("13812345678")
        // Without an area the form itself refuses.
        b.btnSave.clickIt()
        // The area is checked before anything is sent to the server.
        assertEquals("请选择所在地区", Family.toast())
        // Setting the text directly fills the area without going through the map page.
        b.tvArea.text = "浙江省杭州市西湖区"
        b.btnSave.clickIt()
        waitFor("the refusal") { Family.toast() == "该身份证号的家人已添加" }
        assertFalse(form.isFinishing)
        // The refusal leaves the form open and the server still holding its single member.
        assertEquals(1, Family.members(user).size)

        // A phone number of the wrong form is caught by the form itself.
        b.etContactPhone.setText("1381234567")
        b.btnSave.clickIt()
        assertEquals("请输入正确的手机号格式", Family.toast())
    }
}
