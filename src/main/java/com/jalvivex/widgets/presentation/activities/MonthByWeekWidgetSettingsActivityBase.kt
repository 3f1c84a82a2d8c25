/*
 * Drives the settings screen of a month-by-week calendar widget as an abstract AppCompatActivity
 * that subclasses finish by providing startWidgetActivity and onSettingsReady. User actions and
 * lifecycle points (menu items, tab changes, back, pause, resume, permission denials) go to
 * MonthByWeekConfigViewModel as SetSettingAction or WidgetEvent objects, and the screen redraws
 * itself from that view model's flows, which collectors launched in onCreate apply to the binding.
 * Public helpers fill spinners, apply a theme, open colour, duration, hour and preset pickers,
 * print, and finish with a widget id. The binding exists only after onCreate inflates it. Spinner
 * adapters from populateSpinners give applyTheme's selection positions their meaning.
 */
package com.jalvivex.widgets.presentation.activities

import A4.BannerAd
import C5.MonthByWeekWidgetSettingsActivityBinding
import H4.CallbackViewModel
import I4.DefaultColorCallback
import android.animation.ObjectAnimator as PropertyAnimator
import app.background.MonthByWeekConfigViewModel
import app.effect.CreatePreset
import app.effect.DeletePreset
import app.effect.FillSpinnersEffect
import app.effect.HomeClicked
import app.effect.LoadPreset
import app.effect.Print
import app.effect.SaveLoadedPreset
import app.effect.SetSettingAction
import app.effect.ToggleWizardMenuItemClick
import Q4.EmptyCallback
import Z1.FragmentUtils
import app.compat.DeviceUtils
import afzkl.development.colorpickerview.view.ColorPanelView
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.print.PrintManager
import printing.PrintSession
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.colorpicker.ColorPickerDialogFragment
import app.calendar.monthbyweek.ColorSelectedCallback
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.jalvivex.widgets.presentation.R
import app.util2.PermissionHelper
import f0.PreviewLayoutListener
import app.calendar2.CalendarViewSettings
import app.widget.settings.MonthByWeekThemeVO
import app.preferences.TimePickerClickListener2 as HourPickerClickListener
import app.preferences.DurationPickerListener
import app.calendar.ui2.DurationDismissListener
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.launch
import androidx.appcompat.app.AppCompatDelegate as NightModeController
import colors.ColorScheme
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import p7.PermissionResultCallbacks
import com.google.android.material.elevation.SurfaceColors as SurfaceLevel
import app.theme.PaletteThemeHelper
import app.widget.settings.HostCallback
import app.widget.settings.MonthByWeekColorUpdater
import app.background.MonthByWeekColors
import kotlinx.coroutines.flow.collectLatest
import app.widget.settings.MonthByWeekDialogClickListener
import app.widget.settings.MonthByWeekQuaternaryStarter
import app.widget.settings.MonthByWeekSecondaryStarter
import app.widget.settings.MonthByWeekTertiaryStarter
import app.widget.settings.MonthWeekProvider
import app.widget.settings.MonthByWeekTintUpdater
import app.widget.settings.MonthWeekTabVisibilityUpdate
import app.effect.SetTab
import com.google.android.material.tabs.TabLayout
import state.DayWeekVisibilityState
import app.widget.settings.MonthByWeekVisibilityUpdater
import app.widget.settings.headerIconVisibilityFlow
import app.widget.settings.headerTextColorFlow
import app.widget.settings.skinStateFlow
import app.settings.visibility.SectionVisibility
import app.widget.settings.MonthWeekSettingsCallbacks
import app.widget.settings.SpinnerEffectCollector
import app.widget.settings.ThemeStateCollector
import app.widget.settings.UpgradeStateCollector
import app.widget.events.ActivityCreated
import app.widget.events.ActivityResumed
import app.widget.events.BackPressedWithChanges
import app.widget.events.CalendarPermissionDenied
import app.widget.events.IntentReceived
import app.widget.events.OptionsMenuCreated
import app.widget.events.StoragePermissionDenied
import app.widget.events.WidgetEvent
import app.widget.events.WidgetSettingsFinished

/**
 * Implements PermissionResultCallbacks so that onRequestPermissionsResult can pass this activity
 * to PermissionHelper. Most lifecycle and menu overrides are final, so subclasses change behaviour
 * only through the open and abstract members.
 */
abstract class MonthByWeekWidgetSettingsActivityBase :
    AppCompatActivity(),
    PermissionResultCallbacks {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Throws if read before onCreate inflates the layout. A field, so the screen's Java listeners
     * read it as activity.binding.
     */
    lateinit var binding: MonthByWeekWidgetSettingsActivityBinding

    /**
     * Turns true in onCreate only after dialogs restored from an earlier instance have been
     * removed.
     */
    var viewsBound = false

    /** Whether a default mode picked here also becomes EventColors.defaultMode; nothing turns it on. */
    @JvmField
    var updatesDefaultMode = false

    /** Set once the stored settings were first shown and the screen's listeners set up. */
    var settingsShown = false

    /**
     * Null until something assigns it.
     */
    var bannerAd: BannerAd? = null

    /**
     * Null until onCreateOptionsMenu stores the inflated menu. Code that reaches menu items
     * through it must allow for the menu not existing yet.
     */
    var optionsMenu: Menu? = null

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes. onCreate
     * gives it a fresh HostCallback bound to the new instance each time.
     */
    private val callbackViewModel: CallbackViewModel by viewModels()

    /**
     * The one view model that receives every settings and widget event sent from this screen. Its
     * flows drive the view updates launched in onCreate.
     */
    val viewModel: MonthByWeekConfigViewModel by viewModels()

    /** The app's preferences; a field, so the screen's Java label lazies (MonthByWeekWidgetProvider) read it. */
    @JvmField
    val preferences = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MonthWeekProvider(this, 0))

    /**
     * Another name for viewModel that returns the same instance.
     */
    val monthByWeekViewModel: MonthByWeekConfigViewModel get() = viewModel

    val secondaryProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MonthWeekProvider(this, 1))

    /**
     * Implements ColorScheme with only its default members. It is passed with IntentReceived and
     * ActivityCreated.
     */
    private val delegatingCallbacks = object : ColorScheme {}

    private val layoutListener = PreviewLayoutListener(this, 3)

    /**
     * Registered while the activity is constructed, because an Activity Result launcher has to be
     * registered before the activity reaches STARTED. GetContent hands the picked content Uri, or
     * null if the user backs out, to MonthWeekSettingsCallbacks.
     */
    val pickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        MonthWeekSettingsCallbacks(this)
    )

    /**
     * Fades the preview image from fromAlpha up to fully opaque over duration milliseconds. For
     * example, (0.2f, 300) starts the image at 20 % opacity and reaches 100 % after 300 ms.
     */
    fun animatePreviewAlpha(fromAlpha: Float, duration: Long) {
        val animator = PropertyAnimator.ofFloat(binding.preview.image as ImageView, "alpha", fromAlpha, 1.0f)
        animator.setDuration(duration)
        animator.start()
    }

    /**
     * The result intent carries the widget id under "appWidgetId" and replaces the bare RESULT_OK
     * that onCreate set. It is set before finish() so that it is the result delivered.
     * WidgetSizeTrackActivity is started with the same id before this activity closes.
     */
    fun finishWithWidgetId(appWidgetId: Int) {
        val resultIntent = Intent()
        resultIntent.putExtra("appWidgetId", appWidgetId)
        setResult(Activity.RESULT_OK, resultIntent)
        val trackIntent = Intent(this, WidgetSizeTrackActivity::class.java)
        trackIntent.putExtra("appWidgetId", appWidgetId)
        startActivity(trackIntent)
        finish()
    }

    fun setTitleAndToast(title: String, subtitle: String) {
        supportActionBar?.title = subtitle
        Toast.makeText(this, title, Toast.LENGTH_LONG).show()
    }

    /**
     * Copies a stored theme onto the controls. Spinner values are positions in the adapters that
     * populateSpinners installed, so it must run after them. The theme, colour scheme and header
     * spinners also keep the applied index in their tag.
     */
    open fun applyTheme(themeVO: MonthByWeekThemeVO) {
        val themeIndex = themeVO.themeIndex
        binding.theme.themeSpinner.tag = themeIndex
        binding.theme.themeSpinner.setSelection(themeIndex)
        val colorSchemeIndex = themeVO.colorSchemeIndex
        binding.theme.colorSchemeSpinner.tag = colorSchemeIndex
        binding.theme.colorSchemeSpinner.setSelection(colorSchemeIndex)
        val headerType = themeVO.headerType
        binding.theme.headerSpinner.tag = headerType
        binding.theme.headerSpinner.setSelection(headerType)
        binding.advanced.useLtrCheckbox.isChecked = themeVO.useLtr
        binding.advanced.useLtrArrowCheckbox.isChecked = themeVO.useLtrArrows
        binding.general.showSaturdayCheckbox.isChecked = themeVO.showSaturday
        binding.general.showSundayCheckbox.isChecked = themeVO.showSunday
        binding.general.useDoubleHeaderCheckbox.isChecked = themeVO.useDoubleHeader
        binding.general.showSettingsIconCheckbox.isChecked = themeVO.showSettingsIcon
        binding.general.showTodayIconCheckbox.isChecked = themeVO.showTodayIcon
        binding.theme.eventColorHighlightSpinner.setSelection(themeVO.eventColorHighlight)
        binding.theme.wordwrapSpinner.setSelection(themeVO.wordWrap)
        binding.general.weeksPerPageSpinner.setSelection(themeVO.weeksPerPage)
        // The blur value appears twice, as the label text and as the seek bar position. For
        // example, 12 shows "12" and moves the bar to 12. The date and title sizes below follow
        // the same pairing.
        val blur = themeVO.blur
        binding.theme.blurValue.text = blur.toString()
        binding.theme.blurSeekBar.progress = blur
        val dateTextSize = themeVO.dateTextSize
        binding.theme.dateSeekBar.progress = dateTextSize
        binding.theme.dateSizeValue.text = dateTextSize.toString()
        val titleTextSize = themeVO.titleTextSize
        binding.theme.titleSeekBar.progress = titleTextSize
        binding.theme.titleSizeValue.text = titleTextSize.toString()
        binding.general.dayOfWeekAlignmentSpinner.setSelection(themeVO.dayOfWeekAlignment)
        binding.general.dayOfWeekFormatSpinner.setSelection(themeVO.dayOfWeekFormat)
        binding.general.dateAlignmentSpinner.setSelection(themeVO.dateAlignment)
        binding.general.weekNumberStandardSpinner.setSelection(themeVO.weekNumberStandard)
        binding.advanced.tapSpinner.setSelection(themeVO.tapAction)
        binding.advanced.emptyDayTapSpinner.setSelection(themeVO.emptyDayTapAction)
        // showEventStartTime is an Int. Only the value 1 checks the box, so 0 or any other value
        // leaves it unchecked.
        binding.general.eventStartTimeCheckbox.isChecked = themeVO.showEventStartTime == 1
        binding.general.showEventStartTimeFirstCheckbox.isChecked = themeVO.showEventStartTimeFirst
        binding.general.use24hourCheckbox.isChecked = themeVO.use24Hour
        binding.general.showWeekNumberCheckbox.isChecked = themeVO.showWeekNumber
        binding.advanced.autoAdvancingCheckbox.isChecked = themeVO.autoAdvancing
        binding.advanced.showLunarDateCheckbox.isChecked = themeVO.showLunarDate
        binding.theme.showVerticalLineCheckbox.isChecked = themeVO.showVerticalLine
        binding.general.hideDeclinedEventsCheckbox.isChecked = themeVO.hideDeclinedEvents
        binding.theme.autoAdjustTextColorCheckbox.isChecked = themeVO.autoAdjustTextColor
        binding.theme.drawRoundRectCheckbox.isChecked = themeVO.drawRoundRect
        binding.theme.drawTimedEventsAsAlldayCheckbox.isChecked = themeVO.drawTimedEventsAsAllDay
        binding.theme.todayHighlightSpinner.setSelection(themeVO.todayHighlightType)
        binding.theme.dimPastEventsCheckbox.isChecked = themeVO.dimPastEvents
        binding.theme.fadeSideMonthsCheckbox.isChecked = themeVO.fadeSideMonths
        binding.theme.highlightTodayDayOfWeekCheckbox.isChecked = themeVO.highlightTodayDayOfWeek
        binding.theme.highlightSaturdaysCheckbox.isChecked = themeVO.highlightSaturdays
        binding.theme.highlightSundaysCheckbox.isChecked = themeVO.highlightSundays
        binding.theme.highlightHolidaysCheckbox.isChecked = themeVO.highlightHolidays
        binding.theme.highlightMultiweekEventsCheckbox.isChecked = themeVO.highlightMultiweekEvents
        binding.theme.useArrowEdgeCheckbox.isChecked = themeVO.useArrowEdge
        binding.general.filterDuplicateEventsCheckbox.isChecked = themeVO.filterDuplicateEvents
        binding.general.filterHolidaysCheckbox.isChecked = themeVO.filterHolidays
        binding.general.showLocationCheckbox.isChecked = themeVO.showLocation
        binding.theme.useSystemFontScalingCheckbox.isChecked = themeVO.useSystemFontScaling
        binding.theme.useCustomBackgroundCheckbox.isChecked = themeVO.useCustomBackground
        binding.advanced.enableTimeFilteringCheckbox.isChecked = themeVO.enableTimeFiltering
    }

    /**
     * OK goes to MonthByWeekDialogClickListener. Cancel has no listener, so it only closes the
     * dialog.
     */
    fun showMessageDialog(message: String) {
        val positiveListener = MonthByWeekDialogClickListener(this, 2)
        val builder = DialogBuilder(this)
        builder.setMessage(message)
        builder.setPositiveButton(android.R.string.ok, positiveListener)
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.show()
    }

    /**
     * Builds a spinner adapter over the given entries. The entries' toString() shows in both the
     * closed spinner row and the drop-down list, each with the platform's standard spinner layout.
     */
    fun <T> createSpinnerAdapter(entries: Array<T>): ArrayAdapter<T> {
        return ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            entries
        ).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
    }

    abstract fun startWidgetActivity(activity: Activity, type: Int)

    fun dispatchEvent(event: SetSettingAction) {
        viewModel.handleSettingsEvent(event)
    }

    fun sendWidgetEvent(event: WidgetEvent) {
        viewModel.handleWidgetEvent(event)
    }

    /**
     * Builds a PrintSession for the given month range, settings and events. It then starts a
     * platform print job named "CalendarWidgetPrint" whose pages come from the session's document
     * adapter. Null attributes leave paper size and similar choices to the print dialog.
     */
    open fun printCalendar(
        widgetType: Int,
        startMonth: Long,
        endMonth: Long,
        settings: CalendarViewSettings,
        title: String,
        pdfName: String,
        eventList: List<*>
    ) {
        val printSession = PrintSession(
            this,
            settings,
            widgetType,
            startMonth,
            endMonth,
            eventList,
            title
        )
        // Set before print() is called, so the adapter already has the name when the print dialog
        // first asks for the document.
        printSession.fileName = pdfName
        (getSystemService(Context.PRINT_SERVICE) as PrintManager)
            .print(
                "CalendarWidgetPrint",
                printSession.documentAdapter,
                null
            )
    }

    /**
     * Each spinner's order of entries defines the positions that applyTheme later selects. For
     * example, themeVO.weeksPerPage = 2 picks the third entry of weeksPerPageOptions.
     */
    open fun populateSpinners(event: FillSpinnersEffect) {
        binding.theme.themeSpinner.adapter = createSpinnerAdapter(event.themes)
        binding.theme.colorSchemeSpinner.adapter = createSpinnerAdapter(event.schemes)
        binding.advanced.widgetSizeSpinner.adapter = createSpinnerAdapter(event.widgetSizeOptions)
        binding.theme.todayHighlightSpinner.adapter = createSpinnerAdapter(event.todayHighlights)
        binding.general.firstDayOfWeekSpinner.adapter = createSpinnerAdapter(event.firstDaysOfWeek)
        // One array backs both alignment spinners, each through its own adapter, so the same
        // position means the same alignment in both.
        val alignments = event.alignments
        binding.general.dayOfWeekAlignmentSpinner.adapter = createSpinnerAdapter(alignments)
        binding.general.dateAlignmentSpinner.adapter = createSpinnerAdapter(alignments)
        binding.general.dayOfWeekFormatSpinner.adapter = createSpinnerAdapter(event.dayOfWeekFormats)
        binding.general.weekNumberStandardSpinner.adapter = createSpinnerAdapter(event.weekNumberStandards)
        binding.theme.headerSpinner.adapter = createSpinnerAdapter(event.headerColors)
        binding.general.weeksPerPageSpinner.adapter = createSpinnerAdapter(event.weeksPerPageOptions)
        binding.advanced.tapSpinner.adapter = createSpinnerAdapter(event.eventDayTapActions)
        binding.advanced.emptyDayTapSpinner.adapter = createSpinnerAdapter(event.emptyDayTapActions)
        binding.theme.wordwrapSpinner.adapter = createSpinnerAdapter(event.wordWrapOptions)
        // Built the same way as createSpinnerAdapter, with the platform spinner row and drop-down
        // layouts.
        val durationAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            event.durations
        )
        durationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.general.durationSpinner.adapter = durationAdapter
    }

    /**
     * Opens the colour dialog for one colour panel. The panel's current colour goes in as the
     * "color" argument. The panel, this activity and the dialog are handed to the colour-selected
     * and default-colour callbacks, and defaultLabel is passed on to the dialog.
     */
    fun showColorPicker(colorPanelView: ColorPanelView, defaultLabel: String) {
        val fragmentManager = supportFragmentManager
        val existingManager = supportFragmentManager
        (existingManager.findFragmentByTag("ColorPickerDialogFragment") as DialogFragment?)?.let {
            it.dismiss()
            existingManager.beginTransaction().remove(it).commit()
        }
        val color = colorPanelView.color
        val dialog = ColorPickerDialogFragment()
        val arguments = Bundle()
        arguments.putInt("color", color)
        dialog.arguments = arguments
        // The title is chosen by which panel was passed in. A panel not listed here gets the
        // generic select_color_label title.
        val titleResId = when (colorPanelView) {
            binding.theme.defaultBackgroundColorPanel -> R.string.default_background_color
            binding.theme.defaultLabelColorPanel -> R.string.default_label_color
            binding.theme.defaultDateColorPanel -> R.string.default_date_color
            binding.theme.headerColorPanel -> R.string.header_color
            binding.theme.headerTextColorPanel -> R.string.header_text_color
            binding.theme.dayOfWeekTextColorPanel -> R.string.day_label_color
            binding.theme.dayOfWeekBgColorPanel -> R.string.day_label_bg_color
            binding.theme.weekNumberTextColorPanel -> R.string.week_number_text_color
            binding.theme.weekNumberBgColorPanel -> R.string.week_number_bg_color
            binding.theme.primaryMonthColorPanel -> R.string.primary_month_color
            binding.theme.secondaryMonthColorPanel -> R.string.secondary_month_color
            binding.theme.weekdayColorPanel -> R.string.weekday_color
            binding.theme.sundayColorPanel -> R.string.sunday_color
            binding.theme.saturdayColorPanel -> R.string.saturday_color
            binding.theme.holidayColorPanel -> R.string.holiday_color
            binding.theme.todayColorPanel -> R.string.today_highlight_color
            binding.theme.lineColorPanel -> R.string.line_color
            binding.theme.alldayEventColorPanel -> R.string.allday_event_text_color
            binding.theme.timedEventColorPanel -> R.string.non_allday_event_text_color
            else -> R.string.select_color_label
        }
        dialog.onColorSelectedListener = ColorSelectedCallback(dialog, colorPanelView, this, 9)
        dialog.onCancelListener = EmptyCallback(13)
        dialog.defaultLabel = defaultLabel
        dialog.onDefaultColorListener = DefaultColorCallback(9, colorPanelView, this)
        dialog.titleResId = titleResId
        dialog.show(fragmentManager, "ColorPickerDialogFragment")
    }

    /**
     * Uses a 24-hour clock, so a duration never shows an AM/PM choice. For example, hour 1 and
     * minute 30 open the picker at 01:30.
     */
    fun showDurationPicker(hour: Int, minute: Int) {
        val picker = MaterialTimePicker.Builder()
            .setHour(hour)
            .setMinute(minute)
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setTitleText(R.string.settings_default_event_duration_title_spinner)
            .build()
        // OK stores the picked duration (TimePicked); closing shows the stored duration's item again (EffectEvent.NONE).
        picker.addOnPositiveButtonClickListener(DurationPickerListener(3, this, picker))
        picker.addOnDismissListener(DurationDismissListener(this, 3))
        picker.show(supportFragmentManager, "EventDurationFrag")
    }

    /**
     * Tapping a preset name goes to MonthByWeekDialogClickListener with the tapped position. OK
     * and Cancel have no listeners, so they only close the list.
     */
    fun showPresetPicker(presetNames: Array<String>) {
        val okLabel = getString(android.R.string.ok)
        val cancelLabel = getString(android.R.string.cancel)
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, presetNames)
        val builder = DialogBuilder(this)
        builder.setPositiveButton(okLabel, null)
        builder.setNegativeButton(cancelLabel, null)
        builder.setAdapter(adapter, MonthByWeekDialogClickListener(this, 1))
        builder.show()
    }

    /**
     * The fragment tag separates the start and end pickers. isStartHour also goes to the OK
     * listener, so it knows which bound the picked time sets. timeFormat is one of
     * MaterialTimePicker's TimeFormat values.
     */
    fun showHourPicker(hour: Int, minute: Int, timeFormat: Int, isStartHour: Boolean) {
        val tag = if (isStartHour) "startHourFrag" else "endHourFrag"
        val picker = MaterialTimePicker.Builder()
            .setHour(hour)
            .setMinute(minute)
            .setTimeFormat(timeFormat)
            .build()
        picker.addOnPositiveButtonClickListener(HourPickerClickListener(isStartHour, this, picker, 3))
        picker.show(supportFragmentManager, tag)
    }

    abstract fun onSettingsReady()

    final override fun onPermissionsGranted(perms: List<*>) {
    }

    /**
     * Request code 100 reports a calendar denial and 105 a storage denial to the view model. Any
     * other code is ignored.
     */
    final override fun onPermissionsDenied(requestCode: Int, perms: ArrayList<*>) {
        when (requestCode) {
            100 -> viewModel.handleWidgetEvent(CalendarPermissionDenied)
            105 -> viewModel.handleWidgetEvent(StoragePermissionDenied)
        }
    }

    /**
     * Back leaves the screen only when the current theme equals defaultTheme. If anything differs,
     * the view model gets BackPressedWithChanges and the activity stays open.
     */
    final override fun onBackPressed() {
        val model = viewModel
        if (model.theme != model.defaultTheme) {
            model.handleWidgetEvent(BackPressedWithChanges)
            return
        }
        super.onBackPressed()
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Sets up the screen in order: theme, binding, cleanup of restored dialogs, night mode,
     * toolbar, the first view-model events, system bars, the preview layout listener, and finally
     * the flow collectors. Collectors run in lifecycleScope, so they stop when the activity is
     * destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate and before inflation, so the inflated views already use
        // this theme.
        PaletteThemeHelper.applyNoActionBarTheme(this)
        super.onCreate(savedInstanceState)
        // Replaces any callback left from an earlier instance, because the view model survives
        // recreation but the old activity does not.
        callbackViewModel.callback = HostCallback(this, 0)

        binding = MonthByWeekWidgetSettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Drop dialogs restored from a previous instance
        if (savedInstanceState != null) {
            val pickerManager = supportFragmentManager
            (pickerManager.findFragmentByTag("ColorPickerDialogFragment") as DialogFragment?)?.let {
                it.dismiss()
                pickerManager.beginTransaction().remove(it).commit()
            }
            val legacyPickerManager = supportFragmentManager
            (legacyPickerManager.findFragmentByTag("ColorPickerDialog") as DialogFragment?)?.let {
                it.dismiss()
                legacyPickerManager.beginTransaction().remove(it).commit()
            }
            // The three calendar-related fragments are also removed after recreation, by tag.
            FragmentUtils.removeFragmentByTag(supportFragmentManager, "VisibleCalendarsFragment")
            FragmentUtils.removeFragmentByTag(supportFragmentManager, "eventSortOrderFragment")
            FragmentUtils.removeFragmentByTag(supportFragmentManager, "calendarPriorityFragment")
        }
        viewsBound = true

        // AppCompatDelegate mode -1 follows the system's night setting. Devices without that
        // support get mode 3, which switches with battery saver.
        if (DeviceUtils.supportsFollowSystemNightMode()) {
            NightModeController.setDefaultNightMode(-1)
        } else {
            NightModeController.setDefaultNightMode(3)
        }

        // Makes RESULT_OK the result for every way the screen can close. finishWithWidgetId later
        // replaces it with an intent that carries the widget id.
        setResult(Activity.RESULT_OK)

        binding.appbar.toolbarLayout.toolbar.setNavigationIcon(R.drawable.outline_close_24)
        // The navigation icon is set on the toolbar before it becomes the action bar. The empty
        // title below hides the default activity label until setTitleAndToast sets one.
        setSupportActionBar(binding.appbar.toolbarLayout.toolbar)
        PaletteThemeHelper.setAppBarColor(
            this,
            binding.appbar.appBarLayout,
            SurfaceLevel.SURFACE_2.getColor(this)
        )
        supportActionBar?.title = ""

        // IntentReceived is sent before ActivityCreated, so the view model handles the launch
        // intent before the creation event.
        viewModel.handleWidgetEvent(IntentReceived(intent, delegatingCallbacks))
        viewModel.handleWidgetEvent(ActivityCreated(intent, delegatingCallbacks))

        PaletteThemeHelper.setupSystemBars(this, binding.appbar.appBarLayout, binding.bottomContainer)
        // The preview's size reaches the view model on each layout (PreviewLayoutUpdated); onDestroy removes the listener.
        (binding.preview.container as RelativeLayout).viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        lifecycleScope.launch(block = ThemeStateCollector(this, null))
        lifecycleScope.launch(block = SpinnerEffectCollector(this, null))
        lifecycleScope.launch { MonthByWeekSecondaryStarter() }
        lifecycleScope.launch { MonthByWeekTertiaryStarter() }
        lifecycleScope.launch { MonthByWeekQuaternaryStarter() }
        lifecycleScope.launch(block = UpgradeStateCollector(this, null))
        // The stored colours show in the colour panels, each time they change.
        @Suppress("UNCHECKED_CAST")
        val colorUpdater = MonthByWeekColorUpdater(this, null) as suspend (MonthByWeekColors) -> Unit
        // collectLatest cancels an unfinished panel update when newer colours arrive, so only the
        // latest colours finish drawing. The other collectors below behave the same way.
        lifecycleScope.launch { viewModel.colors.collectLatest(colorUpdater) }
        // Each tab shows its panel alone (the view model's tabVisibility, set by SetTab).
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = dispatchEvent(SetTab(tab.position))
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch { viewModel.tabVisibility.collectLatest(MonthWeekTabVisibilityUpdate(this@MonthByWeekWidgetSettingsActivityBase, null) as suspend (DayWeekVisibilityState) -> Unit) }
        // The theme panel's rows, the week number and time filtering options and the preview's images follow the theme and options.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch { viewModel.paddingState.collectLatest(app.widget.settings.MonthWeekTabUpdate(this@MonthByWeekWidgetSettingsActivityBase, null) as suspend (app.background.VisibilityState) -> Unit) }
        // The preview's header takes the header text colour and shows the icons the settings show.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch { viewModel.headerTextColorFlow.collectLatest(MonthByWeekTintUpdater(this@MonthByWeekWidgetSettingsActivityBase, null) as suspend (Int) -> Unit) }
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch { viewModel.headerIconVisibilityFlow.collectLatest(MonthByWeekVisibilityUpdater(this@MonthByWeekWidgetSettingsActivityBase, null) as suspend (SectionVisibility) -> Unit) }
        // The preview's background and skin pictures follow the theme.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch { viewModel.skinStateFlow.collectLatest(app.widget.settings.MonthWeekImageUpdate(this@MonthByWeekWidgetSettingsActivityBase, null) as suspend (app.background.SkinState) -> Unit) }
    }

    /**
     * The menu is stored in optionsMenu before OptionsMenuCreated is sent, so anything acting on
     * that event can reach the menu through that field.
     */
    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.month_widget_settings_menu, menu)
        optionsMenu = menu
        viewModel.handleWidgetEvent(OptionsMenuCreated)
        return true
    }

    /**
     * Detaches the preview layout listener that onCreate added. It relies on binding, which
     * onCreate always initialises.
     */
    override fun onDestroy() {
        super.onDestroy()
        (binding.preview.container as RelativeLayout).viewTreeObserver.removeOnGlobalLayoutListener(
            layoutListener
        )
    }

    /**
     * Every item, including ones not listed, is reported as handled by returning true.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> dispatchEvent(HomeClicked)
            R.id.create_preset -> dispatchEvent(CreatePreset)
            R.id.save_loaded_preset -> dispatchEvent(SaveLoadedPreset)
            R.id.load -> dispatchEvent(LoadPreset)
            R.id.delete_current_preset -> dispatchEvent(DeletePreset)
            R.id.print -> dispatchEvent(Print)
            R.id.toggle_wizard -> {
                // The wizard button's current visibility goes with the event, so the view model
                // knows which state the toggle starts from.
                val isWizardVisible =
                    (binding.preview.wizardButton as FloatingActionButton).visibility == View.VISIBLE
                dispatchEvent(ToggleWizardMenuItemClick(isWizardVisible))
            }
        }
        return true
    }

    /**
     * isFinishing is true only when the activity is closing for good, not for a rotation or going
     * to the background. WidgetSettingsFinished is therefore sent once, on the final pause.
     */
    final override fun onPause() {
        super.onPause()
        if (isFinishing) {
            sendWidgetEvent(WidgetSettingsFinished.instance)
        }
    }

    /**
     * After the framework's handling, the result goes to PermissionHelper together with this
     * activity as the PermissionResultCallbacks it implements.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Reports multi-window mode on every resume. isInMultiWindowMode exists only from Android N,
     * so older versions always report false.
     */
    override fun onResume() {
        super.onResume()
        viewModel.handleWidgetEvent(
            ActivityResumed(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    isInMultiWindowMode
                } else {
                    false
                }
            )
        )
    }
}
