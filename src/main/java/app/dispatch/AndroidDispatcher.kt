package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle

/**
 * Base dispatcher for Android handlers; timeouts use the default [Delay] implementation.
 */
abstract class AndroidDispatcher : b9.g1_2(), Delay {
    /**
     * Names the Delay interface default explicitly, so the superclass cannot supply its own
     * timeout behaviour.
     */
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        return super<Delay>.invokeOnTimeout(timeMillis, block, context)
    }
}
