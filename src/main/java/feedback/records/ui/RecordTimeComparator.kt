package feedback.records.ui

import com.tordadex.xmy_client.entity.FeedbackRecord

/**
 * Newest first by createTime, compared as text: a fixed-width "yyyy-MM-dd HH:mm:ss" sorts in time
 * order.
 */
class RecordTimeComparator(adapter: FeedbackRecordsAdapter) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return (b as FeedbackRecord).createTime.compareTo((a as FeedbackRecord).createTime)
    }
}
