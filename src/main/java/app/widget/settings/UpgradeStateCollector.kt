package app.widget.settings

import android.widget.Toast

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Refused premium-only settings: the premium-only message is shown and the screen shows the stored
 * values again, so the refused change does not stay on screen.
 * Launched in the activity's lifecycleScope from onCreate; the continuation argument is unused.
 */
class UpgradeStateCollector(
    val activity: MonthByWeekWidgetSettingsActivityBase,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.premiumFeatureAccess.collect { state ->
            if (state != null && !state.accessed) {
                Toast.makeText(activity, state.errorMessage, Toast.LENGTH_LONG).show()
                activity.applyTheme(MonthByWeekThemeVO(activity.viewModel.shownSettings(), activity.viewModel.prefixString))
                activity.viewModel.premiumFeatureAccess.value = null
            }
        }
    }
}
