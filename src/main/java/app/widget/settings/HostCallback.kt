package app.widget.settings

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase

/**
 * Purchase-result callback of the month-by-week widget settings screen (kept in CallbackViewModel):
 * after a successful purchase the settings are applied again, so premium-only settings unlock.
 * The kind tells call sites apart.
 */
class HostCallback(val activity: MonthByWeekWidgetSettingsActivityBase, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(purchased: Boolean) {
        if (purchased && activity.viewsBound) {
            activity.applyTheme(MonthByWeekThemeVO(activity.viewModel.shownSettings(), activity.viewModel.prefixString))
        }
    }
}
