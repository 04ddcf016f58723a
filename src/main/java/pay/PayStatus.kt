package pay

/**
 * State of the one payment in flight. The codes are those a PayManager.PayEvent is built with.
 */
enum class PayStatus(val code: Int) {
    IDLE(1),
    PENDING(2),
    SUCCESS(3),
    CANCELLED(4),
    FAILED(5);

    companion object {
        fun of(code: Int): PayStatus = entries.firstOrNull { it.code == code } ?: FAILED
    }
}
