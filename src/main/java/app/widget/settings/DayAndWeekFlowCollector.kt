/*
 * Pushes each color set from the widget's color flow into a new color settings panel group built
 * on the activity's binding.
 */
package app.widget.settings

import android.view.View
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import kotlinx.coroutines.flow.collectLatest

/** Applies each day-color state. */
internal suspend fun DayAndWeekWidgetSettingsActivityBase.collectColorState() {
    widgetSettings.colorFlow.collectLatest { colors ->
        ColorSettingsPanelGroup(binding, null, { _: View -> }, { _: View -> }, { false }).apply {
            primaryColor = colors.accentColor
            secondaryColor = colors.secondaryColor
            backgroundColor = colors.backgroundColor
            eventTextColor = colors.eventTextColor
        }
    }
}
