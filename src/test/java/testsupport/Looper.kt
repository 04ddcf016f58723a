package testsupport

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs what the main looper has due. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Idles the main looper (moving its clock on by [step] a round, when given) until [done], for at most 3000 rounds. */
fun waitFor(what: String = "condition", step: Duration? = null, done: () -> Boolean) {
    repeat(3000) {
        if (step == null) idle() else shadowOf(Looper.getMainLooper()).idleFor(step)
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}
