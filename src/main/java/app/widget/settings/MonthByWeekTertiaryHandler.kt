package app.widget.settings

import android.appwidget.AppWidgetManager
import android.widget.EditText
import app.compat.AdLoader
import app.effect.FinishActivity
import app.effect.LaunchPrintJob
import app.effect.RegisterDispatcherCallback
import app.effect.ShowCreateNewPresetDialog
import app.effect.ShowDeleteLoadedPresetConfirmDialog
import app.effect.ShowDiscardConfirmDialog
import app.effect.ShowPresetLoadDialogEffect
import app.effect.ShowPresetMessage
import app.effect.SideEffect
import app.effect.UpdateDispatcherCallback
import app.effect.UpdateMenuVisibility
import app.effect.UpdateTitle
import app.effect.UpdateToggleWizardMenu
import app.dispatch.TaskRunnable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase

/**
 * The month-by-week screen's effects (the view model's tertiarySettingsFlow, collected by
 * MonthByWeekTertiaryCollector): the save-or-discard question when the screen is left with changes
 * (save = DialogConfirmed, discard = DialogDeclined), the preset dialogs and messages, the preset
 * menu items and the wizard toggle's title, the title, printing, the back-press callback, and
 * leaving: with the widget id after saving (which opens the size tracking screen), or plainly
 * after discarding (no valid id).
 */
fun MonthByWeekWidgetSettingsActivityBase.MonthByWeekTertiaryHandler(effect: SideEffect) {
    when (effect) {
        is ShowDiscardConfirmDialog -> MaterialAlertDialogBuilder(this)
            .setMessage(effect.messageRes)
            .setPositiveButton(android.R.string.ok, MonthByWeekDialogClickListener(this, 0))
            .setNegativeButton(R.string.discard, MonthByWeekDialogClickListener(this, 2))
            .show()
        // A deleted preset's message names no preset: the title is cleared, as before a preset was loaded.
        is ShowPresetMessage -> setTitleAndToast(effect.message, effect.actionBarTitle ?: "")
        is ShowCreateNewPresetDialog -> {
            val layout = layoutInflater.inflate(R.layout.new_preset, null)
            val name = layout.findViewById<EditText>(R.id.preset_name_edittext)
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.mbws_create_preset)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, PresetSaveListener(this, effect.presetId, name, 1))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        is ShowPresetLoadDialogEffect -> showPresetPicker(effect.presets)
        is ShowDeleteLoadedPresetConfirmDialog -> showMessageDialog(effect.message)
        is UpdateMenuVisibility -> optionsMenu?.let { menu ->
            menu.findItem(R.id.load)?.isVisible = effect.loadPresetVisible
            menu.findItem(R.id.save_loaded_preset)?.isVisible = effect.savePresetVisible
            menu.findItem(R.id.delete_current_preset)?.isVisible = effect.deletePresetVisible
        }
        is UpdateToggleWizardMenu -> TaskRunnable(15, this, effect).run()
        is FinishActivity -> if (effect.appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            finishWithWidgetId(effect.appWidgetId)
        } else {
            finish()
        }
        is UpdateTitle -> supportActionBar?.title = effect.title
        is LaunchPrintJob -> printCalendar(effect.weeksPerPage, effect.baseTimeInMillis,
            effect.firstDayStartTimeInMillis, effect.printThemeVO, effect.title, effect.pdfName, effect.events)
        // Back with unsaved changes asks through the callback (API 33 and above; below, the
        // screen's onBackPressed asks).
        is RegisterDispatcherCallback -> bannerAd = AdLoader.createAndDispatch(this, onBackPressedDispatcher, false, MonthWeekActivityAction(this, 1))
        is UpdateDispatcherCallback -> if (AdLoader.isTOrLater()) bannerAd?.isEnabled = effect.enabled
        else -> {}
    }
}
