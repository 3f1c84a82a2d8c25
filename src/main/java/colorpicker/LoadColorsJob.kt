/*
 * Written as a suspend function value over CoroutineScope, so it can be passed straight to a
 * coroutine builder.
 */
package colorpicker

import app.calendar.selector.initColors
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the colours [dialog] offers: initColors(dialog). */
class LoadColorsJob(val dialog: CalendarColorPickerDialog, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = initColors(dialog)
}
