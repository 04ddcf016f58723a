package paystatus

import pay.PayStatus

object PayStatusMapper {
    fun map(status: PayStatus): PayUiState = when (status) {
        PayStatus.SUCCESS -> PayUiState.SUCCESS
        PayStatus.CANCELLED -> PayUiState.CANCELED
        PayStatus.FAILED -> PayUiState.FAILED
        PayStatus.IDLE, PayStatus.PENDING -> PayUiState.WAITING
    }
}
