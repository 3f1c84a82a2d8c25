/*
 * Refreshes the list settings screen once per emitted theme, ignoring the theme value itself.
 */
package app.widget.settings

import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase

/** Reflects each theme state. */
internal suspend fun ListWidgetSettingsActivityBase.collectState() {
    getViewModel().themeFlow.collect { theme -> refreshState(false) }
}
