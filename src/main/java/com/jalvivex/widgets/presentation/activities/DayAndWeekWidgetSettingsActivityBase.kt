/*
 * Hosts the settings screen of a day and week calendar widget. It inflates one layout with
 * general, theme and advanced panels, a tab bar and a live preview, and looks up every view by id
 * into binding objects. It then forwards user input and lifecycle events to a shared
 * WidgetConfigViewModel. onCreate builds the bindings, dispatches ActivityCreated and starts
 * coroutines that collect view-model flows back into the views. The control listeners are attached
 * later, through onSettingsShown and initViews. The preview title comes from getDisplayRange,
 * which works out the visible days from the current time, the time zone, days per page and the
 * first day of the week.
 */
package com.jalvivex.widgets.presentation.activities

import A4.BannerAd
import app.settings.binding.SpinnerViewsBinding as AdvancedSettingsBinding
import app.settings.binding.PreferencesViewsBinding as GeneralSettingsBinding
import C5.PreviewHeaderBinding
import app.settings.binding.TabbedPanelViews
import app.settings.binding.PreviewViews as ThemeSettingsBinding
import app.drawing.WidgetConfigViewModel
import app.calendar.action.CreatePreset
import app.calendar.action.DeleteCurrentPreset
import app.calendar.action.HandlePrintFromToolbar
import app.calendar.action.LoadPresetMenuItemClick
import app.calendar.action.NavigateBack
import app.calendar.action.SaveLoadedPreset
import app.calendar.action.SetAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import J3.TabSelectedListener
import Z1.AppbarBinding
import Z1.ToolbarBinding
import Z1.ValuePair
import afzkl.development.colorpickerview.view.ColorPanelView
import android.Manifest
import android.app.Activity
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.calendar.action.TextChangedEvent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.print.PrintManager
import app.drawing.WidgetPrintAdapter
import app.print.DayPrintSession
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import C5.DayAndWeekPreviewBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import binding.Injection
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.elevation.SurfaceColors
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.tabs.TabLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.jalvivex.core.presentation.ui.views.DrawingCanvasView
import com.jalvivex.widgets.presentation.R
import app.util2.PermissionHelper as PermissionUtils
import f0.PreviewLayoutListener
import app.calendar2.WidgetSettings as DayAndWeekThemeVO
import app.preferences.TimePickerClickListener2 as TimePickerPositiveListener
import i4.CalendarUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import app.widget.settings.DayWeekVisibilityUpdate
import app.widget.settings.DayAndWeekUpdatePoster
import app.calendar.action.SettingsUpdate
import state.DayWeekVisibilityState
import wrapper.IntentCallback
import calendar.CalendarUtils as WeekNumberUtils
import dates.CalendarUtils as WeekUtils
import p7.PermissionResultCallbacks as PermissionCallbacks
import app.theme.PaletteThemeHelper as ActivityUtils
import app.widget.settings.CalendarPickListener
import app.widget.settings.AdLoadCallback
import app.widget.settings.AdapterSelectListener
import app.widget.settings.DayWeekProvider
import app.widget.settings.DayAndWeekQuaternaryStarter
import app.widget.settings.DayAndWeekSecondaryStarter
import app.widget.settings.DayAndWeekTertiaryStarter
import app.widget.settings.DayAndWeekTintUpdater
import app.widget.settings.DayAndWeekVisibilityUpdater
import app.widget.settings.headerIconVisibilityFlow
import app.widget.settings.headerTextColorFlow
import app.settings.visibility.SectionVisibility
import app.widget.settings.PermissionCollector
import app.widget.settings.DayWeekSpinnerBinder
import app.widget.settings.SeekBarChangeAdapter
import app.widget.settings.DayAndWeekIntBoolSetting
import app.widget.settings.DayAndWeekClickListener
import app.widget.settings.DayAndWeekIntSetting
import app.widget.settings.DayAndWeekCheckListener
import app.widget.settings.ThemeCollector
import app.widget.settings.UiStateCollector
import app.widget.events.ActivityCreated
import app.widget.events.ActivityResumed
import app.widget.events.DefaultSelection
import app.widget.events.ExtraPermissionRequestGranted
import app.widget.events.OptionsMenuCreated
import app.widget.events.PermissionRequestGranted
import app.widget.events.WidgetEvent
import monetization.PremiumCallback

/**
 * Abstract base for the day and week settings screens. It implements PermissionCallbacks and
 * PremiumCallback, so permission and purchase results come back as calls on this class. Subclasses
 * fill in the empty open hooks near the end, such as onPreviewClicked or onPurchaseResult.
 */
abstract class DayAndWeekWidgetSettingsActivityBase : AppCompatActivity(), PermissionCallbacks, PremiumCallback {

    /**
     * Holds every view of the screen. It is assigned in onCreate before setContentView and set
     * back to null in onDestroy. Most members read it with !!, so calling them before onCreate or
     * after onDestroy throws a NullPointerException. Only refreshPreview and setPremium use safe
     * calls.
     */
    @JvmField
    var binding: TabbedPanelViews? = null

    /**
     * Null until onCreateOptionsMenu runs. Code that changes menu items must handle the window
     * before the menu exists.
     */
    var optionsMenu: Menu? = null

    /** Set once the stored settings were first shown (DayAndWeekSettingsHandler). */
    var settingsShown = false

    /**
     * Set in onCreate to the current moment in the widget time zone, with its time fields cleared.
     * resolveFirstDayOfWeek reads it as a fallback, so that method must not run before onCreate
     * reaches this assignment, or the lateinit access throws.
     */
    lateinit var todayCalendar: Calendar

    var widgetUpdater: BannerAd? = null

    /**
     * Scoped to this activity through viewModels(), so the same instance survives configuration
     * changes while the views are rebuilt.
     */
    private val configViewModel: WidgetConfigViewModel by viewModels()

    @JvmField val eventFormatterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DayWeekProvider(this, 0))
    private val eventFormatter by eventFormatterLazy
    @JvmField val helperLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DayWeekProvider(this, 1))
    private val widgetHelper by helperLazy
    /**
     * One reusable buffer and Formatter pair for DateUtils.formatDateRange. The formatter appends
     * to the builder, so updateDateRangeText clears the builder before every call. Otherwise each
     * title would carry the previous text.
     */
    val dateRangeBuilder = StringBuilder(50)
    val dateRangeFormatter = Formatter(dateRangeBuilder, Locale.getDefault())
    /**
     * Reused buffer for the header title. updateDateRangeText resets its length to zero before
     * building.
     */
    val titleBuilder = StringBuilder()
    /**
     * The time zone ID that every Calendar in this class is built with. It is computed once per
     * instance and read as a String through currentTimeZone.
     */
    private val timeZoneId by lazy(AdLoadCallback(this, 1))
    @JvmField val widgetIdLazy = lazy(AdLoadCallback(this, 4))
    /**
     * Read as a Number and converted to Int wherever a widget ID is needed, for example in
     * getAppWidgetId and in the AppWidgetManager lookup in onCreate.
     */
    val widgetId by widgetIdLazy
    @JvmField val firstDayLazy = lazy(AdLoadCallback(this, 5))
    private val firstDayOfWeek by firstDayLazy
    /**
     * A single Calendar that getDisplayRange reuses and mutates on each call. Callers must not
     * hold on to it expecting a stable value.
     */
    val rangeCalendar by lazy(AdLoadCallback(this, 6))
    private val focusTimeMillis by lazy(AdLoadCallback(this, 7))
    /**
     * Because this is lazy, the reference time is computed at most once per activity instance. The
     * range and the week number therefore stay fixed at that moment rather than following the
     * clock.
     */
    @JvmField val nowMillisLazy = lazy(AdLoadCallback(this, 8))
    private val nowMillis by nowMillisLazy

    init {
        // Created but never read.
        lazy(AdLoadCallback(this, 9))
    }

    val intentCallback = IntentCallback(12, this)

    /**
     * Kept in a field so that onDestroy can remove exactly this instance from the preview
     * container's ViewTreeObserver.
     */
    val layoutListener = PreviewLayoutListener(this, 1)

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. The GetContent contract hands the picked content Uri, or null
     * on cancel, to CalendarPickListener.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), CalendarPickListener(this))

    /**
     * One listener instance that setupListeners attaches to all eleven color panels. The clicked
     * panel arrives as the View argument of onClick.
     */
    val clickListener = DayAndWeekClickListener(this, 0)

    /**
     * Reused Calendar that updateDateRangeText moves to the reference time before it computes the
     * week number.
     */
    private val weekCalendar by lazy(AdLoadCallback(this, 2))
    @JvmField val tempCalendarLazy = lazy(AdLoadCallback(this, 3))
    private val tempCalendar by tempCalendarLazy

    /**
     * Re-read from the view model on every access, so it always reflects the current theme. It
     * throws ClassCastException if the current theme is not a WidgetSettings.
     */
    val dayAndWeekTheme: DayAndWeekThemeVO
        get() = getViewModel().currentTheme() as DayAndWeekThemeVO

    /**
     * Wraps the given entries in an adapter that uses the platform's plain spinner layouts, both
     * for the closed spinner and for its dropdown rows.
     */
    fun createAdapter(entries: Array<Any>): ArrayAdapter<Any> {
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, entries)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        return adapter
    }

    /**
     * Closes color picker dialogs found under either of two tags, "ColorPickerDialogFragment" and
     * COLOR_PICKER_DIALOG_TAG. onCreate calls it after recreation, so no picker restored by the
     * fragment manager stays on screen.
     */
    fun dismissColorPickerDialogs() {
        val fm = supportFragmentManager
        val appFrag = fm.findFragmentByTag("ColorPickerDialogFragment") as DialogFragment?
        if (appFrag != null) {
            appFrag.dismiss()
            fm.beginTransaction().remove(appFrag).commit()
        }
        val fm2 = supportFragmentManager
        val v4Frag = fm2.findFragmentByTag(COLOR_PICKER_DIALOG_TAG) as DialogFragment?
        if (v4Frag != null) {
            v4Frag.dismiss()
            fm2.beginTransaction().remove(v4Frag).commit()
        }
    }

    /**
     * Builds the preview header title from getDisplayRange and then redraws the preview canvas.
     * The flags start as date without year. For several days per page they become an abbreviated
     * month when the months differ, and abbreviate everything when the years differ. The year
     * check runs second and wins. For example, a range from 29 December to 4 January differs in
     * both, so FORMAT_ABBREV_ALL is used.
     */
    fun updateDateRangeText() {
        val range = getDisplayRange()
        val sb = titleBuilder
        sb.setLength(0)

        val start = range.first as Calendar
        val end = range.second as Calendar

        var flags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
        if (dayAndWeekTheme.daysPerPage > 1) {
            if (start.get(Calendar.MONTH) != end.get(Calendar.MONTH)) {
                flags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH
            }
            if (start.get(Calendar.YEAR) != end.get(Calendar.YEAR)) {
                flags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_ALL
            }
        }

        dateRangeBuilder.setLength(0)
        val rangeText: String
        // With one day per page the start is passed as both ends, so a single date is formatted.
        // Otherwise the range end is getDisplayRange's last second, which falls on the last shown
        // day and not on the following midnight.
        if (dayAndWeekTheme.daysPerPage == 1) {
            rangeText = DateUtils.formatDateRange(
                this,
                dateRangeFormatter,
                start.timeInMillis,
                start.timeInMillis,
                flags,
                currentTimeZone(),
            ).toString()
        } else {
            rangeText = DateUtils.formatDateRange(
                this,
                dateRangeFormatter,
                start.timeInMillis,
                end.timeInMillis,
                flags,
                currentTimeZone(),
            ).toString()
        }
        sb.append(rangeText)

        // The week number comes from weekCalendar set to the reference time, not from the range
        // start. The result is appended as " (W" plus the number plus ")", for example " (W12)".
        if (dayAndWeekTheme.showWeekNumber) {
            (weekCalendar as Calendar).timeZone = TimeZone.getTimeZone(currentTimeZone())
            (weekCalendar as Calendar).timeInMillis = (nowMillis as Number).toLong()
            val firstDay = resolveFirstDayOfWeek()
            sb.append(
                " (W" + WeekNumberUtils.weekOfYear(
                    firstDay,
                    weekCalendar as Calendar,
                    dayAndWeekTheme.weekNumberStandard,
                ) + ")",
            )
        }

        (binding!!.preview.header as PreviewHeaderBinding).title.text = sb.toString()
        // Any exception from the redraw is caught and ignored, so the title stays set even if
        // drawing throws.
        try {
            (binding!!.preview.canvas as DrawingCanvasView).redraw()
        } catch (e: Exception) {
        }
    }

    /**
     * Int.MAX_VALUE in the theme means no first day was chosen. In that case the value comes from
     * CalendarUtils.getFirstDayOfWeek applied to todayCalendar.
     */
    fun resolveFirstDayOfWeek(): Int {
        val firstDay = dayAndWeekTheme.firstDayOfWeek.takeUnless { it == Int.MAX_VALUE }
        if (firstDay != null) {
            return firstDay
        }
        return CalendarUtils.getFirstDayOfWeek(todayCalendar)
    }

    fun getFocusTime(): Long {
        return (focusTimeMillis as Number).toLong()
    }

    /**
     * Works out the visible span. rangeCalendar is first moved to the reference time in the widget
     * time zone. For exactly seven days per page the start is WeekUtils.weekStart for the resolved
     * first day. For any other count the start is the reference time itself. The end is the start
     * plus daysPerPage calendar days, and one second is then subtracted.
     */
    fun getDisplayRange(): ValuePair {
        val calendar = rangeCalendar as Calendar
        calendar.timeZone = TimeZone.getTimeZone(currentTimeZone())
        calendar.timeInMillis = (nowMillis as Number).toLong()
        val baseCalendar = rangeCalendar as Calendar
        val startMillis: Long
        val endMillis: Long
        if (dayAndWeekTheme.daysPerPage == 7) {
            val baseMillis = baseCalendar.timeInMillis
            val firstDay = resolveFirstDayOfWeek()
            startMillis = WeekUtils.weekStart(firstDay, baseMillis, currentTimeZone())
            val endCalendar = Calendar.getInstance(TimeZone.getTimeZone(currentTimeZone()))
            endCalendar.timeInMillis = startMillis
            // Calendar.add with DATE keeps the wall-clock time across daylight-saving changes,
            // which adding a fixed number of milliseconds would not. If weekStart returns Monday
            // 00:00, the end is the next Monday 00:00, and the last instant becomes Sunday
            // 23:59:59.
            endCalendar.add(Calendar.DATE, dayAndWeekTheme.daysPerPage)
            endMillis = endCalendar.timeInMillis
        } else {
            startMillis = baseCalendar.timeInMillis
            val endCalendar = Calendar.getInstance(TimeZone.getTimeZone(currentTimeZone()))
            endCalendar.timeInMillis = startMillis
            // In this branch the end keeps the time of day of the reference time. For example, 3
            // days from Tuesday 14:30 gives Friday 14:30, so the last instant is Friday 14:29:59.
            val days = dayAndWeekTheme.daysPerPage
            endCalendar.add(Calendar.DATE, days)
            endMillis = endCalendar.timeInMillis
        }
        // Subtracting 1000 ms keeps the last instant inside the final shown day instead of on the
        // boundary of the next one.
        val lastMillis = endMillis - 1000
        val start = Calendar.getInstance(TimeZone.getTimeZone(currentTimeZone()))
        start.timeInMillis = startMillis
        // Only the start goes through setStartOfDay. The end calendar keeps lastMillis unchanged.
        CalendarUtils.setStartOfDay(start)
        val end = Calendar.getInstance(TimeZone.getTimeZone(currentTimeZone()))
        end.timeInMillis = lastMillis
        return ValuePair(15, start, end)
    }

    /**
     * Every Calendar and TimeZone in this class is built from this ID. TimeZone.getTimeZone falls
     * back to GMT for an ID it does not recognise.
     */
    fun currentTimeZone(): String {
        return timeZoneId as String
    }

    fun getViewModel(): WidgetConfigViewModel {
        return configViewModel
    }

    val dayAndWeekViewModel: WidgetConfigViewModel get() = configViewModel

    open fun initContentViews() {
    }

    /**
     * SetAction values go through handleAction, while WidgetEvent values go through dispatch. The
     * two kinds are routed separately to the view model.
     */
    fun dispatchEvent(event: SetAction) {
        getViewModel().handleAction(event)
    }

    fun dispatchWidgetEvent(event: WidgetEvent?) {
        getViewModel().dispatch(event)
    }

    /**
     * Starts a system print job. The session gets the given theme, events, labels and file name.
     * The printed range is taken from getDisplayRange and the time zone from currentTimeZone.
     * PrintManager.print receives the session's WidgetPrintAdapter under the job name
     * "CalendarWidgetPrint", with null attributes, so the print dialog starts from its defaults.
     */
    open fun exportPdf(
        widgetId: Int,
        startMillis: Long,
        endMillis: Long,
        theme: DayAndWeekThemeVO?,
        weekdayLabels: String?,
        pdfFileName: String,
        events: List<*>?,
    ) {
        val visibleRange = getDisplayRange()
        val timezone = currentTimeZone()
        val printRequest = DayPrintSession().also {
            it.context = this
            it.theme = theme
            it.windowPrintEvents = events
            it.weekdayLabels = weekdayLabels
            it.timeZoneId = timezone
            it.visibleRangeMillis = visibleRange
            // A new scope on Dispatchers.IO with a SupervisorJob, so a failing child coroutine in
            // the session does not cancel its siblings. The scope is not tied to this activity's
            // lifecycle.
            it.scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            it.printerSupport = WidgetPrintAdapter(it)
            it.pdfFileName = pdfFileName
        }
        val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
        printManager.print(
            "CalendarWidgetPrint",
            printRequest.printerSupport as WidgetPrintAdapter,
            null,
        )
    }

    /**
     * Wires every control to a listener object. The second argument of DayAndWeekIntSetting,
     * DayAndWeekCheckListener, DayAndWeekClickListener and DayAndWeekIntBoolSetting selects which
     * setting the callback handles. In this wiring each index is used at most once per listener
     * class, so reusing an index would route two controls to the same setting.
     */
    fun setupListeners() {
        binding!!.tabLayout.addOnTabSelectedListener(TabSelectedListener(this, 1))
        ((binding!!.appbar.toolbarContainer as ToolbarBinding).actionButton as MaterialButton)
            .setOnClickListener(DayAndWeekClickListener(this, 1))
        (binding!!.upgrade as MaterialButton).setOnClickListener(DayAndWeekClickListener(this, 2))

        // Spinners wrap their setting in AdapterSelectListener; for example, the first-day-of-week
        // spinner below uses DayAndWeekIntSetting index 7.
        binding!!.general.daysPerPageSpinner.onItemSelectedListener =
            AdapterSelectListener(0, DayAndWeekIntSetting(this, 3))
        binding!!.general.firstDayOfWeekSpinner.onItemSelectedListener =
            AdapterSelectListener(0, DayAndWeekIntSetting(this, 7))
        binding!!.general.durationSpinner.onItemSelectedListener =
            AdapterSelectListener(0, DayAndWeekIntSetting(this, 8))
        binding!!.general.showDateCheckbox.setOnCheckedChangeListener(DayAndWeekCheckListener(this, 7))
        binding!!.general.use24hCheckbox.setOnCheckedChangeListener(DayAndWeekCheckListener(this, 8))
        binding!!.general.showWeekNumberCheckbox.setOnCheckedChangeListener(DayAndWeekCheckListener(this, 9))
        binding!!.general.weekNumberStandardSpinner.onItemSelectedListener =
            AdapterSelectListener(0, DayAndWeekIntSetting(this, 9))
        binding!!.general.enableTimeFilteringCheckbox.setOnCheckedChangeListener(DayAndWeekCheckListener(this, 10))
        binding!!.general.startHourTextview.setOnClickListener(DayAndWeekClickListener(this, 4))
        binding!!.general.endHourTextview.setOnClickListener(DayAndWeekClickListener(this, 5))
        binding!!.general.useDoubleHeaderCheckbox.setOnCheckedChangeListener(DayAndWeekCheckListener(this, 1))
        binding!!.general.showTodayIconCheckbox.setOnCheckedChangeListener(DayAndWeekCheckListener(this, 2))
        binding!!.general.showSettingsIconCheckbox.setOnCheckedChangeListener(DayAndWeekCheckListener(this, 3))
        binding!!.general.overlappingEventDisplaySpinner.onItemSelectedListener =
            AdapterSelectListener(0, DayAndWeekIntSetting(this, 4))
        // Seek bars wrap a DayAndWeekIntBoolSetting in SeekBarChangeAdapter. This one uses index
        // 0, and the alpha, title and blur bars use 1 to 3.
        binding!!.general.thresholdSeekbar.setOnSeekBarChangeListener(
            SeekBarChangeAdapter(DayAndWeekIntBoolSetting(this, 0), 0),
        )
        binding!!.general.indentEventsBaseTimeCheckbox.setOnCheckedChangeListener(DayAndWeekCheckListener(this, 4))
        binding!!.general.alldayEventDisplaySpinner.onItemSelectedListener =
            AdapterSelectListener(0, DayAndWeekIntSetting(this, 5))
        binding!!.general.timedEventAsAlldaySpinner.onItemSelectedListener =
            AdapterSelectListener(0, DayAndWeekIntSetting(this, 6))
        binding!!.general.filterDuplicateEventsCheckbox.setOnCheckedChangeListener(DayAndWeekCheckListener(this, 5))
        binding!!.general.hideDeclinedEventsCheckbox.setOnCheckedChangeListener(DayAndWeekCheckListener(this, 6))
        binding!!.general.calendarsToDisplayButton.setOnClickListener(DayAndWeekClickListener(this, 3))

        // These two spinners are bound through View.post, so the binder runs on the UI thread
        // after the current message, once the view has been handed to the queue. It does not run
        // synchronously here.
        binding!!.theme.themeSpinner.post(DayWeekSpinnerBinder(this, 0))
        binding!!.theme.colorSchemeSpinner.post(DayWeekSpinnerBinder(this, 1))
        binding!!.theme.eventColorHighlightSpinner.onItemSelectedListener =
            AdapterSelectListener(0, DayAndWeekIntSetting(this, 10))
        binding!!.theme.drawBgOverSkinCheckbox.setOnCheckedChangeListener(DayAndWeekCheckListener(this, 13))
        binding!!.theme.useCustomBackgroundCheckbox.setOnCheckedChangeListener(DayAndWeekCheckListener(this, 14))
        binding!!.theme.customBackgroundImagePickerButton.setOnClickListener(DayAndWeekClickListener(this, 6))

        // All eleven color panels, from header through today, share the clickListener field, which
        // is DayAndWeekClickListener index 0.
        val colorPanelListener = clickListener
        binding!!.theme.headerColorPanel.setOnClickListener(colorPanelListener)
        binding!!.theme.headerTextColorPanel.setOnClickListener(colorPanelListener)
        binding!!.theme.dayOfWeekTextColorPanel.setOnClickListener(colorPanelListener)
        binding!!.theme.dayOfWeekBgColorPanel.setOnClickListener(colorPanelListener)
        binding!!.theme.hourTextColorPanel.setOnClickListener(colorPanelListener)
        binding!!.theme.hourBgColorPanel.setOnClickListener(colorPanelListener)
        binding!!.theme.primaryBgColorPanel.setOnClickListener(colorPanelListener)
        binding!!.theme.secondaryBgColorPanel.setOnClickListener(colorPanelListener)
        binding!!.theme.eventColorPanel.setOnClickListener(colorPanelListener)
        binding!!.theme.lineColorPanel.setOnClickListener(colorPanelListener)
        binding!!.theme.todayColorPanel.setOnClickListener(colorPanelListener)

        binding!!.theme.alphaSeekBar.setOnSeekBarChangeListener(
            SeekBarChangeAdapter(DayAndWeekIntBoolSetting(this, 1), 0),
        )
        binding!!.theme.titleSeekBar.setOnSeekBarChangeListener(
            SeekBarChangeAdapter(DayAndWeekIntBoolSetting(this, 2), 0),
        )
        binding!!.theme.blurSeekBar.setOnSeekBarChangeListener(
            SeekBarChangeAdapter(DayAndWeekIntBoolSetting(this, 3), 0),
        )
        binding!!.theme.dimPastEventsCheckbox.setOnCheckedChangeListener(DayAndWeekCheckListener(this, 15))
        binding!!.theme.adjustTextColorCheckbox.setOnCheckedChangeListener(DayAndWeekCheckListener(this, 11))
        binding!!.theme.highlightTodayDayOfWeekCheckbox.setOnCheckedChangeListener(DayAndWeekCheckListener(this, 12))

        (binding!!.advanced.autoAdvancingCheckbox as MaterialSwitch)
            .setOnCheckedChangeListener(DayAndWeekCheckListener(this, 0))
        (binding!!.advanced.tapSpinner as AppCompatSpinner).onItemSelectedListener =
            AdapterSelectListener(0, DayAndWeekIntSetting(this, 0))
        (binding!!.advanced.emptyDayTapSpinner as AppCompatSpinner).onItemSelectedListener =
            AdapterSelectListener(0, DayAndWeekIntSetting(this, 1))
        (binding!!.advanced.widgetSizeSpinner as AppCompatSpinner).onItemSelectedListener =
            AdapterSelectListener(0, DayAndWeekIntSetting(this, 2))
    }

    /**
     * Opens a Material time picker for the start or end hour. The fragment tag differs per case,
     * so both pickers can be told apart in the fragment manager. minutes % 60 keeps a non-negative
     * value within 0 to 59 without carrying into the hour, so 75 becomes 15 while the hour is left
     * as given.
     */
    fun showTimePicker(hour: Int, minutes: Int, timeFormat: Int, isStartHour: Boolean) {
        val tag = if (isStartHour) "startHourFrag" else "endHourFrag"
        val minute = minutes % 60
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(timeFormat)
            .setMinute(minute)
            .setHour(hour)
            .build()
        // The positive-button listener gets isStartHour and the picker, so it can read the chosen
        // time and apply it to the matching end of the range.
        picker.addOnPositiveButtonClickListener(TimePickerPositiveListener(isStartHour, this, picker, 2))
        picker.show(supportFragmentManager, tag)
    }

    /**
     * Uses safe calls, so it does nothing when binding is null or the preview has no canvas.
     */
    open fun refreshPreview() {
        (binding?.preview?.canvas as DrawingCanvasView?)?.redraw()
    }

    final override fun onPermissionsGranted(perms: List<*>) {
    }

    /**
     * Only request codes 100 and 105 produce an event. Code 100 is the one checkPermissions uses,
     * and any other code is ignored.
     */
    final override fun onPermissionsDenied(requestCode: Int, perms: ArrayList<*>) {
        when (requestCode) {
            100 -> getViewModel().dispatch(PermissionRequestGranted)
            105 -> getViewModel().dispatch(ExtraPermissionRequestGranted)
        }
    }

    /**
     * When the edited settings differ from the saved ones by equals, back is consumed and
     * DefaultSelection is dispatched instead of leaving. Only when they match does the normal back
     * handling run. hasChanges uses the same comparison.
     */
    final override fun onBackPressed() {
        val viewModel = getViewModel()
        if (viewModel.currentSettings() != viewModel.savedSettings()) {
            viewModel.dispatch(DefaultSelection)
            return
        }
        super.onBackPressed()
    }

    /**
     * The order of steps matters. The theme is applied before super.onCreate, so the window is
     * created with it. todayCalendar is set before any code can need resolveFirstDayOfWeek.
     * binding exists before setContentView, the toolbar calls and every collector that touches
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtils.applyNoActionBarTheme(this)
        super.onCreate(savedInstanceState)

        // Counts launches in shared preferences: it reads the stored value, adds one and writes it
        // back. apply() writes asynchronously without reporting failure.
        val launchCount = ActivityUtils.getPreferences().getInt("launch_count", 0) + 1
        val editor = ActivityUtils.getPreferences().edit()
        editor.putInt("launch_count", launchCount)
        editor.apply()

        // A non-null bundle means recreation, when the fragment manager may have restored dialogs
        // from the previous instance. Color pickers and the visible-calendars dialog are closed so
        // none survive.
        if (savedInstanceState != null) {
            dismissColorPickerDialogs()
            val fm = supportFragmentManager
            val f = fm.findFragmentByTag("VisibleCalendarsFragment") as DialogFragment?
            if (f != null) {
                f.dismiss()
                fm.beginTransaction().remove(f).commit()
            }
        }

        // Reading currentTimeZone here triggers the timeZoneId lazy if nothing has read it yet.
        val today = Calendar.getInstance(TimeZone.getTimeZone(currentTimeZone()))
        todayCalendar = today
        CalendarUtils.clearTimeFields(today)

        // Inflate and bind the layout; the first missing view fails with its resource name.
        val view = layoutInflater.inflate(R.layout.day_and_week_widget_settings_activity, null, false)

        // Every id is looked up through requireChildView, including views whose result is dropped,
        // such as tapLabel. Each call therefore asserts that the view exists, and a missing one
        // aborts onCreate with its resource name.
        val advancedView: View = requireChildView(view, R.id.advanced)
        val advancedRoot = advancedView as FrameLayout
        val autoAdvancingCheckbox: MaterialSwitch = requireChildView(advancedView, R.id.auto_advancing_checkbox)
        val emptyDayTapSpinner: AppCompatSpinner = requireChildView(advancedView, R.id.empty_day_tap_spinner)
        requireChildView<TextView>(advancedView, R.id.tapLabel)
        val tapSpinner: AppCompatSpinner = requireChildView(advancedView, R.id.tap_spinner)
        requireChildView<LinearLayout>(advancedView, R.id.tapSpinnerGroup)
        val widgetSizeSpinner: AppCompatSpinner = requireChildView(advancedView, R.id.widget_size_spinner)
        requireChildView<LinearLayout>(advancedView, R.id.widgetSizeTrackingGroup)
        // The binding constructors take their views by position. Two arguments of the same type
        // swapped here would still compile but would wire the wrong controls, so the argument
        // order must match the constructor.
        val advancedBinding = AdvancedSettingsBinding(
            advancedRoot,
            autoAdvancingCheckbox,
            emptyDayTapSpinner,
            tapSpinner,
            widgetSizeSpinner,
        )

        val appbarView: View = requireChildView(view, R.id.appbar)
        // The app bar and the preview use their own bind functions on the found container view
        // instead of looking up each child here.
        val appbarBinding = AppbarBinding.bind(appbarView)
        val bottomContainer: LinearLayout = requireChildView(view, R.id.bottom_container)
        requireChildView<FrameLayout>(view, R.id.contents)

        val generalView: View = requireChildView(view, R.id.general)
        val alldayEventDisplaySpinner: AppCompatSpinner =
            requireChildView(generalView, R.id.allday_event_display_spinner)
        requireChildView<LinearLayout>(generalView, R.id.alldayEventLinesGroup)
        val calendarsToDisplayButton: MaterialButton =
            requireChildView(generalView, R.id.calendars_to_display_button)
        val daysPerPageSpinner: AppCompatSpinner = requireChildView(generalView, R.id.days_per_page_spinner)
        requireChildView<LinearLayout>(generalView, R.id.drawTimedEventsAsAlldayGroup)
        val durationSpinner: AppCompatSpinner = requireChildView(generalView, R.id.duration_spinner)
        val enableTimeFilteringCheckbox: MaterialSwitch =
            requireChildView(generalView, R.id.enable_time_filtering_checkbox)
        requireChildView<LinearLayout>(generalView, R.id.end_hour_group)
        val endHourTextview: TextView = requireChildView(generalView, R.id.end_hour_textview)
        requireChildView<LinearLayout>(generalView, R.id.eventDurationGroup)
        val filterDuplicateEventsCheckbox: MaterialSwitch =
            requireChildView(generalView, R.id.filter_duplicate_events_checkbox)
        val firstDayOfWeekGroup: LinearLayout = requireChildView(generalView, R.id.first_day_of_week_group)
        val firstDayOfWeekSpinner: AppCompatSpinner = requireChildView(generalView, R.id.first_day_of_week_spinner)
        val generalRoot = generalView as FrameLayout
        val hideDeclinedEventsCheckbox: MaterialSwitch =
            requireChildView(generalView, R.id.hide_declined_events_checkbox)
        val indentByOriginalTimeGroup: LinearLayout =
            requireChildView(generalView, R.id.indent_by_original_time_group)
        val indentEventsBaseTimeCheckbox: MaterialSwitch =
            requireChildView(generalView, R.id.indent_events_base_time_checkbox)
        requireChildView<LinearLayout>(generalView, R.id.overlappingEventDisplayGroup)
        val overlappingEventDisplaySpinner: AppCompatSpinner =
            requireChildView(generalView, R.id.overlapping_event_display_spinner)
        val showDateCheckbox: MaterialSwitch = requireChildView(generalView, R.id.show_date_checkbox)
        val showSettingsIconCheckbox: MaterialSwitch = requireChildView(generalView, R.id.show_settings_icon_checkbox)
        val showTodayIconCheckbox: MaterialSwitch = requireChildView(generalView, R.id.show_today_icon_checkbox)
        val showWeekNumberCheckbox: MaterialSwitch = requireChildView(generalView, R.id.show_week_number_checkbox)
        requireChildView<LinearLayout>(generalView, R.id.start_hour_group)
        val startHourTextview: TextView = requireChildView(generalView, R.id.start_hour_textview)
        val threshold: TextView = requireChildView(generalView, R.id.threshold)
        val thresholdGroup: LinearLayout = requireChildView(generalView, R.id.threshold_group)
        val thresholdSeekbar: AppCompatSeekBar = requireChildView(generalView, R.id.threshold_seekbar)
        val timeFilteringGroup: LinearLayout = requireChildView(generalView, R.id.time_filtering_group)
        val timedEventAsAlldaySpinner: AppCompatSpinner =
            requireChildView(generalView, R.id.timed_event_as_allday_spinner)
        val use24hCheckbox: MaterialSwitch = requireChildView(generalView, R.id.use_24h_checkbox)
        val useDoubleHeaderCheckbox: MaterialSwitch = requireChildView(generalView, R.id.use_double_header_checkbox)
        requireChildView<LinearLayout>(generalView, R.id.viewSettingsGroup)
        val weekNumberStandardGroup: LinearLayout = requireChildView(generalView, R.id.weekNumberStandardGroup)
        val weekNumberStandardSpinner: AppCompatSpinner =
            requireChildView(generalView, R.id.week_number_standard_spinner)
        // Twenty-eight positional arguments, many of them MaterialSwitch or AppCompatSpinner, so
        // order mistakes do not show up as compile errors.
        val generalBinding = GeneralSettingsBinding(
            alldayEventDisplaySpinner,
            calendarsToDisplayButton,
            daysPerPageSpinner,
            durationSpinner,
            enableTimeFilteringCheckbox,
            endHourTextview,
            filterDuplicateEventsCheckbox,
            firstDayOfWeekGroup,
            firstDayOfWeekSpinner,
            generalRoot,
            hideDeclinedEventsCheckbox,
            indentByOriginalTimeGroup,
            indentEventsBaseTimeCheckbox,
            overlappingEventDisplaySpinner,
            showDateCheckbox,
            showSettingsIconCheckbox,
            showTodayIconCheckbox,
            showWeekNumberCheckbox,
            startHourTextview,
            threshold,
            thresholdGroup,
            thresholdSeekbar,
            timeFilteringGroup,
            timedEventAsAlldaySpinner,
            use24hCheckbox,
            useDoubleHeaderCheckbox,
            weekNumberStandardGroup,
            weekNumberStandardSpinner,
        )

        val previewView: View = requireChildView(view, R.id.preview)
        val previewBinding = DayAndWeekPreviewBinding.bind(previewView)
        val tabLayout: TabLayout = requireChildView(view, R.id.tabs)

        val themeView: View = requireChildView(view, R.id.theme)
        val adjustTextColorCheckbox: MaterialSwitch = requireChildView(themeView, R.id.adjust_text_color_checkbox)
        val alphaSeekBar: AppCompatSeekBar = requireChildView(themeView, R.id.alphaSeekBar)
        val alphaValue: TextView = requireChildView(themeView, R.id.alphaValue)
        val bgColorGroup: LinearLayout = requireChildView(themeView, R.id.bgColorGroup)
        requireChildView<LinearLayout>(themeView, R.id.blurContainer)
        val blurGroup: LinearLayout = requireChildView(themeView, R.id.blurGroup)
        val blurSeekBar: AppCompatSeekBar = requireChildView(themeView, R.id.blurSeekBar)
        val blurValue: TextView = requireChildView(themeView, R.id.blurValue)
        val colorSchemeSpinner: AppCompatSpinner = requireChildView(themeView, R.id.color_scheme_spinner)
        val colorSchemesGroup: LinearLayout = requireChildView(themeView, R.id.color_schemes_group)
        val customBackgroundImagePickerButton: MaterialButton =
            requireChildView(themeView, R.id.custom_background_image_picker_button)
        val customBgButtonGroup: LinearLayout = requireChildView(themeView, R.id.custom_bg_button_group)
        val dayLabelsBgColorGroup: LinearLayout = requireChildView(themeView, R.id.dayLabelsBgColorGroup)
        requireChildView<LinearLayout>(themeView, R.id.dayLabelsTextColorGroup)
        val dayOfWeekBgColorPanel: ColorPanelView = requireChildView(themeView, R.id.day_of_week_bg_color_panel)
        val dayOfWeekTextColorPanel: ColorPanelView = requireChildView(themeView, R.id.day_of_week_text_color_panel)
        val dimPastEventsCheckbox: MaterialSwitch = requireChildView(themeView, R.id.dim_past_events_checkbox)
        val drawBgOverSkinCheckbox: MaterialSwitch = requireChildView(themeView, R.id.draw_bg_over_skin_checkbox)
        val drawBgOverSkinGroup: LinearLayout = requireChildView(themeView, R.id.draw_bg_over_skin_group)
        requireChildView<LinearLayout>(themeView, R.id.eventColorHighlightGroup)
        val eventColorHighlightSpinner: AppCompatSpinner =
            requireChildView(themeView, R.id.event_color_highlight_spinner)
        val eventColorPanel: ColorPanelView = requireChildView(themeView, R.id.event_color_panel)
        val headerColorPanel: ColorPanelView = requireChildView(themeView, R.id.header_color_panel)
        val headerColorPanelGroup: LinearLayout = requireChildView(themeView, R.id.header_color_panel_group)
        requireChildView<LinearLayout>(themeView, R.id.headerTextColorGroup)
        val headerTextColorPanel: ColorPanelView = requireChildView(themeView, R.id.header_text_color_panel)
        val highlightTodayDayOfWeekCheckbox: MaterialSwitch =
            requireChildView(themeView, R.id.highlight_today_day_of_week_checkbox)
        val hourBgColorGroup: LinearLayout = requireChildView(themeView, R.id.hourBgColorGroup)
        val hourBgColorPanel: ColorPanelView = requireChildView(themeView, R.id.hour_bg_color_panel)
        requireChildView<LinearLayout>(themeView, R.id.hourTextColorGroup)
        val hourTextColorPanel: ColorPanelView = requireChildView(themeView, R.id.hour_text_color_panel)
        val lineColorPanel: ColorPanelView = requireChildView(themeView, R.id.line_color_panel)
        requireChildView<LinearLayout>(themeView, R.id.primaryBgColorGroup)
        val primaryBgColorPanel: ColorPanelView = requireChildView(themeView, R.id.primary_bg_color_panel)
        requireChildView<LinearLayout>(themeView, R.id.secondaryBgColorGroup)
        val secondaryBgColorPanel: ColorPanelView = requireChildView(themeView, R.id.secondary_bg_color_panel)
        val themeSpinner: AppCompatSpinner = requireChildView(themeView, R.id.theme_spinner)
        val themeRoot = themeView as FrameLayout
        requireChildView<TextView>(themeView, R.id.titleLabel)
        val titleSeekBar: AppCompatSeekBar = requireChildView(themeView, R.id.titleSeekBar)
        val titleSizeValue: TextView = requireChildView(themeView, R.id.titleSizeValue)
        val todayColorPanel: ColorPanelView = requireChildView(themeView, R.id.today_color_panel)
        val useCustomBackgroundCheckbox: MaterialSwitch =
            requireChildView(themeView, R.id.use_custom_background_checkbox)
        val useCustomBgGroup: LinearLayout = requireChildView(themeView, R.id.use_custom_bg_group)
        // The same positional-argument caution applies to the thirty-six views of the theme panel.
        val themeBinding = ThemeSettingsBinding(
            adjustTextColorCheckbox,
            alphaSeekBar,
            alphaValue,
            bgColorGroup,
            blurGroup,
            blurSeekBar,
            blurValue,
            colorSchemeSpinner,
            colorSchemesGroup,
            customBackgroundImagePickerButton,
            customBgButtonGroup,
            dayLabelsBgColorGroup,
            dayOfWeekBgColorPanel,
            dayOfWeekTextColorPanel,
            dimPastEventsCheckbox,
            drawBgOverSkinCheckbox,
            drawBgOverSkinGroup,
            eventColorHighlightSpinner,
            eventColorPanel,
            headerColorPanel,
            headerColorPanelGroup,
            headerTextColorPanel,
            highlightTodayDayOfWeekCheckbox,
            hourBgColorGroup,
            hourBgColorPanel,
            hourTextColorPanel,
            lineColorPanel,
            primaryBgColorPanel,
            secondaryBgColorPanel,
            themeSpinner,
            themeRoot,
            titleSeekBar,
            titleSizeValue,
            todayColorPanel,
            useCustomBackgroundCheckbox,
            useCustomBgGroup,
        )

        val upgrade: MaterialButton = requireChildView(view, R.id.upgrade)
        val upgradeButtonDivider: MaterialDivider = requireChildView(view, R.id.upgrade_button_divider)
        // The inflated root must be a LinearLayout, or this cast throws.
        val root = view as LinearLayout
        binding = TabbedPanelViews(
            root,
            advancedBinding,
            appbarBinding,
            bottomContainer,
            generalBinding,
            previewBinding,
            tabLayout,
            themeBinding,
            upgrade,
            upgradeButtonDivider,
        )
        // The screen shows binding.root, the view inflated above, so later lookups through binding
        // refer to what is on screen.
        setContentView(binding!!.root)

        val appWidgetInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo((widgetId as Number).toInt())
        if (appWidgetInfo != null) {
            val provider = appWidgetInfo.provider
            if (provider != null) {
                provider.className
            }
        }

        // Set before any user action, so the activity finishes with RESULT_OK however it is left,
        // unless later code sets a different result.
        setResult(Activity.RESULT_OK)

        ((binding!!.appbar.toolbarContainer as ToolbarBinding).toolbar as Toolbar)
            .setNavigationIcon(R.drawable.outline_close_24)

        // The toolbar becomes the support action bar after its navigation icon is set.
        // supportActionBar is then non-null for the title calls here and in initViews.
        setSupportActionBar((binding!!.appbar.toolbarContainer as ToolbarBinding).toolbar as Toolbar)

        ActivityUtils.setAppBarColor(
            this,
            binding!!.appbar.appBarLayout as AppBarLayout,
            SurfaceColors.SURFACE_2.getColor(this),
        )

        // The title stays blank until initViews sets getTitleText.
        supportActionBar?.title = ""

        // The view model receives the launch intent and intentCallback before the collectors below
        // start.
        getViewModel().dispatch(ActivityCreated(intent, intentCallback))

        val appBarLayout = binding!!.appbar.appBarLayout as AppBarLayout
        ActivityUtils.setupSystemBars(this, appBarLayout, binding!!.bottomContainer)

        // All collectors run in lifecycleScope, which is cancelled when the activity is destroyed.
        // They are not paused while the activity is stopped.
        lifecycleScope.launch(block = UiStateCollector(this, null))
        lifecycleScope.launch(block = ThemeCollector(this, null))
        lifecycleScope.launch { DayAndWeekQuaternaryStarter() }
        lifecycleScope.launch { DayAndWeekTertiaryStarter() }
        lifecycleScope.launch { DayAndWeekSecondaryStarter() }
        lifecycleScope.launch(block = PermissionCollector(this, null))
        // collectLatest cancels the running handler when a newer value arrives, so only the latest
        // tab visibility is applied. premiumFeatureAccess below uses collect instead, which
        // handles every value in order.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch { getViewModel().tabVisibility.collectLatest(DayWeekVisibilityUpdate(this@DayAndWeekWidgetSettingsActivityBase, null) as suspend (DayWeekVisibilityState) -> Unit) }
        // A refused premium-only setting marks its control with the message (TaskRunnable 13).
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch { getViewModel().premiumFeatureAccess.collect(DayAndWeekUpdatePoster(this@DayAndWeekWidgetSettingsActivityBase, null) as suspend (SettingsUpdate) -> Unit) }
        // The preview's images and the panels' rows follow the theme and options (VisibilityStateLambda 0).
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch { getViewModel().paddingState.collectLatest(app.widget.settings.DayWeekLayoutUpdate(this@DayAndWeekWidgetSettingsActivityBase, null) as suspend (app.calendar.action.VisibilityAndAvailabilityState) -> Unit) }
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch { dayAndWeekViewModel.headerTextColorFlow.collectLatest(DayAndWeekTintUpdater(this@DayAndWeekWidgetSettingsActivityBase, null) as suspend (Int) -> Unit) }
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch { dayAndWeekViewModel.headerIconVisibilityFlow.collectLatest(DayAndWeekVisibilityUpdater(this@DayAndWeekWidgetSettingsActivityBase, null) as suspend (SectionVisibility) -> Unit) }
    }

    /**
     * Looks up a child view by id and returns it as the type the caller expects. The cast is
     * unchecked, so a view of the wrong type fails where the result is used. A missing view throws
     * NullPointerException naming the resource. getResourceName itself throws
     * Resources.NotFoundException for an id that has no resource.
     */
    private fun <T : View> requireChildView(parent: View, id: Int): T =
        Injection.findChildView(parent, id) as T?
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(id),
            )

    /**
     * The menu is stored before OptionsMenuCreated is dispatched, so anything reacting to that
     * event can reach optionsMenu. Returning true shows the menu.
     */
    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.day_week_widget_settings_menu, menu)
        optionsMenu = menu
        getViewModel().dispatch(OptionsMenuCreated)
        return true
    }

    /**
     * Removes the same layoutListener instance that was registered, then drops the binding so the
     * views are no longer referenced. The binding!! read means binding must still be set when this
     * runs.
     */
    override fun onDestroy() {
        super.onDestroy()
        (binding!!.preview.container as RelativeLayout).viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        binding = null
    }

    /**
     * Each known item maps to one SetAction. The method returns true for every id, so items not
     * listed here are not passed to super.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> dispatchEvent(NavigateBack)
            R.id.create_preset -> dispatchEvent(CreatePreset)
            R.id.save_loaded_preset -> dispatchEvent(SaveLoadedPreset)
            R.id.load -> dispatchEvent(LoadPresetMenuItemClick.INSTANCE)
            R.id.delete_current_preset -> dispatchEvent(DeleteCurrentPreset)
            R.id.print -> dispatchEvent(HandlePrintFromToolbar)
        }
        return true
    }

    /**
     * After the framework call, the result goes to PermissionUtils with this activity as the
     * callback. That is how onPermissionsGranted and onPermissionsDenied are reached.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * isInMultiWindowMode exists only from API 24, so older versions always report false.
     */
    override fun onResume() {
        super.onResume()
        getViewModel().dispatch(
            ActivityResumed(if (Build.VERSION.SDK_INT >= 24) isInMultiWindowMode else false),
        )
    }

    /** The calendars the screen shows (calendars_to_display), as the calendar picker edits them. */
    class CurrentSettings(@JvmField var calendarId: String?)

    /**
     * Created on first access from the theme's calendarsToDisplay. Later theme changes do not
     * replace it, and the picker edits calendarId in place.
     */
    private val calendarSelection by lazy { CurrentSettings(dayAndWeekTheme.calendarsToDisplay) }

    /**
     * Returns the same instance on every call, so edits through it are what scheduleRefresh sends.
     */
    fun getCurrentSettings(): CurrentSettings = calendarSelection

    /** Stores the picked calendars; the widget and the preview follow the stored settings. */
    fun scheduleRefresh() {
        // Sends calendarId as it stands, which may be null.
        dispatchEvent(TextChangedEvent(calendarSelection.calendarId))
    }

    fun getAppWidgetId(): Int = (widgetId as Number).toInt()

    fun getPrefs(): SharedPreferences = ActivityUtils.getPreferences()

    /**
     * True when the edited settings differ from the saved ones by equals.
     */
    fun hasChanges(): Boolean = getViewModel().currentSettings() != getViewModel().savedSettings()

    /** True while the calendar permission is missing (it is then asked for). */
    fun checkPermissions(): Boolean {
        // A true result only means a request was started. The answer arrives later through
        // onRequestPermissionsResult with request code 100.
        val missing = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED
        if (missing) ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_CALENDAR), 100)
        return missing
    }

    /** The upgrade button and its divider show only for free users. */
    fun setPremium(premium: Boolean) {
        // GONE removes both views from layout rather than only hiding them. The safe calls make
        // this a no-op when binding is null.
        val visibility = if (premium) View.GONE else View.VISIBLE
        binding?.upgrade?.visibility = visibility
        binding?.separatorDivider?.visibility = visibility
    }

    /**
     * Runs once the stored settings are first shown: the controls get their listeners, the screen
     * its title, and a tap on the preview its action.
     */
    protected open fun initViews() {
        // setupListeners runs here and not in onCreate, so the listeners are attached only once
        // the settings have been shown.
        setupListeners()
        supportActionBar?.title = getTitleText()
        (binding!!.preview.container as View).setOnClickListener { onPreviewClicked() }
    }

    /**
     * Delegates to initViews, so a subclass override of initViews takes effect from here.
     */
    fun onSettingsShown() = initViews()

    protected open fun getTitleText(): String = getDefaultTitle()

    protected open fun getDefaultTitle(): String = ""

    /**
     * Reads the premium state from the view model.
     */
    protected open fun isPremium(): Boolean = getViewModel().premiumStatus.isPremium()

    protected open fun onPreviewClicked() {
    }

    protected open fun showCalendarSelectDialog() {
    }

    protected open fun clearPreviewCache() {
    }

    /**
     * Returns true when there are no unsaved changes.
     */
    protected open fun shouldSkipConfirm(): Boolean = !hasChanges()

    protected open fun openSizeTracker() {
    }

    protected open fun setupPrint() {
    }

    protected open fun refreshPresenter() {
    }

    /** A purchase the upgrade button started finished (BillingManager): its result is the screen's purchase result. */
    override fun onPurchasesUpdated(purchased: Boolean) = onPurchaseResult(purchased)

    /**
     * Empty in this base class. onPurchasesUpdated forwards here, so a subclass that needs the
     * purchase result overrides this method.
     */
    override fun onPurchaseResult(success: Boolean) {
    }

    /**
     * Delegates the widget update to the view model. Subclasses may override this to change or
     * extend it.
     */
    protected open fun sendWidgetUpdate() {
        getViewModel().sendWidgetUpdate()
    }

    protected open fun applyBackground(resetColor: Boolean, backgroundColor: Int) {
    }

    companion object {
        @JvmField
        val FORMAT_NONE = 0
    }
}

/**
 * The second of the two tags that dismissColorPickerDialogs searches for. It is private to this
 * file.
 */
private const val COLOR_PICKER_DIALOG_TAG = "ColorPickerDialog"
