/*
 * Shows a vertical list of activities, loads the first page on start and opens a detail screen for
 * the tapped item. In initData the view model is obtained first, because the collector, the fetch
 * and observeState all read it. The adapter is attached before any data arrives. Each value from
 * activityFlow then replaces the adapter's whole list.
 */
package com.tordadex.xmy_client.component.more

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.BaseToolbarActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.activitydetail.DetailContentActivity
import com.tordadex.xmy_client.component.home.ActivityListAdapter
import com.tordadex.xmy_client.databinding.ActivityMoreBinding
import com.tordadex.xmy_client.entity.CommunicationActivity
import kotlinx.coroutines.launch
import more.MoreViewModel

class MoreActivity: BaseToolbarActivity<ActivityMoreBinding>() {
    lateinit var viewModel : MoreViewModel
    val adapter = ActivityListAdapter()
    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        setToolbarTitle(getString(R.string.more_activity))
    }

    override fun initData() {
        super.initData()
        // viewModel is lateinit, so it has to be assigned here before observeState, the flow
        // collector and the fetch below touch it.
        viewModel = ViewModelProvider(this)[MoreViewModel::class.java]
        observeState(viewModel)
        binding.rvActivities.layoutManager = LinearLayoutManager(this)
        binding.rvActivities.adapter = adapter
        // 观察 activities 流的变化
        lifecycleScope.launch {
            viewModel.activityFlow.collect { activities ->
                adapter.activities = activities
                // The adapter gets a new list reference rather than item-level changes, so the
                // whole list is redrawn.
                adapter.notifyDataSetChanged()
            }
        }

        // 加载数据
        viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
            // The fetch runs in the view model's scope with its exceptionHandler. It is therefore
            // bound to the view model's lifetime rather than the activity's lifecycleScope, and
            // failures go to that handler.
            viewModel.fetchActivities(page = 1)
        }

        adapter.listener = object : ActivityListAdapter.OnActivityClickListener {
            override fun onActivityClick(activity: CommunicationActivity) {
                // The detail screen receives the tapped item's id under the key "activityId".
                startActivity(
                    Intent(
                        this@MoreActivity,
                        DetailContentActivity::class.java
                    ).putExtra("activityId", activity.id)
                )
            }
        }
    }
}
