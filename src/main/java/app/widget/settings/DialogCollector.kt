package app.widget.settings

import app.calendar.action.ShowDiscardConfirmDialog
import app.calendar.action.ShowEndTimePicker
import app.calendar.action.ShowStartTimePicker
import app.widget.events.WidgetSettingsFinished
import events.PickImageEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the start and end hour pickers and the background image picker, and the save-or-discard question when the screen is left with changes: OK saves and leaves,
 * discard puts back the stored settings and leaves without redrawing the widget.
 * Launched in the activity's lifecycleScope from onCreate; the continuation argument is unused.
 */
class DialogCollector(
    val activity: DayAndWeekWidgetSettingsActivityBase,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getViewModel().effects.collect { effect ->
            if (effect is ShowStartTimePicker) activity.showTimePicker(effect.startHour, effect.startMinute, effect.timeFormat, true)
            if (effect is ShowEndTimePicker) activity.showTimePicker(effect.endHour, effect.endMinute, effect.timeFormat, false)
            if (effect == PickImageEvent) activity.permissionLauncher.launch("image/*")
            if (effect is ShowDiscardConfirmDialog) {
                MaterialAlertDialogBuilder(activity)
                    .setMessage(effect.messageRes)
                    .setPositiveButton(android.R.string.ok) { _, _ -> activity.dispatchWidgetEvent(WidgetSettingsFinished.instance) }
                    .setNegativeButton(R.string.discard) { _, _ ->
                        activity.getViewModel().discardChanges()
                        activity.finish()
                    }
                    .show()
            }
        }
    }
}
