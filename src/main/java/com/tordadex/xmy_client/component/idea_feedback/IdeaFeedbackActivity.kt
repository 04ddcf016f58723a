/*
 * Feedback screen. initView styles the toolbar and sets its title. initData gets the
 * FeedbackViewModel and subscribes its submitResult to a FeedbackResultHandler, which shows a
 * toast and finishes the screen on true. initListener wires the commit button and the
 * feedback-records row to click dispatchers.
 */
package com.tordadex.xmy_client.component.idea_feedback

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseToolbarActivity
import app.ui.listener.ClickDispatcher
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityIdeaFeedbackBinding
import feedback.FeedbackViewModel
import kotlinx.coroutines.launch

class IdeaFeedbackActivity : BaseToolbarActivity<ActivityIdeaFeedbackBinding>() {

    /**
     * Assigned in initData, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FeedbackViewModel

    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        setToolbarTitle(getString(R.string.idea_feedback))
    }

    override fun initData() {
        super.initData();

        viewModel = ViewModelProvider(this).get(FeedbackViewModel::class.java)
        observeState(viewModel)

        lifecycleScope.launch {
            // The observer is bound to this activity's lifecycle. FeedbackResultHandler ignores a
            // false result.
            viewModel.submitResult.observe(
                this@IdeaFeedbackActivity,
                FunctionObserver(FeedbackResultHandler(this@IdeaFeedbackActivity))
            )
        }
    }

    override fun initListener() {
        super.initListener();

        binding.btnCommit.setOnClickListener(ClickDispatcher(this, 15))
        // This is app.click.ClickDispatcher, a different class from the imported app.ui.listener
        // one.
        binding.rlFeedbackRecords.setOnClickListener(app.click.ClickDispatcher(this, 15))
    }
}
