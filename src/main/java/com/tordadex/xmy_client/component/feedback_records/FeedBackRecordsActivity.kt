/*
 * Shows the user's feedback records in a vertical list. initView builds the adapter. initData
 * sends the view model's recordsSource flow to FeedBackRecordsCollector on the activity's
 * lifecycle scope, then starts the records query. Each emitted list replaces the adapter's
 * records.
 */
package com.tordadex.xmy_client.component.feedback_records

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.BaseToolbarActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityFeedBackRecordsBinding
import feedback.records.ui.FeedBackRecordsViewModel
import feedback.records.ui.FeedbackRecordsAdapter
import feedback.records.ui.FeedbackRecordsItemDecoration
import feedback.records.ui.QueryFeedbackRecordsContinuation
import kotlinx.coroutines.launch

class FeedBackRecordsActivity : BaseToolbarActivity<ActivityFeedBackRecordsBinding>() {
    private lateinit var viewModel: FeedBackRecordsViewModel
    /**
     * Not private because FeedBackRecordsCollector refills it. It must be assigned in initView
     * before the first emission reaches the collector.
     */
    lateinit var adapter: FeedbackRecordsAdapter

    override fun initData() {
        super.initData()
        viewModel = ViewModelProvider(this)[FeedBackRecordsViewModel::class.java]
        observeState(viewModel)

        lifecycleScope.launch {
            viewModel.recordsSource.collect(FeedBackRecordsCollector(this@FeedBackRecordsActivity))
        }
        // The query runs in the view model's scope with the view model's exception handler, so it
        // is tied to the view model rather than to this activity's lifecycle scope.
        viewModel.viewModelScope.launch(viewModel.exceptionHandler){ QueryFeedbackRecordsContinuation(viewModel) }
    }

    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        val pageTitle = getString(R.string.feedback_records)
        setToolbarTitle(pageTitle)

        adapter = FeedbackRecordsAdapter()
        binding.rvFeedbackRecords.layoutManager = LinearLayoutManager(this)
        binding.rvFeedbackRecords.adapter = adapter
        binding.rvFeedbackRecords.addItemDecoration(FeedbackRecordsItemDecoration(this))
    }
}
