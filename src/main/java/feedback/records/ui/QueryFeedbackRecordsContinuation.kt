package feedback.records.ui

import app.repository.DefaultNetworkRepository

/**
 * Queries the user's feedback records and emits them, an empty list when data is null. A failed
 * response goes to mutableResponse.
 */
suspend fun QueryFeedbackRecordsContinuation(viewModel: FeedBackRecordsViewModel) {
    val response = DefaultNetworkRepository.api.getFeedbackRecords()
    if (response.success) {
        viewModel.recordsSource.emit(response.data ?: emptyList())
    } else {
        viewModel.mutableResponse.value = response
    }
}
