package app.widget.settings

import android.widget.EditText
import app.effect.ShowCreateNewPresetDialog
import app.effect.ShowDeleteLoadedPresetConfirmDialog
import app.effect.ShowDiscardConfirmDialog
import app.effect.ShowPresetLoadDialogEffect
import app.effect.ShowPresetMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the dialogs and messages the view model asks for: the save-or-discard question when the
 * screen is left with changes (save = DialogConfirmed, discard = DialogDeclined), and the preset
 * dialogs (a new preset's name, the preset to load, whether to delete the loaded one) and messages.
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
                // A deleted preset's message names no preset for the title; the title stays.
                is ShowPresetMessage -> activity.setTitleAndToast(effect.message,
                    effect.actionBarTitle ?: activity.supportActionBar?.title.toString())
                is ShowCreateNewPresetDialog -> {
                    val layout = activity.layoutInflater.inflate(R.layout.new_preset, null)
                    val name = layout.findViewById<EditText>(R.id.preset_name_edittext)
                    MaterialAlertDialogBuilder(activity)
                        .setTitle(R.string.mbws_create_preset)
                        .setView(layout)
                        .setPositiveButton(android.R.string.ok, PresetSaveListener(activity, effect.presetId, name, 1))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                }
                is ShowPresetLoadDialogEffect -> activity.showPresetPicker(effect.presets)
                is ShowDeleteLoadedPresetConfirmDialog -> activity.showMessageDialog(effect.message)
                else -> {}
            }
        }
    }
}
