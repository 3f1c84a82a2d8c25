package app.widget.settings

import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the screen's settings starter (DayAndWeekSettingsStarter), which shows the day & week
 * widget's stored settings through DayAndWeekSettingsHandler each time they change.
 * Launched in the activity's lifecycleScope from onCreate; the continuation argument is unused.
 */
class UiStateCollector(
    val activity: DayAndWeekWidgetSettingsActivityBase,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.DayAndWeekSettingsStarter()
    }
}

/** Puts the stored settings into the controls (also after a refused change, to show the stored value). */
fun showSettings(activity: DayAndWeekWidgetSettingsActivityBase) {
    val views = activity.binding ?: return
    val theme = activity.dayAndWeekTheme
    val general = views.general
    general.showDateCheckbox.isChecked = theme.showDates
    general.use24hCheckbox.isChecked = theme.use24Hour
    general.showWeekNumberCheckbox.isChecked = theme.showWeekNumber
    general.enableTimeFilteringCheckbox.isChecked = theme.timeFilteringEnabled
    general.useDoubleHeaderCheckbox.isChecked = theme.useDoubleLineHeader
    general.showTodayIconCheckbox.isChecked = theme.showTodayIcon
    general.showSettingsIconCheckbox.isChecked = theme.showSettingsIcon
    general.indentEventsBaseTimeCheckbox.isChecked = theme.indentByOriginalStartTime
    general.filterDuplicateEventsCheckbox.isChecked = theme.filterDuplicateEvents
    general.hideDeclinedEventsCheckbox.isChecked = theme.hideDeclinedEvents
    general.thresholdSeekbar.progress = theme.overlappingEventsThreshold
    general.startHourTextview.text = String.format("%02d:%02d", theme.startHour, theme.startMinute)
    general.endHourTextview.text = String.format("%02d:%02d", theme.endHour, theme.endMinute)
    val themes = views.theme
    themes.drawBgOverSkinCheckbox.isChecked = theme.drawBackgroundsOverSkin
    themes.useCustomBackgroundCheckbox.isChecked = theme.useCustomBackground
    themes.dimPastEventsCheckbox.isChecked = theme.dimPastEvents
    themes.adjustTextColorCheckbox.isChecked = theme.adjustEventTextColor
    themes.highlightTodayDayOfWeekCheckbox.isChecked = theme.highlightTodayDayOfWeek
    themes.alphaSeekBar.progress = theme.alpha
    themes.titleSeekBar.progress = theme.eventTextSize
    themes.blurSeekBar.progress = theme.blur
    // The theme and scheme spinners send a selection only when it differs from the tag.
    if (themes.themeSpinner.adapter == null) {
        themes.themeSpinner.adapter = activity.createAdapter(activity.resources.getStringArray(R.array.mbws_widget_themes).toList().toTypedArray())
        themes.colorSchemeSpinner.adapter = activity.createAdapter(activity.resources.getStringArray(R.array.mbws_color_schemes).toList().toTypedArray())
    }
    themes.themeSpinner.tag = theme.theme
    themes.themeSpinner.setSelection(theme.theme)
    themes.colorSchemeSpinner.tag = theme.scheme
    themes.colorSchemeSpinner.setSelection(theme.scheme)
    (views.advanced.autoAdvancingCheckbox as android.widget.CompoundButton).isChecked = theme.autoAdvancingAtMidnight
    activity.updateDateRangeText()
}
