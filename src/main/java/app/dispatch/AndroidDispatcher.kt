/*
 * Abstract main-thread dispatcher that is also a Delay: subclasses provide the dispatching, while
 * timed callbacks go to Delay's default invokeOnTimeout.
 */
package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Base dispatcher for Android handlers; timeouts use the default [Delay] implementation.
 */
@OptIn(InternalCoroutinesApi::class)
abstract class AndroidDispatcher : MainCoroutineDispatcher(), Delay {
    /**
     * Passes the timeout unchanged to Delay's default implementation and returns its handle, which
     * is used to cancel the timeout.
     */
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        return super<Delay>.invokeOnTimeout(timeMillis, block, context)
    }
}
