package app.calendar.data

import android.content.ContentValues
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the values, a new quick-add Events row, to EventInserter's insert. Nothing is returned.
 */
internal suspend fun updateValuesCoroutine(processVal: ContentValues) {
        EventInserter.insertEvent(processVal)
    }

/**
 * The launch body QuickAddParser.saveEvent passes from Java: runs updateValuesCoroutine. The second
 * argument is the unused completion slot.
 */
class UpdateValuesCoroutine(
    private val values: ContentValues,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private val block: suspend CoroutineScope.() -> Unit = { updateValuesCoroutine(values) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (block as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}
