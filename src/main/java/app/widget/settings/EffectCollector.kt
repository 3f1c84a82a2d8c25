package app.widget.settings

import android.app.Activity
import android.content.Intent
import app.calendar.action.WidgetConfiguredEvent
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Acts on the view model's effects: once the widget is configured the screen finishes with
 * RESULT_OK and the widget id.
 * Launched in the activity's lifecycleScope from onCreate; the continuation argument is unused.
 */
class EffectCollector(
    val activity: DayAndWeekWidgetSettingsActivityBase,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getViewModel().effects.collect { effect ->
            if (effect is WidgetConfiguredEvent) {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("appWidgetId", effect.appWidgetId))
                activity.finish()
            }
        }
    }
}
