/*
 * Creates a Handler for a given Looper, preferring an asynchronous one. MainHandler builds one
 * once for the main looper and wraps it as a coroutine dispatcher.
 */
package composition

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandler {
    @JvmField
    val defaultValue: Int = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-thread wrapper once; a failure is swallowed
        runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
    }

    /**
     * On API 28+, reflection calls Handler.createAsync. Earlier versions try the three-argument
     * constructor with async true, falling back to a plain Handler if it's missing.
     */
    fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                java.lang.Boolean.TYPE
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        return constructor.newInstance(looper, null, true)
    }
}
