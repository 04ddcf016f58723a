/*
 * Robolectric tests of the feedback screen, run with the main looper paused, so asynchronous work
 * is waited for with waitFor or idle. Each test opens IdeaFeedbackActivity and drives its binding
 * views directly. It then checks the toast and reads the stored result back through
 * DefaultNetworkRepository.api. The single() and isEmpty() checks assume the logged-in user starts
 * with no records; each test logs in with a different phone number.
 */
package com.tordadex.xmy_client.component.idea_feedback

import android.content.Intent
import android.widget.TextView
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.feedback_records.FeedBackRecordsActivity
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
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import testsupport.My
import testsupport.StandIn
import testsupport.idle
import testsupport.waitFor

/** Sending feedback and reading one's feedback records. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FeedbackTest {

    @Before
    fun setUp() {
        StandIn.server
        // Clears any session a previous test left behind; loggedOutFeedbackIsRefused depends on
        // starting logged out.
        My.logOut()
    }

    @After
    fun tearDown() = My.logOut()

    /**
     * setup() takes the activity through create, start and resume, so binding and titleView are
     * ready when it returns.
     */
    private fun open(): IdeaFeedbackActivity = Robolectric.buildActivity(IdeaFeedbackActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), IdeaFeedbackActivity::class.java)).setup().get()

    /**
     * Runs with the current session; a null data field becomes an empty list, so an empty result
     * can be asserted on.
     */
    private fun records() = runBlocking { DefaultNetworkRepository.api.getFeedbackRecords().data.orEmpty() }

    @Test
    fun sendFeedback() {
        StandIn.logIn("13970000401")
        val feedback = open()
        assertEquals(feedback.getString(R.string.idea_feedback), feedback.titleView!!.text.toString())
        feedback.binding.rbFunctionSuggestion.isChecked = true
        // The surrounding spaces are deliberate: the stored content checked below has them
        // trimmed.
        feedback.binding.etFeedback.setText("  希望增加夜间服务  ")
        feedback.binding.btnCommit.performClick()
        waitFor("the feedback sent") { feedback.isFinishing }
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast())
        val sent = records().single()
        assertEquals("希望增加夜间服务", sent.content)
        // Checking rbFunctionSuggestion is what produces suggest type 2 here.
        assertEquals(2, sent.suggestType)
    }

    @Test
    fun emptyFeedbackIsNotSent() {
        StandIn.logIn("13970000402")
        val feedback = open()
        // Whitespace only counts as empty, so nothing is submitted and the screen stays open.
        feedback.binding.etFeedback.setText("   ")
        feedback.binding.btnCommit.performClick()
        idle()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertFalse(feedback.isFinishing)
        assertTrue(records().isEmpty())
    }

    @Test
    fun loggedOutFeedbackIsRefused() {
        val feedback = open()
        feedback.binding.etFeedback.setText("无法登录")
        feedback.binding.btnCommit.performClick()
        // The refusal arrives asynchronously, after the request fails, so the test polls rather
        // than idling once.
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == feedback.getString(R.string.error_not_auth) }
        assertFalse(feedback.isFinishing)
    }

    @Test
    fun feedbackRecordsNewestFirst() {
        StandIn.logIn("13970000403")
        runBlocking {
            DefaultNetworkRepository.api.submitFeedback("预约页面打不开", 3)
            // Over a second apart, so the two records' times differ even if they are kept only to
            // the second; the order check at the end relies on that.
            Thread.sleep(1100)
            DefaultNetworkRepository.api.submitFeedback("服务人员很耐心", 1)
        }
        val feedback = open()
        feedback.binding.rlFeedbackRecords.performClick()
        // The click only records the started intent; the records screen is built from it below.
        val intent = shadowOf(feedback).nextStartedActivity
        assertEquals(FeedBackRecordsActivity::class.java.name, intent.component!!.className)

        val list = Robolectric.buildActivity(FeedBackRecordsActivity::class.java, intent).setup().get()
        val rv = list.binding.rvFeedbackRecords
        waitFor("the records") { rv.childCount == 2 }
        fun row(i: Int, id: Int) = rv.getChildAt(i).findViewById<TextView>(id).text.toString()
        assertEquals("服务人员很耐心", row(0, R.id.tv_content))
        // Type 1 shows as 服务反馈 and type 3 as 异常反馈, matching the two submissions above.
        assertEquals("服务反馈", row(0, R.id.tv_feedback_type))
        assertEquals("待处理", row(0, R.id.tv_progress))
        assertEquals("预约页面打不开", row(1, R.id.tv_content))
        assertEquals("异常反馈", row(1, R.id.tv_feedback_type))
        // A string comparison that orders by time only while both times share one fixed-width
        // format.
        assertTrue(row(1, R.id.tv_time) < row(0, R.id.tv_time))
    }
}
