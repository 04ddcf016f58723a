/*
 * When invoked, ignores the cause and sends value, which is always null, into channel.
 */
package app.channel

class ChannelCloseHandler(val channel: Channel) : Function1<Throwable?, kotlin.Unit> {
    val value: Any? = null

    override fun invoke(cause: Throwable?) {
        channel.send(value)
    }
}
