package app.widget.settings

import app.calendar.action.SavePresetEvent
import app.calendar.action.SettingsEvent
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Print requests of the screen: the print job the view model emits (SavePresetEvent, the widget's
 * days with their events) goes to exportPdf, which hands it to the print manager.
 * Launched in the activity's lifecycleScope from onCreate; the continuation argument is unused.
 */
class PrintCollector(
    val activity: DayAndWeekWidgetSettingsActivityBase,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getViewModel().effects.collect { effect: SettingsEvent ->
            if (effect is SavePresetEvent) activity.exportPdf(effect.weeksPerPage, effect.baseTimeInMillis,
                effect.firstDayStartTimeInMillis, effect.printThemeVO, effect.title, effect.pdfName, effect.events)
        }
    }
}
