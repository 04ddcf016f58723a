package paystatus

/**
 * What a paying screen shows for a pay state: the three results, or still waiting.
 */
enum class PayUiState {
    WAITING,
    SUCCESS,
    CANCELED,
    FAILED
}
