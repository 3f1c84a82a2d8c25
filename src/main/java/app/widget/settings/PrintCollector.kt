package app.widget.settings

import app.calendar.action.SettingsEvent
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Print requests of the screen: the view model emits none yet (printing waits on the print
 * session, app.print), so the effects pass by.
 * Launched in the activity's lifecycleScope from onCreate; the continuation argument is unused.
 */
class PrintCollector(
    val activity: DayAndWeekWidgetSettingsActivityBase,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getViewModel().effects.collect { effect: SettingsEvent -> }
    }
}
