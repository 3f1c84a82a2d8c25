package app.widget.settings

import app.drawing.WidgetConfigViewModel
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
    themes.label5.text = theme.alpha.toString()
    themes.label6.text = theme.blur.toString()
    themes.label7.text = theme.eventTextSize.toString()
    // The theme and scheme spinners send a selection only when it differs from the tag; the others send the
    // item shown (the stored one), which changes nothing (WidgetConfigViewModel.weekSpinner).
    themes.themeSpinner.tag = theme.theme
    themes.themeSpinner.setSelection(theme.theme)
    themes.colorSchemeSpinner.tag = theme.scheme
    themes.colorSchemeSpinner.setSelection(theme.scheme)
    (views.advanced.autoAdvancingCheckbox as android.widget.CompoundButton).isChecked = theme.autoAdvancingAtMidnight
    val model = activity.getViewModel()
    general.firstDayOfWeekSpinner.setSelection(maxOf(0, model.repository.startDayValues().indexOf(theme.firstDayOfWeek)))
    general.daysPerPageSpinner.setSelection(theme.daysPerPage - 1)
    general.durationSpinner.setSelection(WidgetConfigViewModel.durationRow(theme.eventDuration))
    general.overlappingEventDisplaySpinner.setSelection(theme.overlappingEventsDisplay)
    general.alldayEventDisplaySpinner.setSelection(theme.maximumAllDayEventLines)
    general.timedEventAsAlldaySpinner.setSelection(theme.timedEventAsAllDayCondition)
    general.weekNumberStandardSpinner.setSelection(theme.weekNumberStandard)
    themes.eventColorHighlightSpinner.setSelection(theme.eventColorHighlightOption)
    views.advanced.endSpinner.setSelection(theme.eventDayTapAction)
    views.advanced.modeSpinner.setSelection(theme.emptyDayTapAction)
    views.advanced.startSpinner.setSelection(model.measuredSize())
    activity.updateDateRangeText()
}
