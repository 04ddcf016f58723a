/*
 * Replaces the feedback list's contents with each emitted list, sorted by RecordTimeComparator,
 * then redraws every row. An empty emission leaves the list empty.
 */
package com.tordadex.xmy_client.component.feedback_records

import android.util.Log
import feedback.records.ui.RecordTimeComparator
import kotlinx.coroutines.flow.FlowCollector

class FeedBackRecordsCollector(private val activity: FeedBackRecordsActivity) : FlowCollector<List<Any?>> {
    override suspend fun emit(value: List<Any?>) {
        Log.d("FeedBackRecordsActivity", "反馈记录为: $value")
        activity.adapter.records.clear()
        val sortedValue = value.sortedWith(RecordTimeComparator(activity.adapter))
        activity.adapter.records.addAll(sortedValue)
        activity.adapter.notifyDataSetChanged()
    }
}
