package app.widget.settings


import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.calendar.action.CustomColors

/**
 * Shows the widget's stored colours in the theme panel's colour panels (DayWeekColorApplier)
 * whenever they change.
 * Launched in the activity's lifecycleScope from onCreate; the continuation argument is unused.
 */
class ThemeCollector(
    val activity: DayAndWeekWidgetSettingsActivityBase,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        activity.getViewModel().colors.collectLatest(DayWeekColorApplier(activity, null) as suspend (CustomColors) -> Unit)
    }
}
