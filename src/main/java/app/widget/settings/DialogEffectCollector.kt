package app.widget.settings

import app.effect.ShowDiscardConfirmDialog
import app.effect.ShowPresetMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the dialogs and messages the view model asks for: the save-or-discard question when the
 * screen is left with changes (save = DialogConfirmed, discard = DialogDeclined), and preset
 * messages.
 * Launched in the activity's lifecycleScope from onCreate; the continuation argument is unused.
 */
class DialogEffectCollector(
    val activity: MonthByWeekWidgetSettingsActivityBase,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.effects.collect { effect ->
            when (effect) {
                is ShowDiscardConfirmDialog -> MaterialAlertDialogBuilder(activity)
                    .setMessage(effect.messageRes)
                    .setPositiveButton(android.R.string.ok, MonthByWeekDialogClickListener(activity, 0))
                    .setNegativeButton(R.string.discard, MonthByWeekDialogClickListener(activity, 2))
                    .show()
                is ShowPresetMessage -> activity.setTitleAndToast(effect.message, effect.actionBarTitle)
                else -> {}
            }
        }
    }
}
