package com.jalvivex.vera.calendarplus.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.Spinner
import app.background.backgroundImage
import app.calendar.ui2.MonthByWeekWidgetProvider
import app.calendar.selector.VisibleCalendarsFragment
import app.effect.FillSpinnersEffect
import app.effect.FinishConfirmButtonClick
import app.effect.SetDateAlignment
import app.effect.SetDayOfWeekAlignment
import app.effect.SetDayOfWeekFormat
import app.effect.SetEmptyDayTapAction
import app.effect.SetEventColorHighlightOption
import app.effect.SetEventDayTapAction
import app.effect.SetEventDuration
import app.effect.SetEventDurationIndex
import app.effect.SetFirstDayOfWeekIndex
import app.effect.SetSettingAction
import app.effect.SetTodayHighlightOption
import app.effect.SetUse24Hour
import app.effect.SetUseArrowEdge
import app.effect.SetUseCustomBackground
import app.effect.SetUseLTR
import app.effect.SetUseLTRArrows
import app.effect.SetUseSystemFontScaling
import app.effect.SetWeekNumberStandard
import app.effect.SetWeeksPerPage
import app.effect.SetWidgetSizeOption
import app.effect.SetWordWrapOption
import app.drawing.WidgetConfigViewModel
import app.inject.factories.SwitchFunction
import app.widget.settings.MonthByWeekColorClickListener
import app.widget.settings.MonthWeekCheckedListener
import app.widget.settings.MonthWeekSettingsCallbacks
import app.widget.settings.MonthWeekIntBoolAction
import app.widget.settings.MonthWeekSpinnerBinder
import app.widget.settings.MonthWeekToggleListener
import app.widget.settings.MonthByWeekThemeVO
import app.widget.settings.SeekBarChangeAdapter
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase

/**
 * Settings screen of the month-by-week widgets (APPWIDGET_CONFIGURE of their providers, and the
 * widget's settings icon, Koin name "monthByWeekWidgetConfigureActivity"). The base shows the
 * stored settings; once they are shown, each control sends its setting to the view model (through
 * the screen's listeners of app.widget.settings where one serves it), which stores it under the
 * widget's `appwidget<N>_*` keys. Save finishes the configuration.
 */
class MonthByWeekWidgetSettingsActivity : MonthByWeekWidgetSettingsActivityBase() {

    /** The start-view spinner's entries: the app's own start view, then the app's views (the custom one by its length). */
    @JvmField
    val startViewLabels = lazy(MonthByWeekWidgetProvider(this, 0))

    /** The app's view names (buttons_list). */
    @JvmField
    val viewTypeLabels = lazy(MonthByWeekWidgetProvider(this, 1))

    /** The custom view's lengths, 2 to 7 days and 2 to 4 weeks, as preference_customViewTypeIndex indexes them. */
    @JvmField
    val customViewTypeLabels = lazy(MonthByWeekWidgetProvider(this, 2))

    override fun populateSpinners(event: FillSpinnersEffect) {
        super.populateSpinners(event)
        @Suppress("UNCHECKED_CAST")
        binding.advanced.startViewSpinner.adapter = createSpinnerAdapter(startViewLabels.value as Array<String>)
    }

    private val firstDayValues by lazy { resources.getStringArray(R.array.first_day_of_week_values).map { it.toInt() } }

    override fun applyTheme(themeVO: MonthByWeekThemeVO) {
        super.applyTheme(themeVO)
        binding.advanced.startViewSpinner.setSelection(themeVO.startView)
        val firstDay = maxOf(0, firstDayValues.indexOf(themeVO.firstDayOfWeek))
        binding.general.firstDayOfWeekSpinner.tag = firstDay
        binding.general.firstDayOfWeekSpinner.setSelection(firstDay)
        // A duration picked in the duration picker shows as the custom item.
        val duration = WidgetConfigViewModel.durationRow(themeVO.eventDuration)
        binding.general.durationSpinner.tag = duration
        binding.general.durationSpinner.setSelection(duration)
    }

    override fun startWidgetActivity(activity: Activity, type: Int) {
        // Opens the app itself (the widget's title tap) on the view the type names.
        startActivity(Intent().setClassName(activity, "com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity")
            .putExtra("VIEW_TYPE_FROM_WIDGET", type))
    }

    override fun onSettingsReady() {
        val general = binding.general
        val theme = binding.theme
        val advanced = binding.advanced
        // The switches the screen's listener serves, each under the kind it sends its setting as.
        for ((box, kind) in listOf(theme.dimPastEventsCheckbox to 0, general.toggle to 1, theme.fadeSideMonthsCheckbox to 2,
            theme.showVerticalLineCheckbox to 3, theme.autoAdjustTextColorCheckbox to 4, theme.drawRoundRectCheckbox to 5,
            theme.drawTimedEventsAsAlldayCheckbox to 6, theme.highlightTodayDayOfWeekCheckbox to 7,
            theme.highlightSaturdaysCheckbox to 8, theme.highlightSundaysCheckbox to 9, theme.highlightHolidaysCheckbox to 10,
            general.filterDuplicateEventsCheckbox to 11, general.filterHolidaysCheckbox to 12, general.showLocationCheckbox to 13,
            theme.highlightMultiweekEventsCheckbox to 14, advanced.autoAdvancingCheckbox to 17,
            advanced.showLunarDateCheckbox to 18, advanced.enableTimeFilteringCheckbox to 19,
            general.showWeekNumberCheckbox to 22, general.showSaturdayCheckbox to 23, general.showSundayCheckbox to 24,
            general.showTodayIconCheckbox to 25, general.showSettingsIconCheckbox to 26,
            general.hideDeclinedEventsCheckbox to 27, general.eventStartTimeCheckbox to 29)) {
            box.setOnCheckedChangeListener(MonthWeekCheckedListener(this, kind))
        }
        general.showEventStartTimeFirstCheckbox.setOnCheckedChangeListener(MonthWeekToggleListener(this, 0))
        check(general.use24hourCheckbox) { SetUse24Hour(it) }
        check(advanced.useLtrCheckbox) { SetUseLTR(it) }
        check(advanced.useLtrArrowCheckbox) { SetUseLTRArrows(it) }
        check(theme.useArrowEdgeCheckbox) { SetUseArrowEdge(it) }
        check(theme.useSystemFontScalingCheckbox) { SetUseSystemFontScaling(it) }
        // Turned on with no image stored or picked, the image picker opens at once so there is one to show.
        check(theme.useCustomBackgroundCheckbox) {
            if (it && viewModel.pickedImage == null && viewModel.theme.backgroundImage == null) pickerLauncher.launch("image/*")
            SetUseCustomBackground(it)
        }
        // The theme, colour scheme and header spinners.
        for (kind in 0..2) MonthWeekSpinnerBinder(this, kind).run()
        select(theme.todayHighlightSpinner) { SetTodayHighlightOption(it) }
        select(theme.eventColorHighlightSpinner) { SetEventColorHighlightOption(it) }
        select(theme.wordwrapSpinner) { SetWordWrapOption(it) }
        select(general.weeksPerPageSpinner) { SetWeeksPerPage(it) }
        // The new-event duration in minutes (mbws_durations: 15, 30, 60, 120), as the widget's new event reads it;
        // the custom item after them opens the duration picker.
        select(general.durationSpinner) { if (it < WidgetConfigViewModel.DURATIONS.size) SetEventDuration(WidgetConfigViewModel.DURATIONS[it]) else SetEventDurationIndex(it) }
        // The widget reads the day's number (first_day_of_week_values; -1, "Locale default", follows the app).
        select(general.firstDayOfWeekSpinner) { SetFirstDayOfWeekIndex(firstDayValues[it]) }
        select(general.dayOfWeekAlignmentSpinner) { SetDayOfWeekAlignment(it) }
        select(general.dayOfWeekFormatSpinner) { SetDayOfWeekFormat(it) }
        select(general.dateAlignmentSpinner) { SetDateAlignment(it) }
        select(general.weekNumberStandardSpinner) { SetWeekNumberStandard(it) }
        select(advanced.tapSpinner) { SetEventDayTapAction(it) }
        select(advanced.emptyDayTapSpinner) { SetEmptyDayTapAction(it) }
        select(advanced.widgetSizeSpinner) { SetWidgetSizeOption(it) }
        // The view the widget's title opens the app on (SwitchFunction kind 6 sends SetStartView).
        onSelect(advanced.startViewSpinner, SwitchFunction(6, this))
        // Date size, blur and title size; the shown values follow the stored ones (applyTheme).
        theme.dateSeekBar.setOnSeekBarChangeListener(SeekBarChangeAdapter(MonthWeekIntBoolAction(this, 1), 0))
        theme.blurSeekBar.setOnSeekBarChangeListener(SeekBarChangeAdapter(MonthWeekIntBoolAction(this, 2), 0))
        theme.titleSeekBar.setOnSeekBarChangeListener(SeekBarChangeAdapter(MonthWeekIntBoolAction(this, 3), 0))
        // Each colour panel opens the picker through the view model (ColorPanelClick), by its listener kind.
        listOf(theme.defaultBackgroundColorPanel, theme.secondaryMonthColorPanel, theme.weekdayColorPanel,
            theme.saturdayColorPanel, theme.sundayColorPanel, theme.holidayColorPanel, theme.alldayEventColorPanel,
            theme.timedEventColorPanel, theme.lineColorPanel, theme.defaultLabelColorPanel, theme.todayColorPanel,
            theme.defaultDateColorPanel, theme.headerColorPanel, theme.headerTextColorPanel, theme.dayOfWeekTextColorPanel,
            theme.dayOfWeekBgColorPanel, theme.weekNumberTextColorPanel, theme.weekNumberBgColorPanel,
            theme.primaryMonthColorPanel).forEachIndexed { index, panel ->
            panel.setOnClickListener(MonthByWeekColorClickListener(this, index + 3))
        }
        findViewById<View>(R.id.mbws_save_button)?.setOnClickListener { dispatchEvent(FinishConfirmButtonClick.INSTANCE) }
        // The calendars the widget shows (appwidget<N>_calendars_to_display, which its events load reads): the
        // calendar picker opens on the stored ones, and its pick is stored through MonthWeekSettingsCallbacks.
        findViewById<View>(R.id.mbws_calendars_to_display_button)?.setOnClickListener {
            val picker = supportFragmentManager.findFragmentByTag("VisibleCalendarsFragment") as VisibleCalendarsFragment? ?: VisibleCalendarsFragment()
            supportFragmentManager.executePendingTransactions()
            if (!picker.isAdded) {
                picker.selectedCalendarIds = viewModel.theme.calendarsToDisplay
                picker.show(supportFragmentManager, "VisibleCalendarsFragment")
                picker.selectionCallback = MonthWeekSettingsCallbacks(this)
            }
        }
    }

    private fun check(box: CompoundButton, action: (Boolean) -> SetSettingAction) {
        box.setOnCheckedChangeListener { _, checked -> dispatchEvent(action(checked)) }
    }

    private fun select(spinner: Spinner, action: (Int) -> SetSettingAction) = onSelect(spinner) { dispatchEvent(action(it)) }

    private fun onSelect(spinner: Spinner, change: (Int) -> Any?) {
        spinner.tag = spinner.selectedItemPosition
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A spinner reports its current selection once when laid out; only a new one is a change.
                if (spinner.tag != position) change(position)
                spinner.tag = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
