package feedback.records.ui

import com.tordadex.xmy_client.entity.FeedbackRecord
import common.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class FeedBackRecordsViewModel : BaseViewModel() {
    /**
     * No replay: the list reaches only collectors that subscribed before the query emits.
     */
    val recordsSource = MutableSharedFlow<List<FeedbackRecord>>()
}
