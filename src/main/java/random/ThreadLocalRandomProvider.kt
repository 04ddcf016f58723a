/*
 * Returns the current thread's ThreadLocalRandom each time c() is called.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomProvider : v8.a_2() {
    override fun c(): Random {
        return ThreadLocalRandom.current()
    }
}
