package testsupport

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until condition holds, for at most about three seconds. */
fun waitUntil(condition: () -> Boolean) = waitUntil(300, condition)

/** Runs the main looper until condition holds, for at most about [tries] hundredths of a second. */
fun waitUntil(tries: Int, condition: () -> Boolean) {
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** Runs the main looper until probe gives a value, for at most about five seconds, and returns it. */
fun <T : Any> await(probe: () -> T?): T {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        probe()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}
