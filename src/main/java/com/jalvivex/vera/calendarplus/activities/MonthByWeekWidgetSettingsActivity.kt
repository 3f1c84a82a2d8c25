package com.jalvivex.vera.calendarplus.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.Spinner
import app.background.backgroundImage
import app.effect.FinishConfirmButtonClick
import app.effect.SetAutoAdjustEventTextColor
import app.effect.SetAutoAdvancingAtMidnight
import app.effect.SetBlur
import app.effect.SetDateAlignment
import app.effect.SetDateTextSize
import app.effect.SetDayOfWeekAlignment
import app.effect.SetDayOfWeekFormat
import app.effect.SetDimPastEvents
import app.effect.SetDrawRoundedRectangle
import app.effect.SetDrawTimedEventsAsAllDay
import app.effect.SetEmptyDayTapAction
import app.effect.SetEventColorHighlightOption
import app.effect.SetEventDayTapAction
import app.effect.SetEventTextSize
import app.effect.SetFadeSideMonths
import app.effect.SetFilterDuplicateEvents
import app.effect.SetFilterHolidays
import app.effect.SetFirstDayOfWeekIndex
import app.effect.SetHeaderResourceIndex
import app.effect.SetHideDeclinedEvents
import app.effect.SetHighlightHolidays
import app.effect.SetHighlightMultiWeekEvents
import app.effect.SetHighlightSaturdays
import app.effect.SetHighlightSundays
import app.effect.SetHighlightTodayDayOfWeek
import app.effect.SetScheme
import app.effect.SetSettingAction
import app.effect.SetShowChineseLunarCalendar
import app.effect.SetShowEventStartHour
import app.effect.SetShowEventStartTimeFirst
import app.effect.SetShowLocation
import app.effect.SetShowSaturday
import app.effect.SetShowSettingsIcon
import app.effect.SetShowSunday
import app.effect.SetShowTodayIcon
import app.effect.SetShowVerticalLine
import app.effect.SetShowWeekNumber
import app.effect.SetTheme
import app.effect.SetTimeFilteringOption
import app.effect.SetTodayHighlightOption
import app.effect.SetUse24Hour
import app.effect.SetUseArrowEdge
import app.effect.SetUseCustomBackground
import app.effect.SetUseDoubleLineHeader
import app.effect.SetUseLTR
import app.effect.SetUseLTRArrows
import app.effect.SetUseSystemFontScaling
import app.effect.SetWeekNumberStandard
import app.effect.SetWeeksPerPage
import app.effect.SetWidgetSizeOption
import app.effect.SetWordWrapOption
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase

/**
 * Settings screen of the month-by-week widgets (APPWIDGET_CONFIGURE of their providers, and the
 * widget's settings icon, Koin name "monthByWeekWidgetConfigureActivity"). The base shows the
 * stored settings; once they are shown, each control here sends its setting to the view model,
 * which stores it under the widget's `appwidget<N>_*` keys. Save finishes the configuration.
 */
class MonthByWeekWidgetSettingsActivity : MonthByWeekWidgetSettingsActivityBase() {

    override fun startWidgetActivity(activity: Activity, type: Int) {
        // Opens the app itself (the widget's title tap) on the view the type names.
        startActivity(Intent().setClassName(activity, "com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity")
            .putExtra("VIEW_TYPE_FROM_WIDGET", type))
    }

    override fun onSettingsReady() {
        val general = binding.general
        val theme = binding.theme
        val advanced = binding.advanced
        check(general.showSaturdayCheckbox) { SetShowSaturday(it) }
        check(general.showSundayCheckbox) { SetShowSunday(it) }
        check(general.useDoubleHeaderCheckbox) { SetUseDoubleLineHeader(it) }
        check(general.showSettingsIconCheckbox) { SetShowSettingsIcon(it) }
        check(general.showTodayIconCheckbox) { SetShowTodayIcon(it) }
        check(general.eventStartTimeCheckbox) { SetShowEventStartHour(if (it) 1 else 0) }
        check(general.showEventStartTimeFirstCheckbox) { SetShowEventStartTimeFirst(it) }
        check(general.use24hourCheckbox) { SetUse24Hour(it) }
        check(general.showWeekNumberCheckbox) { SetShowWeekNumber(it) }
        check(general.hideDeclinedEventsCheckbox) { SetHideDeclinedEvents(it) }
        check(general.filterDuplicateEventsCheckbox) { SetFilterDuplicateEvents(it) }
        check(general.filterHolidaysCheckbox) { SetFilterHolidays(it) }
        check(general.showLocationCheckbox) { SetShowLocation(it) }
        check(advanced.useLtrCheckbox) { SetUseLTR(it) }
        check(advanced.useLtrArrowCheckbox) { SetUseLTRArrows(it) }
        check(advanced.autoAdvancingCheckbox) { SetAutoAdvancingAtMidnight(it) }
        check(advanced.showLunarDateCheckbox) { SetShowChineseLunarCalendar(it) }
        check(advanced.enableTimeFilteringCheckbox) { SetTimeFilteringOption(it) }
        check(theme.showVerticalLineCheckbox) { SetShowVerticalLine(it) }
        check(theme.autoAdjustTextColorCheckbox) { SetAutoAdjustEventTextColor(it) }
        check(theme.drawRoundRectCheckbox) { SetDrawRoundedRectangle(it) }
        check(theme.drawTimedEventsAsAlldayCheckbox) { SetDrawTimedEventsAsAllDay(it) }
        check(theme.dimPastEventsCheckbox) { SetDimPastEvents(it) }
        check(theme.fadeSideMonthsCheckbox) { SetFadeSideMonths(it) }
        check(theme.highlightTodayDayOfWeekCheckbox) { SetHighlightTodayDayOfWeek(it) }
        check(theme.highlightSaturdaysCheckbox) { SetHighlightSaturdays(it) }
        check(theme.highlightSundaysCheckbox) { SetHighlightSundays(it) }
        check(theme.highlightHolidaysCheckbox) { SetHighlightHolidays(it) }
        check(theme.highlightMultiweekEventsCheckbox) { SetHighlightMultiWeekEvents(it) }
        check(theme.useArrowEdgeCheckbox) { SetUseArrowEdge(it) }
        check(theme.useSystemFontScalingCheckbox) { SetUseSystemFontScaling(it) }
        // Turned on with no image stored or picked, the image picker opens at once so there is one to show.
        check(theme.useCustomBackgroundCheckbox) {
            if (it && viewModel.pickedImage == null && viewModel.theme.backgroundImage == null) pickerLauncher.launch("image/*")
            SetUseCustomBackground(it)
        }
        select(theme.themeSpinner) { SetTheme(it) }
        select(theme.colorSchemeSpinner) { SetScheme(it) }
        select(theme.headerSpinner) { SetHeaderResourceIndex(it) }
        select(theme.todayHighlightSpinner) { SetTodayHighlightOption(it) }
        select(theme.eventColorHighlightSpinner) { SetEventColorHighlightOption(it) }
        select(theme.wordwrapSpinner) { SetWordWrapOption(it) }
        select(general.weeksPerPageSpinner) { SetWeeksPerPage(it) }
        select(general.firstDayOfWeekSpinner) { SetFirstDayOfWeekIndex(it) }
        select(general.dayOfWeekAlignmentSpinner) { SetDayOfWeekAlignment(it) }
        select(general.dayOfWeekFormatSpinner) { SetDayOfWeekFormat(it) }
        select(general.dateAlignmentSpinner) { SetDateAlignment(it) }
        select(general.weekNumberStandardSpinner) { SetWeekNumberStandard(it) }
        select(advanced.tapSpinner) { SetEventDayTapAction(it) }
        select(advanced.emptyDayTapSpinner) { SetEmptyDayTapAction(it) }
        select(advanced.widgetSizeSpinner) { SetWidgetSizeOption(it) }
        seek(theme.blurSeekBar) { theme.blurValue.text = it.toString(); SetBlur(it) }
        seek(theme.dateSeekBar) { theme.dateSizeValue.text = it.toString(); SetDateTextSize(it) }
        seek(theme.titleSeekBar) { theme.titleSizeValue.text = it.toString(); SetEventTextSize(it) }
        for (panel in listOf(theme.defaultBackgroundColorPanel, theme.defaultLabelColorPanel, theme.defaultDateColorPanel,
            theme.headerColorPanel, theme.headerTextColorPanel, theme.dayOfWeekTextColorPanel, theme.dayOfWeekBgColorPanel,
            theme.weekNumberTextColorPanel, theme.weekNumberBgColorPanel, theme.primaryMonthColorPanel,
            theme.secondaryMonthColorPanel, theme.weekdayColorPanel, theme.sundayColorPanel, theme.saturdayColorPanel,
            theme.holidayColorPanel, theme.todayColorPanel, theme.lineColorPanel, theme.alldayEventColorPanel,
            theme.timedEventColorPanel)) {
            panel.setOnClickListener { showColorPicker(panel, getString(R.string.mbws_default_color)) }
        }
        findViewById<View>(R.id.mbws_save_button)?.setOnClickListener { dispatchEvent(FinishConfirmButtonClick.INSTANCE) }
    }

    private fun check(box: CheckBox, action: (Boolean) -> SetSettingAction) {
        box.setOnCheckedChangeListener { _, checked -> dispatchEvent(action(checked)) }
    }

    private fun select(spinner: Spinner, action: (Int) -> SetSettingAction) {
        spinner.tag = spinner.selectedItemPosition
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A spinner reports its current selection once when laid out; only a new one is a change.
                if (spinner.tag != position) dispatchEvent(action(position))
                spinner.tag = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun seek(bar: SeekBar, action: (Int) -> SetSettingAction) {
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) dispatchEvent(action(progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
