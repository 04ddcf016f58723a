package com.tordadex.xmy_client.component.smart_bed_belt

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.MemberHealthRecords.MemberHealthRecordsActivity
import com.tordadex.xmy_client.databinding.FragmentIxreTroPageBinding
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import com.tordadex.xmy_client.fragment.BaseViewModelFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.FamilyRoutes
import testsupport.Family
import testsupport.Family.clickIt
import testsupport.StandIn
import testsupport.waitFor
import java.text.SimpleDateFormat
import java.util.Calendar

/** The smart bed belt's report by day, week and month. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
class BedBeltTest {

    @Before
    fun setUp() {
        // Reading the lazy server starts it and sets the base-URL property before the app makes
        // its first API call.
        StandIn.server
    }

    /**
     * Logging out after each test makes the next test's log-in start a fresh session.
     */
    @After
    fun tearDown() = Family.logOut()

    /**
     * Gives today's date moved back n days, in the default locale and time zone; daysAgo(0) is the
     * date the report queries when it opens.
     */
    private fun daysAgo(n: Int, format: String = "yyyy-MM-dd"): String =
        SimpleDateFormat(format).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -n) }.time)

    /**
     * Finds the page fragment tagged f0, f1 or f2 and gives its bindings; null while that page has
     * not been created.
     */
    @Suppress("UNCHECKED_CAST")
    private fun IxreTroActivity.page(i: Int) =
        (supportFragmentManager.findFragmentByTag("f$i") as BaseViewModelFragment<FragmentIxreTroPageBinding>?)?.bindings

    @Test
    fun readTheBedBeltReportByDayWeekAndMonth() {
        // The member id is the user's puid times 100 plus 1, and a distinct phone per test keeps
        // users apart.
        val (_, id) = Family.logInWithMember("13996000031")
        // The belt's nights: last night, the night before, and one three weeks ago.
        Family.routes.bindDevice(id, "BLT-31")
        Family.routes.recordNight("BLT-31", daysAgo(0), FamilyRoutes.Night("22:30", "06:00", 0, 600, listOf(60, 64, 58, 62), listOf(16, 18, 14, 16), 2))
        Family.routes.recordNight("BLT-31", daysAgo(1), FamilyRoutes.Night("23:00", "06:00", 0, 600, listOf(70, 66), listOf(20, 18), 1))
        Family.routes.recordNight("BLT-31", daysAgo(20), FamilyRoutes.Night("21:00", "06:00", 0, 600, listOf(50, 90), listOf(12, 22), 3))

        // From the member's health records, whose bed-belt icon shows as the member has a belt.
        val records = Robolectric.buildActivity(MemberHealthRecordsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MemberHealthRecordsActivity::class.java)
                .putExtra("familyMemberData", FamilyMemberResponseData(id = id, olderName = "张爷爷"))).setup().get()
        // The icon is clicked only after the device number has loaded, since the intent it starts
        // must carry that number.
        waitFor("the belt") { records.viewModel.deviceNo.value != null }
        records.binding.ivIxreTro.clickIt()
        // Robolectric records the started intent instead of launching it; the next line builds the
        // belt screen from that same intent.
        val intent = shadowOf(records).nextStartedActivity
        assertEquals("BLT-31", intent.getStringExtra("deviceNo"))
        val belt = Robolectric.buildActivity(IxreTroActivity::class.java, intent).setup().get()
        assertEquals("智能床带报告", belt.titleView!!.text.toString())
        assertEquals(daysAgo(0), belt.binding.tvQueryDate.text.toString())

        // Replies arrive off the paused main looper, so the test polls for the finished text
        // rather than reading at once.
        waitFor("last night") { belt.page(0)?.daySleepTime?.text?.toString() == "7小时30分" }
        with(belt.page(0)!!) {
            assertEquals(View.VISIBLE, contentLayout.visibility)
            assertEquals("22:30", tvAsleepTime.text.toString())
            assertEquals("06:00", tvAwakeTime.text.toString())
            // 22:30 to 06:00 gives 7h30; heart samples 60, 64, 58 and 62 give a mean of 61, a high
            // of 64 and a low of 58.
            assertEquals(listOf("61", "64", "58"), listOf(tvHeartRateAverage, tvHeartRateHigh, tvHeartRateLow).map { it.text.toString() })
            assertEquals(listOf("16", "18", "14"), listOf(tvBreatheAverage, tvBreatheHigh, tvBreatheLow).map { it.text.toString() })
            assertEquals("2次", tvLeaveBedTimes.text.toString())
        }

        // The week: the two nights of the last seven, averaged.
        belt.binding.tabLayout.getTabAt(1)!!.select()
        // The week averages 7h30 and 7h0 to 7h15, and averages the 22:30 and 23:00 sleep times to
        // 22:45.
        waitFor("the week") { belt.page(1)?.daySleepTime?.text?.toString() == "7小时15分" }
        with(belt.page(1)!!) {
            assertEquals("平均睡眠时长", tvSleepTime.text.toString())
            assertEquals("22:45", tvAsleepTime.text.toString())
            // 63 fits the mean of all six samples, 380/6, rather than the mean of the nightly
            // means, 61 and 68.
            assertEquals(listOf("63", "70", "58"), listOf(tvHeartRateAverage, tvHeartRateHigh, tvHeartRateLow).map { it.text.toString() })
            assertEquals("2次", tvLeaveBedTimes.text.toString())
        }

        // The month also counts the night three weeks ago.
        belt.binding.tabLayout.getTabAt(2)!!.select()
        // The night 20 days ago runs 21:00 to 06:00, 9h, so (7h30 + 7h + 9h) / 3 gives 7h50.
        waitFor("the month") { belt.page(2)?.daySleepTime?.text?.toString() == "7小时50分" }
        with(belt.page(2)!!) {
            // Both extremes come from the oldest night's samples of 50 and 90.
            assertEquals(listOf("90", "50"), listOf(tvHeartRateHigh, tvHeartRateLow).map { it.text.toString() })
            assertEquals("2次", tvLeaveBedTimes.text.toString())
            // Its day axis labels every other day of the 30, from 29 days ago.
            val shown = mutableListOf<String>()
            // A canvas with no bitmap that only records the strings the chart draws, so the axis
            // labels can be read.
            heartRateChart.draw(object : Canvas() {
                override fun drawText(text: String, x: Float, y: Float, paint: Paint) { shown += text }
            })
            // 29 down to 1 in steps of 2 gives 15 labels in d/M form; the filter drops the drawn
            // texts without a slash.
            assertEquals((29 downTo 1 step 2).map { daysAgo(it, "d/M") }, shown.filter { '/' in it })
        }
    }

    @Test
    fun aDateWithoutNightsShowsNoData() {
        val (_, id) = Family.logInWithMember("13996000032")
        Family.routes.bindDevice(id, "BLT-32")
        Family.routes.recordNight("BLT-32", daysAgo(0), FamilyRoutes.Night("22:00", "06:00", 0, 600, listOf(60, 62), listOf(16, 16), 0))
        val belt = Robolectric.buildActivity(IxreTroActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), IxreTroActivity::class.java).putExtra("deviceNo", "BLT-32")).setup().get()
        // 22:00 to 06:00 is shown with zero minutes written out, as 8小时0分.
        waitFor("last night") { belt.page(0)?.daySleepTime?.text?.toString() == "8小时0分" }

        // The query date comes from the date picker: 2020-01-01, when the belt recorded nothing.
        belt.binding.tvQueryDate.clickIt()
        // Wheels take item indexes: year item 120 gives 2020, so that wheel starts at 1900; month
        // 0 and day 0 give 01-01.
        Family.pick(R.id.year to 2020 - 1900, R.id.month to 0, R.id.day to 0)
        assertEquals("2020-01-01", belt.binding.tvQueryDate.text.toString())
        waitFor("the no-data view") { belt.page(0)!!.llNoData.visibility == View.VISIBLE }
        // The content is hidden whenever the no-data view shows.
        assertEquals(View.GONE, belt.page(0)!!.contentLayout.visibility)
    }

    /**
     * A night that has sleep times but no samples still counts as no data for that day.
     */
    @Test
    fun aNightWithoutSamplesShowsNoData() {
        val (_, id) = Family.logInWithMember("13996000033")
        Family.routes.bindDevice(id, "BLT-33")
        // Last night the belt took no samples; the night before it did, so the week has data.
        Family.routes.recordNight("BLT-33", daysAgo(0), FamilyRoutes.Night("22:00", "06:00", 0, 600, emptyList(), emptyList(), 0))
        Family.routes.recordNight("BLT-33", daysAgo(1), FamilyRoutes.Night("22:00", "06:00", 0, 600, listOf(60), listOf(16), 0))
        val belt = Robolectric.buildActivity(IxreTroActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), IxreTroActivity::class.java).putExtra("deviceNo", "BLT-33")).setup().get()
        // The day page shows no data even though the belt has a night for that date.
        waitFor("the no-data view") { belt.page(0)?.llNoData?.visibility == View.VISIBLE }
        assertEquals(View.GONE, belt.page(0)!!.contentLayout.visibility)
    }
}
