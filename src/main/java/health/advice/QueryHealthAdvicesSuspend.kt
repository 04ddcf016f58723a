/*
 * Runs in the caller's coroutine, so exceptions from the network call propagate to the caller.
 */
package health.advice

import app.repository.DefaultNetworkRepository

/**
 * 按家庭成员ID查询健康建议：成功时发到uiState，失败时发到response
 */
suspend fun QueryHealthAdvicesSuspend(olderId: Int, viewModel: HealthAdviceViewModel) {
    DefaultNetworkRepository.api.getHealthAdvices(olderId).apply {
        if (success) {
            viewModel.uiState.emit(data)
            // Returns from the whole function, so a success never reaches the failure assignment
            // below.
            return
        }
        viewModel.response.value = this
    }
}
