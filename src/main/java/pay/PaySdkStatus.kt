package pay

/**
 * The SDK-side name of the state between sending a pay request and WeChat's answer.
 */
object PaySdkStatus {
    val PROCESSING = PayStatus.PENDING
}
