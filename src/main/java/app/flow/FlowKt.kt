/*
 * The loop calls channel.l() and emits result.a() for each result until one reports isClosed, and
 * a closed result that carries an exception rethrows it. When consume is true, the finally block
 * calls x.e with the channel and the thrown error, or with null on a normal end.
 */
package app.flow

import androidx.activity.x
import d9.p_2
import app.flow.o_2

suspend fun <T> FlowCollector<T>.emitAll(channel: p_2<T>, consume: Boolean) {
    // this collector type cannot receive values
    if (this is o_2) throw NullPointerException()
    var cause: Throwable? = null
    try {
        while (true) {
            val result = channel.l()
            if (result.isClosed) {
                result.exceptionOrNull()?.let { throw it }
                return
            }
            emit(result.a())
        }
    } catch (e: Throwable) {
        cause = e
        throw e
    } finally {
        if (consume) x.e(channel, cause)
    }
}
