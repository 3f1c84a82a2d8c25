package app.background

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.text.format.DateUtils
import android.view.View
import app.effect.SetTab
import state.DayWeekVisibilityState
import appwidget.config.WidgetConfigStore
import data.MonthByWeekUpdater
import app.calendar2.EventStore
import app.calendar2.CalendarViewSettings
import java.util.Calendar
import java.util.TimeZone
import timeutil.TimeUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.effect.ColorPanelClick
import app.effect.CreatePreset
import app.effect.CreatePresetConfirmButtonClick
import app.effect.DeletePreset
import app.effect.DialogConfirmed
import app.effect.LoadPreset
import app.effect.PresetLoadConfirmButtonClick
import app.effect.SaveLoadedPreset
import app.effect.DialogDeclined
import app.effect.FillSpinnersEffect
import app.effect.FinishActivity
import app.effect.FinishConfirmButtonClick
import app.effect.HomeClicked
import app.effect.ImageSelectedEvent
import app.effect.LaunchPrintJob
import app.effect.Print
import app.effect.NameChangedEvent
import app.effect.TextChangedEvent
import app.effect.TitleChangedEvent
import app.effect.PremiumFeatureAccessState
import app.effect.SetAllDayEventTextColor
import app.effect.SetEmptyDayTapAction
import app.effect.SetEventDayTapAction
import app.effect.SetEventDuration
import app.effect.SetEventDurationIndex
import app.effect.TimePicked
import app.effect.EffectEvent
import app.effect.ShowCustomDurationDialog
import app.effect.UpdateDurationSpinnerSelection
import app.effect.SetHighlightMultiWeekEvents
import app.effect.SetSettingAction
import app.effect.SetShowEventStartHour
import app.effect.SetShowSaturday
import app.effect.SetShowSunday
import app.effect.SetTheme
import app.effect.SetScheme
import app.effect.SetBlur
import app.effect.SetDrawingSettings
import app.effect.SetUseCustomBackground
import app.effect.SetTimedEventTextColor
import app.effect.SettingsView
import app.effect.ShowDiscardConfirmDialog
import app.effect.ShowColorPanelDialog
import app.effect.SideEffect
import app.effect.RegisterDispatcherCallback
import app.effect.UpdateDispatcherCallback
import app.effect.UpdateMenuVisibility
import app.effect.ToggleWizardMenuItemClick
import app.effect.UpdateFabWizardButtonVisibility
import app.effect.UpdateToggleWizardMenu
import app.widget.events.ActivityCreated
import app.widget.events.BackPressedWithChanges
import app.widget.events.DefaultSelection
import app.widget.events.IntentReceived
import app.widget.events.OptionsMenuCreated
import app.widget.events.PresetListChanged
import app.widget.events.PreviewLayoutUpdated
import app.widget.events.WidgetEvent
import app.widget.events.WidgetSettingsFinished
import app.widget.events.Initialized
import app.widget.events.WidgetPreferencesLoaded
import com.jalvivex.widgets.presentation.R
import java.lang.reflect.Modifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import app.calendar2.DrawingSettingsAndEvents
import app.effect.SetHeaderColor
import app.effect.SetHeaderTextColor
import app.effect.SetDayOfWeekTextColor
import app.effect.SetDayOfWeekBgColor
import app.effect.SetWeekNumberTextColor
import app.effect.SetWeekNumberBgColor
import app.effect.SetPrimaryBgColor
import app.effect.SetSecondaryBgColor
import app.effect.SetWeekdayColor
import app.effect.SetSaturdayColor
import app.effect.SetSundayColor
import app.effect.SetHolidayColor
import app.effect.SetLineColor
import app.effect.SetTodayHighlightColor
import kotlinx.coroutines.flow.map
import monetization.ReminderStore
import preset.PresetStorage
import app.calendar.action.PickerType
import org.koin.core.context.GlobalContext

/**
 * View model of the month-by-week widget settings screen. It holds the widget's settings, the
 * per-widget preferences `appwidget<N>_*`, as a StateFlow, writes each SetSettingAction to them and
 * emits SideEffects for the screen to act on. Settings of the premium-only views (SettingsView) are
 * refused for free users; leaving with changes asks to save or discard, except for premium users.
 */
class MonthByWeekConfigViewModel(application: Application) : AndroidViewModel(application) {
    val context: Context get() = getApplication()
    val preferences: SharedPreferences = GlobalContext.get().get()
    /** The month widgets' settings, start and row count (the first commit's WidgetPresenter). */
    val repository = WidgetPresenter(application, GlobalContext.get().get<EventStore>(), preferences, null)
    var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    val prefixString: String get() = "appwidget$widgetId"
    /** Position of the preset last saved, deleted or loaded. */
    @JvmField var widgetPosition = -1
    private val settings = MutableStateFlow<Map<String, Any?>>(emptyMap())
    val settingsFlow: StateFlow<Map<String, Any?>> get() = settings
    /** The colours the settings hold, for the screen's colour panels (Integer.MIN_VALUE: not set). */
    val colors: Flow<MonthByWeekColors> = settings.map { stored ->
        fun color(action: Any) =
            stored[settingKey(prefixString, action, action.javaClass.declaredFields.first { !Modifier.isStatic(it.modifiers) })]
                as? Int ?: Int.MIN_VALUE
        MonthByWeekColors(color(SetHeaderColor(0)), color(SetHeaderTextColor(0)), color(SetDayOfWeekTextColor(0)),
            color(SetDayOfWeekBgColor(0)), color(SetWeekNumberTextColor(0)), color(SetWeekNumberBgColor(0)),
            color(SetPrimaryBgColor(0)), color(SetSecondaryBgColor(0)), color(SetWeekdayColor(0)), color(SetSaturdayColor(0)),
            color(SetSundayColor(0)), color(SetHolidayColor(0)), color(SetAllDayEventTextColor(0)),
            color(SetTimedEventTextColor(0)), color(SetLineColor(0)), color(SetTodayHighlightColor(0)))
    }
    /** The stored settings as they were when the screen opened, put back when the changes are discarded. */
    private var openedSettings: Map<String, Any?> = emptyMap()
    /** The widget's settings as loaded (and migrated, SettingsMigrator) when the screen opened, or saved since. */
    var calendarSettings: CalendarViewSettings? = null
    val originalTheme: CalendarViewSettings get() = calendarSettings ?: theme
    /** The settings the screen opened with; back with changes asks before leaving. */
    val defaultTheme: CalendarViewSettings get() = originalTheme
    /** Set once the widget's settings are loaded (SettingsMigrator). */
    @JvmField var ready = false
    /** The widget's settings as the screen has changed them (each change is stored as it is made). */
    val theme: CalendarViewSettings get() = WidgetConfigStore.loadMonthTheme(context, preferences, widgetId)
    /** The widget's settings on each change (the screen's header flows read them). */
    val themeFlow: Flow<CalendarViewSettings> = settings.map { theme }
    /** Set once the preview header's icons have been shown: later changes animate (WidgetFlowMapper 1). */
    @JvmField var layoutFlag = false
    /** The preview's drawing settings and events (WidgetFlowMapper 0 passes values on once it has settings). */
    val themeState = MutableStateFlow(DrawingSettingsAndEvents(null, emptyList<Any>()))
    /** The preview's background and skin pictures for the theme (WidgetFlowMapper 3, MonthWeekImageUpdate). */
    val skinState = MutableStateFlow(SkinState())
    /** One-shot effects; every collector of the screen sees each one and acts on its own kinds. */
    private val effectFlow = MutableSharedFlow<SideEffect>(extraBufferCapacity = 64)
    val effects: Flow<SideEffect> = effectFlow
    /** The options of the screen's spinners, once known. */
    val spinnerOptions = MutableStateFlow<FillSpinnersEffect?>(null)
    /** Which tab's panel shows (general, theme, advanced), chosen by SetTab. */
    val tabVisibility = MutableStateFlow(DayWeekVisibilityState(View.VISIBLE, View.GONE, View.GONE))
    /** The rows and preview images the theme (its index the step) and options show (VisibilityStateLambda 1, MonthWeekTabUpdate). */
    @JvmField val paddingState = MutableStateFlow(VisibilityState(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, false))
    @JvmField var isDataLoaded = false
    init {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch { kotlinx.coroutines.flow.combine(paddingState, themeFlow.map { it.theme }, settings.map { stored ->
            val t = theme
            app.effect.UiChangeState(stored["${prefixString}_use_custom_background"] == true, t.backgroundImage, t.showWeekNumber,
                t.todayHighlight, t.drawRoundedRects, t.highlightMultiweekEvents, t.showVisibleHoursOnly)
        }, app.drawing.VisibilityStateLambda(1, this@MonthByWeekConfigViewModel, null) as suspend (VisibilityState, Int, app.effect.UiChangeState) -> VisibilityState)
            .collect {} }
    }
    /** The last refused premium-only setting (accessed = false), until the screen has shown it. */
    val premiumFeatureAccess = MutableStateFlow<PremiumFeatureAccessState?>(null)
    val premiumStatus: ReminderStore get() = GlobalContext.get().get()
    /**
     * The settings as the widget reads them, for the screen's controls: the stored ones, and for the others
     * what loadMonthTheme gives the widget (as saveMonthTheme writes it out).
     */
    fun shownSettings(stored: Map<String, Any?> = settings.value): Map<String, Any?> = writtenOut(theme) + stored

    /** The keys and values saveMonthTheme stores for t as this widget's. */
    private fun writtenOut(t: CalendarViewSettings): Map<String, Any?> = HashMap<String, Any?>().also { values ->
        WidgetConfigStore.saveMonthTheme(context, t, object : SharedPreferences by preferences {
            override fun edit(): SharedPreferences.Editor = MapEditor(values)
        }, widgetId, true, 1)
    }

    /**
     * Makes t the settings the screen edits: the values that differ from t's are stored as t has them, again
     * while a stored value changes the defaults of others (a scheme's colours), until the settings read back as t.
     */
    fun setTheme(t: CalendarViewSettings) {
        val target = writtenOut(t)
        for (pass in 0 until 3) {
            val stored = writtenOut(theme)
            val changed = target.filter { (key, value) -> stored[key] != value }
            if (changed.isEmpty()) break
            val editor = preferences.edit()
            changed.forEach { (key, value) -> putValue(editor, key, value) }
            editor.apply()
        }
        settings.value = readWidgetSettings(preferences, prefixString)
    }
    /** The settings the screen opened with, read by the background job for the stored image's version. */
    val currentInitialTheme: CalendarViewSettings get() = defaultTheme
    /** The image picked for the background, stored (blurred) when the screen saves. */
    var pickedImage: Uri? = null
    /** The month widgets' presets: the store WidgetPresenter saves them through. */
    val presets: PresetStorage get() = repository.widgetSource as PresetStorage
    /** Set while the question whether to delete the loaded preset is open. */
    private var deletePending = false
    /** Set when the screen saves and leaves or discards and leaves. */
    private var closing = false

    fun sendEvent(effect: SideEffect) {
        viewModelScope.launch { effectFlow.emit(effect) }
    }

    fun handleSettingsEvent(action: SetSettingAction) {
        when (action) {
            // Home with unsaved changes asks first, as back does; the confirm button saves and leaves.
            HomeClicked -> if (theme != defaultTheme) handleWidgetEvent(BackPressedWithChanges) else finishConfiguration()
            // A picked image is stored as the widget's blurred background first (blurBackgroundJob
            // then finishes).
            is FinishConfirmButtonClick, DialogConfirmed -> pickedImage?.let { uri ->
                viewModelScope.launch { blurBackgroundJob(this@MonthByWeekConfigViewModel, uri) } } ?: finishConfiguration()
            // The delete question's OK also declines (MonthByWeekDialogClickListener kind 2).
            DialogDeclined -> if (deletePending) deleteLoadedPreset() else discardChanges()
            CreatePreset -> PresetEventHandler(this, 0).invoke(presets.getPresetCount())
            is CreatePresetConfirmButtonClick -> {
                val settings = theme
                viewModelScope.launch { savePresetAction(repository, settings, action.presetId, 0, action.presetName, 1, PresetData(this@MonthByWeekConfigViewModel, 1)) }
            }
            SaveLoadedPreset -> presets.getPresetName(widgetPosition)?.let { name ->
                val settings = theme
                viewModelScope.launch { repository.savePreset(settings, widgetPosition, 0, 1, app.drawing.DayWeekDrawFunction(4, repository, WidgetPresenter::class.java,
                    "savePreset", "savePreset(Lapp/calendar2/CalendarViewSettings;III)V", 0, 0, 2), PresetEventHandler(this@MonthByWeekConfigViewModel, 3)) }
            }
            LoadPreset -> PresetEventHandler(this, 1).invoke(presets.getPresetNames())
            is PresetLoadConfirmButtonClick -> loadPreset(presets.getPositions()[action.index])
            DeletePreset -> presets.getPresetName(widgetPosition)?.let { name ->
                deletePending = true
                PresetEventHandler(this, 2).invoke(name)
            }
            // Choices made in other dialogs and the image picker, each stored under its own key.
            is NameChangedEvent -> storeValue("calendars_to_display", action.selectedIds)
            is TextChangedEvent -> storeValue("event_sort_order", action.sortOrder)
            is TitleChangedEvent -> storeValue("calendar_priorities", action.value)
            // The preview shows the picked picture (loadBackgroundBitmapJob) until the save stores it.
            is ImageSelectedEvent -> if (action.uri != null) { pickedImage = action.uri; updatePreviewBackground(false) }
            // The duration picker's OK (DurationPickerListener kind 3): stored in minutes, 1:30 as 90.
            is TimePicked -> handleSettingsEvent(SetEventDuration(action.hour * 60 + action.minute))
            // The custom duration item opens the picker on the widget's duration (MonthByWeekSecondaryHandler); the
            // picker's closing (DurationDismissListener kind 3) shows the stored duration's item again.
            is SetEventDurationIndex -> sendEvent(ShowCustomDurationDialog(theme.eventDuration / 60, theme.eventDuration % 60))
            EffectEvent.NONE -> sendEvent(UpdateDurationSpinnerSelection(app.drawing.WidgetConfigViewModel.durationRow(theme.eventDuration)))
            // A colour panel tapped: its picker opens (MonthByWeekSecondaryHandler) on the panel's colour.
            is ColorPanelClick -> sendEvent(ShowColorPanelDialog(action.view, context.getString(R.string.mbws_default_color)))
            Print -> viewModelScope.launch { sendEvent(printJob()) }
            // The wizard menu item hides the shown wizard button or shows the hidden one; its title offers the way back.
            is ToggleWizardMenuItemClick -> {
                sendEvent(UpdateFabWizardButtonVisibility(if (action.visible) View.GONE else View.VISIBLE))
                sendEvent(UpdateToggleWizardMenu(context.getString(if (action.visible) R.string.show_wizard_button else R.string.hide_wizard_button)))
            }
            // A loaded preset's settings become this widget's (keeping its type and size) and show.
            is SetDrawingSettings -> {
                WidgetConfigStore.saveMonthTheme(context, action.drawingSettings as CalendarViewSettings, preferences, widgetId, true, 1)
                settings.value = readWidgetSettings(preferences, prefixString)
                sendEvent(UpdateDispatcherCallback(theme != defaultTheme))
            }
            is SetTab -> tabVisibility.value = DayWeekVisibilityState(
                if (action.tab == 0) View.VISIBLE else View.GONE, if (action.tab == 1) View.VISIBLE else View.GONE,
                if (action.tab == 2) View.VISIBLE else View.GONE)
            // Once the screen is leaving, the controls showing the put-back values change nothing.
            else -> if (closing) return
            else if (premiumOnlyView(action) != null && premiumStatus.isFree() && changesStoredValue(action)) {
                premiumFeatureAccess.value = PremiumFeatureAccessState(premiumOnlyView(action), false, false,
                    context.getString(R.string.premium_version_only_error))
            } else {
                if (action is SetTheme || action is SetScheme) dropDefaultColors()
                if (writeWidgetSetting(preferences, prefixString, action)) {
                    settings.value = readWidgetSettings(preferences, prefixString)
                    sendEvent(UpdateDispatcherCallback(theme != defaultTheme))
                    if (action is SetTheme || action is SetBlur || action is SetUseCustomBackground) updatePreviewBackground(false)
                }
            }
        }
    }

    fun onAction(action: SetSettingAction) = handleSettingsEvent(action)

    /**
     * Drops the stored colours that are what loadMonthTheme gives for the theme and scheme (a Save stores every colour),
     * so that they follow the theme or scheme picked next; colours picked one by one stay.
     */
    private fun dropDefaultColors() {
        val defaults = writtenOut(WidgetConfigStore.loadMonthTheme(context, object : SharedPreferences by preferences {
            override fun getInt(key: String?, defValue: Int) = if (key?.endsWith("_color") == true) defValue else preferences.getInt(key, defValue)
        }, widgetId))
        val stored = settings.value
        val editor = preferences.edit()
        defaults.filter { (key, value) -> key.endsWith("_color") && value is Int && stored[key] == value }.keys.forEach { editor.remove(it) }
        editor.apply()
    }

    /** Drops the key the action stores, so the widget's own default (loadMonthTheme's) is used and shown. */
    fun resetSetting(action: SetSettingAction) {
        val keys = HashMap<String, Any?>()
        if (!writeWidgetSetting(MapEditor(keys), prefixString, action)) return
        val editor = preferences.edit()
        keys.keys.forEach { editor.remove(it) }
        editor.apply()
        settings.value = readWidgetSettings(preferences, prefixString)
        sendEvent(UpdateDispatcherCallback(theme != defaultTheme))
    }

    /** Reads the preset (DayWeekClickFunction 1) and hands it to PresetLoadAction, which stores it as this widget's. */
    private fun loadPreset(position: Int) = viewModelScope.launch {
        repository.restorePreset(position, app.drawing.DayWeekClickFunction(1, repository, WidgetPresenter::class.java, "loadPreset",
            "loadPreset(I)Lapp/calendar2/CalendarViewSettings;", 0, 0, 1), app.drawing.PresetLoadAction(this@MonthByWeekConfigViewModel, 1))
    }

    private fun deleteLoadedPreset() {
        deletePending = false
        viewModelScope.launch { repository.applyPreset(widgetPosition, PresetData(this@MonthByWeekConfigViewModel, 0)) }
    }

    /** The widget's weeks as it shows them (from its stored start, else now), with their events. */
    private suspend fun printJob(): LaunchPrintJob {
        val settings = repository.loadSettings(preferences, widgetId)
        val zone = TimeZone.getDefault().id
        val anchor = repository.getStartTimeMillis(widgetId).takeIf { it != -1L } ?: System.currentTimeMillis()
        val monthGrid = settings.type == 4 && !repository.isWeekWidget(widgetId)
        val firstDay = if (monthGrid) TimeUtils.getJulianDayInFirstMonth(settings.weekStartDay, anchor, zone)
            else TimeUtils.getJulianDayInFirstWeek(settings.weekStartDay, anchor, zone)
        // The rows the widget shows: a week provider's 1, 2 or 3, else type + 1, or a month grid's 5 or 6.
        val weeks = repository.getWeekCount(widgetId, settings.type, zone)
        val end = firstDay + weeks * 7 * DateUtils.DAY_IN_MILLIS - 1000
        val events = GlobalContext.get().get<MonthByWeekUpdater>().loadEvents(widgetId, firstDay, end, zone)
        val title = DateUtils.formatDateTime(context, anchor,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_YEAR)
        return LaunchPrintJob(weeks, anchor, firstDay, settings, title, title.replace(' ', '_') + ".pdf", events)
    }

    fun updateWidget(widgetId: Int) = requestWidgetUpdate(context, widgetId)

    fun getFormattedString(name: String, resId: Int): String = context.getString(resId, name)

    fun handleEvent(event: WidgetEvent) = handleWidgetEvent(event)

    fun handleWidgetEvent(event: WidgetEvent) {
        when (event) {
            is ActivityCreated -> {
                if (event.intent != null) loadWidget(event.intent, event.colorProvider)
                // The screen registers its back-press callback, switched on by UpdateDispatcherCallback;
                // posted, so that it reaches the screen's collectors, which start after ActivityCreated.
                viewModelScope.launch(Dispatchers.Main) { effectFlow.emit(RegisterDispatcherCallback()) }
            }
            is IntentReceived -> if (event.intent != null) loadWidget(event.intent, event.colorProvider)
            // Premium users leave without being asked; the changes are already stored.
            // DefaultSelection is what the back-press callback (MonthWeekActivityAction 1) sends.
            BackPressedWithChanges, DefaultSelection -> {
                deletePending = false
                if (premiumStatus.isPremium()) finishConfiguration()
                else sendEvent(ShowDiscardConfirmDialog(R.string.wizard_save_message))
            }
            // The screen is closing: the widget is redrawn with what is stored now.
            is WidgetSettingsFinished -> sendWidgetUpdate()
            // The loaded (and migrated) settings are those the screen opened with.
            Initialized -> openedSettings = settings.value
            is PreviewLayoutUpdated -> previewLayoutUpdated(event)
            // The preset menu offers Load while presets exist, Save and Delete while one is loaded.
            OptionsMenuCreated, PresetListChanged.INSTANCE, commands.ResetEvent -> presets.isPresetValid(widgetPosition).let { loaded ->
                sendEvent(UpdateMenuVisibility(presets.hasPresets(), loaded, loaded))
            }
            else -> {}
        }
    }

    private fun storeValue(key: String, value: String?) {
        val editor = preferences.edit()
        putValue(editor, prefixString + "_" + key, value)
        editor.apply()
        settings.value = readWidgetSettings(preferences, prefixString)
    }

    /** The load of the widget's settings (SettingsMigrator) while it runs. */
    private var loading: kotlinx.coroutines.Job? = null

    private fun loadWidget(intent: Intent, colorProvider: colors.ColorScheme?) {
        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        settings.value = readWidgetSettings(preferences, prefixString)
        openedSettings = settings.value
        // The settings are loaded and migrated on IO, one load at a time; Initialized follows.
        if (colorProvider != null && loading?.isActive != true) loading = viewModelScope.launch {
            SettingsMigrator.migrate(this@MonthByWeekConfigViewModel, WidgetPreferencesLoaded(widgetId, colorProvider))
        }
        val res = context.resources
        spinnerOptions.value = FillSpinnersEffect(
            res.getStringArray(R.array.mbws_month_widget_themes), res.getStringArray(R.array.mbws_color_schemes),
            res.getStringArray(R.array.today_highlight_option_labels), res.getStringArray(R.array.mbws_widget_sizes),
            ArrayList(res.getStringArray(R.array.mbws_durations).toList()), res.getStringArray(R.array.first_day_of_week_labels),
            res.getStringArray(R.array.date_alignment_labels), res.getStringArray(R.array.mbws_day_of_week_formats),
            res.getStringArray(R.array.week_number_standard), res.getStringArray(R.array.mbws_header_colors),
            res.getStringArray(R.array.mbws_view_types), res.getStringArray(R.array.event_tap_action_labels),
            res.getStringArray(R.array.empty_day_tap_action_labels), res.getStringArray(R.array.word_wrap_option_labels))
    }

    /** Whether storing the action would change a stored value (showing stored values changes none). */
    private fun changesStoredValue(action: SetSettingAction): Boolean {
        val probe = HashMap<String, Any?>()
        val editor = MapEditor(probe)
        return writeWidgetSetting(editor, prefixString, action) && probe.any { (key, value) -> settings.value[key] != value }
    }

    /** Puts back the settings the screen opened with and leaves without marking the widget configured. */
    fun discardChanges() {
        closing = true
        val editor = preferences.edit()
        settings.value.keys.filter { it !in openedSettings }.forEach { editor.remove(it) }
        openedSettings.forEach { (key, value) -> putValue(editor, key, value) }
        editor.apply()
        settings.value = openedSettings
        sendEvent(FinishActivity(AppWidgetManager.INVALID_APPWIDGET_ID))
    }

    /** Marks the widget configured, redraws it and tells the screen to finish with its id. */
    fun finishConfiguration() {
        viewModelScope.launch {
            RefreshWidgetTask.refresh(this@MonthByWeekConfigViewModel, widgetId)
            calendarSettings = theme
            openedSettings = settings.value
            sendEvent(FinishActivity(widgetId))
        }
    }

    fun sendWidgetUpdate() = requestWidgetUpdate(context, widgetId)

    // The picture the preview shows behind a translucent theme (7 and up): the stored custom
    // background (loadBackgroundBitmapJob) or else the wallpaper (blurBitmapJob), blurred at the
    // widget's blur for the preview's size.
    class PreviewSize {
        @JvmField var width = 0
        @JvmField var height = 0
        /** The screen's colour source and the preview's pending rows, which SettingsMigrator resets (the screen draws no preview grid). */
        @JvmField var colorProvider: colors.ColorScheme? = null
        @JvmField val pendingItems = ArrayList<Any?>()

        /** The header text colour of a theme with no colour set: the widget's text colour on it (MonthByWeekWidget.titleColor). */
        fun defaultHeaderTextColor(theme: Int): Int = widgetview.MonthByWeekWidgetView.themeTextColor(theme)
    }

    private val widgetState = PreviewSize()
    var previewBitmap: Bitmap? = null

    fun getWidgetState(): PreviewSize = widgetState

    fun createBlurredBitmap(maxRadius: Int): Bitmap? = BlurBackgroundTask(this, maxRadius, null).invokeSuspend(Unit) as Bitmap?

    private fun previewLayoutUpdated(event: PreviewLayoutUpdated) {
        if (event.width == widgetState.width && event.height == widgetState.height) return
        widgetState.width = event.width
        widgetState.height = event.height
        updatePreviewBackground(true)
    }

    private fun updatePreviewBackground(fade: Boolean) {
        val stored = settings.value
        if ((stored[prefixString + "_theme"] as? Int ?: 0) < 7 || widgetState.width <= 0 || widgetState.height <= 0) return
        val blur = stored[prefixString + "_blur"] as? Int ?: 50
        viewModelScope.launch {
            if (stored[prefixString + "_use_custom_background"] == true) loadBackgroundBitmapJob(this@MonthByWeekConfigViewModel, blur, fade)
            else blurBitmapJob(this@MonthByWeekConfigViewModel, blur, fade)
        }
    }
}

/**
 * Writes each instance field of a `Set*` action to `<prefix>_<field in snake case>`, for example
 * SetAlpha(alpha = 80) to `appwidget7_alpha`. Returns false, writing nothing, for actions that are
 * not plain settings (other names, or fields that are not numbers, booleans or strings).
 */
fun writeWidgetSetting(preferences: SharedPreferences, prefix: String, action: Any): Boolean =
    writeWidgetSetting(preferences.edit(), prefix, action)

fun writeWidgetSetting(editor: SharedPreferences.Editor, prefix: String, action: Any): Boolean {
    if (!action.javaClass.simpleName.startsWith("Set")) return false
    for (field in action.javaClass.declaredFields) {
        if (Modifier.isStatic(field.modifiers)) continue
        field.isAccessible = true
        if (!putValue(editor, settingKey(prefix, action, field), field.get(action))) return false
    }
    editor.apply()
    return true
}

/** The key a setting action's field is stored under. */
fun settingKey(prefix: String, action: Any, field: java.lang.reflect.Field): String {
    val name = field.name.replace(Regex("([A-Z])"), "_$1").lowercase()
    return prefix + "_" + (CLASS_KEYS[action.javaClass.simpleName] ?: FIELD_KEYS[name] ?: name)
}

fun putValue(editor: SharedPreferences.Editor, key: String, value: Any?): Boolean {
    when (value) {
        null -> editor.remove(key)
        is Int -> editor.putInt(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        is String -> editor.putString(key, value)
        else -> return false
    }
    return true
}

/** The stored background image ("uri::version"; its `blur_background`, loadMonthTheme's headerTitleFormat slot), or null. */
val CalendarViewSettings.backgroundImage: String?
    get() = headerTitleFormat

/** CalendarViewSettings' copy (its copyWith, the copy with defaults): this with the given scheme. */
fun CalendarViewSettings.copy(scheme: Int = this.scheme): CalendarViewSettings = CalendarViewSettings.copyWith(this, 0, 0, 0, 0, 0, 0, 0, null, 0,
    false, 0, false, false, 0, 0, false, 0, 0, 0, 0, false, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false, 0, 0,
    false, false, false, false, false, false, false, false, false, false, false, false, null, null, false, null, false, 0, false, scheme,
    false, 0, 0, false, false, false, 0, 0, 0, 0, 0, 0, false, 0, 0, false, -1, 268435456.inv(), -1)

/** WidgetPresenter's settings load: the widget's month settings read from preferences on IO (LoadPreferencesJob). */
@Suppress("UNCHECKED_CAST")
suspend fun WidgetPresenter.loadSettings(preferences: SharedPreferences, appWidgetId: Int): CalendarViewSettings =
    withContext(Dispatchers.IO, LoadPreferencesJob(this, preferences, appWidgetId, null) as suspend CoroutineScope.() -> CalendarViewSettings)

/**
 * WidgetPresenter's settings save: settings stored as widget appWidgetId's, which is marked configured, on IO
 * (ApplyWidgetSettingsJob; flags is WidgetConfigStore's size mode).
 */
@Suppress("UNCHECKED_CAST")
suspend fun WidgetPresenter.saveSettings(settings: CalendarViewSettings, preferences: SharedPreferences, appWidgetId: Int, flags: Int) {
    withContext(Dispatchers.IO, ApplyWidgetSettingsJob(this, settings, preferences, appWidgetId, flags, null) as suspend CoroutineScope.() -> Unit)
}

/** Keys the widget reads where they differ from the action's field name in snake case. */
private val FIELD_KEYS = mapOf(
    "all_day_event_text_color" to "allday_event_color", "timed_event_text_color" to "nonallday_event_color",
    "auto_adjust_event_text_color" to "adjust_allday_text_color", "date_text_size" to "date_size", "event_text_size" to "title_size",
    "date_alignment" to "date_alignment_type", "day_of_week_bg_color" to "day_of_week_background_color",
    "draw_rounded_rectangle" to "draw_with_rounded_rects", "draw_timed_events_as_all_day" to "draw_nonallday_events_with_rects",
    "highlight_multi_week_events" to "highlight_multiweek_events", "primary_bg_color" to "primary_month_background_color",
    "secondary_bg_color" to "secondary_month_background_color", "show_chinese_lunar_calendar" to "show_lunar_date",
    "time_filtering_enabled" to "show_visible_hours_only", "today_highlight_option" to "today_highlight_type",
    "use24_hour" to "use_24hour", "use_l_t_r" to "use_ltr", "use_l_t_r_arrows" to "use_ltr_arrows",
    "week_number_bg_color" to "week_number_background_color", "week_number_text_color" to "week_number_color",
    "word_wrap_option" to "wordwrap_option", "default_date_color" to "date_color",
    "default_label_color" to "day_of_week_color", "default_background_color" to "primary_background_color",
    "background_image" to "blur_background", "show_dates" to "show_date", "indent_by_original_time" to "indent_by_original_start_time",
    "draw_bg_over_skin" to "draw_backgrounds_over_skin", "threshold" to "overlapping_threshold"
)

/** Actions whose key comes from the action, not from its single field. */
private val CLASS_KEYS = mapOf(
    "SetFirstDayOfWeekIndex" to "start_day_of_week", "SetWeeksPerPage" to "type",
    "SetWidgetSizeOption" to "widget_size_option", "SetEventDurationIndex" to "event_duration_index"
)

/** The premium-only view an action edits (SettingsView), or null when everyone may change it. */
fun premiumOnlyView(action: Any): SettingsView? = when (action) {
    is SetTheme -> SettingsView.THEME_SPINNER
    is SetHighlightMultiWeekEvents -> SettingsView.MULTI_WEEK_SWITCH
    is SetEventDayTapAction -> SettingsView.EVENT_DAY_TAP_SPINNER
    is SetEmptyDayTapAction -> SettingsView.EMPTY_DAY_TAP_SPINNER
    is SetAllDayEventTextColor -> SettingsView.ALL_DAY_EVENT_TEXT_COLOR_PANEL
    is SetTimedEventTextColor -> SettingsView.TIMED_EVENT_TEXT_COLOR_PANEL
    is SetEventDuration, is SetEventDurationIndex -> SettingsView.DURATION_SPINNER
    is SetShowEventStartHour -> SettingsView.EVENT_START_TIME_SWITCH
    is SetShowSaturday -> SettingsView.SHOW_SATURDAY_SWITCH
    is SetShowSunday -> SettingsView.SHOW_SUNDAY_SWITCH
    else -> null
}

/** The premium-only view a day & week setting edits (PickerType), or null when everyone may change it. */
fun premiumOnlyPicker(action: Any): PickerType? = when (action) {
    is app.calendar.action.SetTheme -> PickerType.THEME_SPINNER
    is app.calendar.action.SetEventDayTapAction -> PickerType.EVENT_DAY_TAP_SPINNER
    is app.calendar.action.SetEmptyDayTapAction -> PickerType.EMPTY_DAY_TAP_SPINNER
    is app.calendar.action.SetEventDuration, is app.calendar.action.SetEventDurationIndex -> PickerType.DURATION_SPINNER
    is app.calendar.action.SetEventTextColor -> PickerType.EVENT_TEXT_COLOR_PANEL
    is app.calendar.action.SetPrimaryBgColor -> PickerType.PRIMARY_BG_COLOR_PANEL
    is app.calendar.action.SetSecondaryBgColor -> PickerType.SECONDARY_BG_COLOR_PANEL
    else -> null
}

/** An editor that only collects what would be written, into the given map. */
class MapEditor(val values: MutableMap<String, Any?>) : SharedPreferences.Editor {
    override fun putString(key: String, value: String?) = apply { values[key] = value }
    override fun putStringSet(key: String, value: MutableSet<String>?) = apply { values[key] = value }
    override fun putInt(key: String, value: Int) = apply { values[key] = value }
    override fun putLong(key: String, value: Long) = apply { values[key] = value }
    override fun putFloat(key: String, value: Float) = apply { values[key] = value }
    override fun putBoolean(key: String, value: Boolean) = apply { values[key] = value }
    override fun remove(key: String) = apply { values[key] = null }
    override fun clear() = apply { values.clear() }
    override fun commit() = true
    override fun apply() {}
}

/** The widget's own preferences, those whose key starts with `<prefix>_`. */
fun readWidgetSettings(preferences: SharedPreferences, prefix: String): Map<String, Any?> =
    preferences.all.filterKeys { it.startsWith(prefix + "_") }

/** Sends APPWIDGET_UPDATE for the one widget to the provider it belongs to. */
fun requestWidgetUpdate(context: Context, widgetId: Int) {
    val manager = AppWidgetManager.getInstance(context)
    // Without the widget's info, the app's placed provider that holds the id is the provider.
    val provider = manager.getAppWidgetInfo(widgetId)?.provider ?: app.widget2.WidgetProviderList.INSTANCE
        .getInstalledWidgetComponents(context).filterIsInstance<android.content.ComponentName>()
        .firstOrNull { widgetId in manager.getAppWidgetIds(it) } ?: return
    context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
}
