package app.widget.settings


import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the widget's settings on the month-by-week settings screen each time they change. After the
 * first time, the screen's own listeners are set up (onSettingsReady), so showing the stored
 * values does not count as a change.
 * Launched in the activity's lifecycleScope from onCreate; the continuation argument is unused.
 */
class ThemeStateCollector(
    val activity: MonthByWeekWidgetSettingsActivityBase,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs the screen's settings starter (MonthByWeekSettingsStarter), which collects the
        // settings while the screen is started and shows each through MonthByWeekSettingsHandler.
        activity.MonthByWeekSettingsStarter()
    }
}
