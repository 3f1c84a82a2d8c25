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
