package app.flow

import b9.e1_2

object FlowConcurrency {
    /**
     * Always 0; the init block does not change it.
     */
    val DEFAULT_CONCURRENCY = 0

    init {
        // the property lookup is kept, its result is not stored
        e1_2.b("kotlinx.coroutines.flow.defaultConcurrency",
            16, 1, Int.MAX_VALUE
        )
    }
}
