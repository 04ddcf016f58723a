/*
 * Loads one activity's detail; on success any non-null data is emitted to events, otherwise the
 * whole response goes to mutableResponse.
 */
package app.activitydetail

import app.repository.DefaultNetworkRepository

suspend fun fetchActivityDetail(activityId: Int, viewModel: DetailViewModel) {
    val response = DefaultNetworkRepository.api.getActivityDetail(activityId)
    if (response.success) {
        response.data?.let { viewModel.events.emit(it) }
    } else {
        viewModel.mutableResponse.value = response
    }
}
