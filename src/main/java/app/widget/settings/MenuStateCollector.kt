package app.widget.settings

import app.effect.UpdateMenuVisibility
import app.effect.UpdateToggleWizardMenu
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Shows or hides the preset items of the options menu and renames the wizard toggle item.
 * Launched in the activity's lifecycleScope from onCreate; the continuation argument is unused.
 */
class MenuStateCollector(
    val activity: MonthByWeekWidgetSettingsActivityBase,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.effects.collect { effect ->
            val menu = activity.optionsMenu ?: return@collect
            when (effect) {
                is UpdateMenuVisibility -> {
                    menu.findItem(R.id.load)?.isVisible = effect.loadPresetVisible
                    menu.findItem(R.id.save_loaded_preset)?.isVisible = effect.savePresetVisible
                    menu.findItem(R.id.delete_current_preset)?.isVisible = effect.deletePresetVisible
                }
                is UpdateToggleWizardMenu -> menu.findItem(R.id.toggle_wizard)?.title = effect.title
                else -> {}
            }
        }
    }
}
