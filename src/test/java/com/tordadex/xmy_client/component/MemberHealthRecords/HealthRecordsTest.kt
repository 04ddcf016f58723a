package com.tordadex.xmy_client.component.MemberHealthRecords

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.bind_family.WelteLinActivity
import com.tordadex.xmy_client.component.detail_report.DetailReportActivity
import com.tordadex.xmy_client.component.health_advice.HealthAdviceActivity
import com.tordadex.xmy_client.component.history_records.HistoryRecordsActivity
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import org.junit.After
import org.junit.Assert.assertEquals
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
import testsupport.waitFor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A member's health records, the report details and the health advice. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
class HealthRecordsTest {

    @Before
    fun setUp() {
        // Reading StandIn.server gets the server in place before each test; the value itself is
        // not used.
        StandIn.server
    }

    @After
    fun tearDown() = Family.logOut()

    /**
     * Used only to build the timestamps of the seeded reports.
     */
    private val at = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /** Staff's reports for the member: a body report (06-01), a bathing order's checks (06-02), an activity check (06-03). */
    private fun seedReports(olderId: Int) {
        // Every level starts at 标准, and the map on the right then overrides three of them, because
        // the right-hand map wins in a Map plus. That leaves exactly three levels off 标准, which
        // the body score check relies on.
        val levels = listOf("fatRlevel", "musclelevel", "waterlevel", "bonelevel", "kcallevel", "fatWlevel", "viscerallevel",
            "proteinlevel", "bodyagelevel", "bmilevel", "musulevallevel", "proteinvallevel", "sfrlevel", "bodylevel", "fatlevel")
            .associateWith { "标准" } + mapOf("fatRlevel" to "偏高", "fatWlevel" to "偏高", "bodylevel" to "偏胖")
        Family.routes.addBodyReport(olderId, "S001", at.parse("2025-06-01 10:00:00"), levels + mapOf(
            "weight" to 60.5, "height" to 165.0, "bodyFat" to 28.5, "fatw" to 17.2, "bodyAge" to 72, "bmi" to 22.2, "kcal" to 1200.0,
            "muscle" to 40.1, "water" to 30.2, "bone" to 2.4, "protein" to 9.8, "cmi" to 1.1, "sfr" to 20.0, "sfrva" to 5.0,
            "skeletalmuscle" to 35.0, "muscleval" to 38.0, "proteinval" to 8.0, "lbm" to 43.3, "standardweight" to 58.0, "visceral" to 6.0))
        // Two checks of the same order S002 with stages 1 and 3. The records list shows only the
        // later check, and the detail page shows both, labelled by stage.
        Family.routes.addOrderReport(olderId, "S002", 1, at.parse("2025-06-02 09:00:00"),
            mapOf("leftBloodPressure" to "150/90", "temperature" to "36.5", "pulse" to "80", "breathe" to "18", "spo" to "97"))
        Family.routes.addOrderReport(olderId, "S002", 3, at.parse("2025-06-02 10:00:00"),
            mapOf("leftBloodPressure" to "135/85", "temperature" to "36.6", "pulse" to "76", "breathe" to "17", "spo" to "98"))
        // The activity check is the latest report, so its day group comes first and the health
        // advice reads its values.
        Family.routes.addActivityReport(olderId, at.parse("2025-06-03 15:00:00"),
            mapOf("leftBloodPressure" to "128/80", "temperature" to "36.4", "pulse" to "72", "breathe" to "16", "spo" to "98"))
    }

    /**
     * A null member leaves the familyMemberData extra out, so the page's refusal can be tested.
     */
    private fun open(member: FamilyMemberResponseData?): MemberHealthRecordsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MemberHealthRecordsActivity::class.java)
        member?.let { intent.putExtra("familyMemberData", it) }
        return Robolectric.buildActivity(MemberHealthRecordsActivity::class.java, intent).setup().get()
    }

    /**
     * group(i) is the i-th day group as laid out, newest first; rows() is the list of reports
     * inside one group.
     */
    private fun MemberHealthRecordsActivity.group(i: Int) = binding.rvHealthRecords.getChildAt(i)
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.rows() = findViewById<RecyclerView>(R.id.rv_detail_record)

    @Test
    fun seeAMembersHealthRecordsByDay() {
        val (_, id) = Family.logInWithMember("13996000021", "张爷爷")
        seedReports(id)
        Family.routes.bindDevice(id, "BLT-21")
        val page = open(FamilyMemberResponseData(id = id, olderName = "张爷爷"))
        // Waits for the last group's inner row as well, because the inner lists bind after the
        // outer one.
        waitFor("three days of records") { page.binding.rvHealthRecords.childCount == 3 && page.group(2).rows().childCount == 1 }
        assertEquals("健康档案", page.titleView!!.text.toString())
        assertEquals("张爷爷", page.binding.tvMemberName.text.toString())
        // Day groups are ordered newest first.
        assertEquals(listOf("2025年06月03日", "2025年06月02日", "2025年06月01日"), (0..2).map { page.group(it).text(R.id.tv_date) })
        val activity = page.group(0).rows().getChildAt(0)
        assertEquals("活动报告", activity.text(R.id.tv_title))
        assertEquals("128/80", activity.text(R.id.tv_value))
        val order = page.group(1).rows().getChildAt(0)
        assertEquals("订单报告", order.text(R.id.tv_title))
        // The order shows once, with its last check (after the bath).
        assertEquals("135/85", order.text(R.id.tv_value))
        assertEquals("36.6", order.text(R.id.tv_extra_value))
        val body = page.group(2).rows().getChildAt(0)
        assertEquals("身体报告", body.text(R.id.tv_title))
        // 100, less 5 for each of the three levels off 标准.
        assertEquals("85", body.text(R.id.tv_value))
        assertEquals("72", body.text(R.id.tv_extra_value))
        // Both icons show when the member has records; switchToAnotherMember checks that ivIxreTro
        // hides when there are none.
        assertEquals(View.VISIBLE, page.binding.ivIxreTro.visibility)
        assertEquals(View.VISIBLE, page.binding.ivHealthAdvice.visibility)
    }

    @Test
    fun openTheDetailReports() {
        val (_, id) = Family.logInWithMember("13996000022")
        seedReports(id)
        val page = open(FamilyMemberResponseData(id = id, olderName = "张爷爷"))
        waitFor("the records") { page.binding.rvHealthRecords.childCount == 3 && page.group(2).rows().childCount == 1 }

        // The body report: the body-composition section.
        page.group(2).rows().getChildAt(0).findViewById<View>(R.id.iv_detail_record).clickIt()
        // nextStartedActivity removes the intent it returns, so each click's intent is read once,
        // before the next click.
        var intent = shadowOf(page).nextStartedActivity
        // report_type 1 marks the body report, the only one whose detail shows the
        // body-composition section.
        assertEquals(1, intent.getIntExtra("report_type", -1))
        val body = Robolectric.buildActivity(DetailReportActivity::class.java, intent).setup().get()
        waitFor("the body report") { body.binding.llType1.visibility == View.VISIBLE }
        assertEquals("详细报告", body.titleView!!.text.toString())
        assertEquals("72", body.binding.tvBodyAge.text.toString())
        assertEquals("17.2", body.binding.tvFatWeight.text.toString())
        // 体脂率 shows the body-fat rate, beside its level.
        assertEquals("28.5", body.binding.tvBodyFat.text.toString())
        assertEquals("偏高", body.binding.tvFatRateLevel.text.toString())

        // The order report: one row per check, labelled by its stage.
        page.group(1).rows().getChildAt(0).findViewById<View>(R.id.iv_detail_record).clickIt()
        intent = shadowOf(page).nextStartedActivity
        val order = Robolectric.buildActivity(DetailReportActivity::class.java, intent).setup().get()
        // Two rows, because S002 has two checks: the records list merges them, but the detail page
        // does not.
        waitFor("the order's rows") { order.binding.rvOrderRecords.childCount == 2 }
        val rows = (0..1).map { order.binding.rvOrderRecords.getChildAt(it) }
        assertEquals(listOf("浴前报告", "浴后报告"), rows.map { it.text(R.id.tv_type) })
        assertEquals(listOf("150/90", "135/85"), rows.map { it.text(R.id.tv_blood_pressure_value) })
        // The body-composition section stays hidden for an order report.
        assertEquals(View.GONE, order.binding.llType1.visibility)

        // Without its extras the detail page can't ask for anything.
        val bare = Robolectric.buildActivity(DetailReportActivity::class.java).setup().get()
        assertTrue(bare.isFinishing)
        assertEquals("参数错误", Family.toast())
    }

    @Test
    fun readTheHealthAdvice() {
        val (_, id) = Family.logInWithMember("13996000023")
        seedReports(id)
        val page = open(FamilyMemberResponseData(id = id, olderName = "张爷爷"))
        waitFor("the records") { page.binding.rvHealthRecords.childCount == 3 }
        page.binding.ivHealthAdvice.clickIt()
        // The advice page is built from the intent that the advice icon started.
        val advice = Robolectric.buildActivity(HealthAdviceActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        waitFor("the advice") { advice.binding.tvBpSuggest.text.isNotEmpty() }
        assertEquals("健康建议", advice.titleView!!.text.toString())
        // From the latest check (06-03) and the body report.
        assertEquals("血压正常（128/80），继续保持", advice.binding.tvBpSuggest.text.toString())
        assertEquals("脉搏正常（72次/分）", advice.binding.tvPulseSuggest.text.toString())
        assertEquals("BMI 22.2，体重正常，保持均衡饮食", advice.binding.tvNutritionSuggest.text.toString())
        // The energy line quotes the seeded kcal of 1200 and the intake figure that the page
        // derives from it.
        assertEquals("基础代谢约1200千卡/天，每日摄入宜控制在1560千卡左右", advice.binding.tvEnergySuggest.text.toString())
        // The page shows today's date, so the expected value is formatted from Date() with the
        // same pattern.
        assertEquals(SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(Date()), advice.binding.tvCurrentTime.text.toString())
    }

    @Test
    fun switchToAnotherMember() {
        val (user, id) = Family.logInWithMember("13996000024", "张爷爷")
        seedReports(id)
        // The second member is only added to the user's list on the server and has no reports, so
        // switching to it gives the empty state.
        val other = Family.member(id + 1, "李奶奶", user.openId)
        StandIn.server.familyMembers[user.puid]!!.add(other)
        val page = open(FamilyMemberResponseData(id = id, olderName = "张爷爷"))
        waitFor("the records") { page.binding.rvHealthRecords.childCount == 3 }

        page.binding.tvChangeMember.clickIt()
        // The change-member button starts WelteLinActivity for a result, flagged fromOtherPage;
        // the test then answers that request directly with the other member.
        val request = shadowOf(page).nextStartedActivityForResult
        assertEquals(WelteLinActivity::class.java.name, request.intent.component!!.className)
        assertTrue(request.intent.getBooleanExtra("fromOtherPage", false))
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("familyMemberData", FamilyMemberResponseData(id = id + 1, olderName = "李奶奶")))
        waitFor("the other member's (empty) records") { page.binding.tvNoData.visibility == View.VISIBLE }
        assertEquals("李奶奶", page.binding.tvMemberName.text.toString())
        assertEquals(View.GONE, page.binding.rvHealthRecords.visibility)
        assertEquals(View.GONE, page.binding.ivIxreTro.visibility)
    }

    @Test
    fun withoutAMemberThePageCloses_andHistoryIsItsOwnPage() {
        // Logged in but with no member extra, the page finishes at once and shows a toast.
        StandIn.logIn("13996000025")
        val page = open(null)
        assertTrue(page.isFinishing)
        assertEquals("家庭成员ID不能为空", Family.toast())

        // Another user's member is not shown.
        val (_, theirs) = Family.logInWithMember("13996000026")
        seedReports(theirs)
        StandIn.logIn("13996000025")
        val foreign = open(FamilyMemberResponseData(id = theirs, olderName = "张爷爷"))
        waitFor("the refusal") { Family.toast() == "家人不存在" }
        assertEquals(0, foreign.binding.rvHealthRecords.childCount)

        // The history page opens on its own without any extras and only its title is checked.
        val history = Robolectric.buildActivity(HistoryRecordsActivity::class.java).setup().get()
        assertEquals("历史记录", history.titleView!!.text.toString())
    }
}
