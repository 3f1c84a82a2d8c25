package app.widget.settings


import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the spinners of the month-by-week settings screen with their options, once the view model
 * has them (unless the settings collector already did).
 * Launched in the activity's lifecycleScope from onCreate; the continuation argument is unused.
 */
class SpinnerEffectCollector(
    val activity: MonthByWeekWidgetSettingsActivityBase,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.spinnerOptions.collect { options ->
            // Filled once; new adapters would reset the shown positions, so the settings are shown again.
            if (options != null && activity.binding.theme.themeSpinner.adapter == null) {
                activity.populateSpinners(options)
                activity.applyTheme(MonthByWeekThemeVO(activity.viewModel.shownSettings(), activity.viewModel.prefixString))
            }
        }
    }
}
