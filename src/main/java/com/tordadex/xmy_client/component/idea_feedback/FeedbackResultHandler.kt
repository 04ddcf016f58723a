package com.tordadex.xmy_client.component.idea_feedback

// Shows a toast and closes the screen once the feedback was submitted successfully
class FeedbackResultHandler(
    private val activity: IdeaFeedbackActivity
) : (Boolean) -> Unit {

    /**
     * A false result does nothing: no toast, and the screen stays open.
     */
    override fun invoke(success: Boolean) {
        if (success) {
            activity.showToast("反馈提交成功")
            activity.finish()
        }
    }
}
