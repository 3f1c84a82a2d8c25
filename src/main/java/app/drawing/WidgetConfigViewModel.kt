package app.drawing

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import actions.AlphaClicked
import actions.DoneClicked
import actions.FirstDayOfWeekClicked
import actions.TextSizeClicked
import actions.ThemeClicked
import app.calendar.action.ActionEvent
import app.calendar.action.CustomDurationAddButtonClick
import app.calendar.action.ShowCustomDurationDialog
import app.calendar.action.ShowEndTimePicker
import app.calendar.action.UpdateDurationSpinnerSelection
import app.calendar.action.ShowStartTimePicker
import com.google.android.material.timepicker.TimeFormat
import app.background.MapEditor
import app.background.premiumOnlyPicker
import app.background.putValue
import app.background.readWidgetSettings
import app.background.requestWidgetUpdate
import app.background.writeWidgetSetting
import app.calendar.action.HandlePrintFromToolbar
import app.calendar.action.NavigateBack
import app.calendar.action.SavePresetEvent
import android.text.format.DateUtils
import data.MonthByWeekUpdater
import i4.CalendarUtils
import dates.CalendarUtils as WeekUtils
import java.util.Calendar
import java.util.TimeZone
import app.calendar.action.SetAction
import app.calendar.action.SettingsEvent
import app.calendar.action.TextChangedEvent
import app.calendar.action.ShowPresetMessage
import app.calendar2.DrawingSettingsAndEvents
import app.calendar2.EventStore
import app.calendar2.WidgetSettings
import appwidget.config.WidgetConfigStore
import monetization.ReminderStore
import app.calendar.action.ShowDiscardConfirmDialog
import app.calendar.action.AdLoadEvent
import app.calendar.action.UpdateDispatcherCallback
import app.calendar.action.UriChangedEvent
import actions.BackgroundImageClicked
import events.PickImageEvent
import events.StartPurchaseEvent
import events.VisibleCalendarsEvent
import app.calendar.action.WidgetConfiguredEvent
import app.widget.events.ActivityCreated
import app.widget.events.DefaultSelection
import app.widget.events.WidgetEvent
import app.widget.events.WidgetSettingsFinished
import com.jalvivex.widgets.presentation.R
import kotlinx.coroutines.flow.Flow
import app.calendar.action.SettingsUpdate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import app.calendar.action.CustomColors
import app.calendar.action.SetTab
import state.DayWeekVisibilityState
import android.view.View
import kotlinx.coroutines.launch
import app.calendar.action.PresetLoadConfirmButtonClick
import app.calendar.action.SaveLoadedPreset
import app.calendar.action.SetDrawingSettings
import org.koin.core.context.GlobalContext
import app.calendar.action.ClearEvent
import app.calendar.action.CreatePreset
import app.calendar.action.CreatePresetConfirmButtonClick
import app.calendar.action.CreatePresetEvent
import app.calendar.action.DeleteCurrentPreset
import app.calendar.action.DialogDismissEvent
import app.calendar.action.LoadPresetMenuItemClick
import app.calendar.action.ResetEvent
import app.calendar.action.ShowDeleteLoadedPresetConfirmDialog
import events.CloseEvent
import events.PresetListEvent
import preset.PresetStorage
import app.calendar.action.UpdateMenuVisibility
import app.widget.events.OptionsMenuCreated
import app.widget.events.PresetListChanged
import app.calendar.action.ColorPanelClick
import app.calendar.action.ColorPickEvent
import android.graphics.Bitmap
import app.widget.events.PreviewLayoutUpdated
import events.LayoutReadyEvent
import events.SpinnerDataEvent
import app.calendar.action.CoordinatorEvent

/**
 * View model of the day & week widget settings screen. It holds the widget's settings, the
 * per-widget preferences `appwidget<N>_*`, as a StateFlow, writes each SetAction to them and emits
 * SettingsEvents (effects) for the screen to act on.
 */
class WidgetConfigViewModel(application: Application) : AndroidViewModel(application) {
    val context: Context get() = getApplication()
    val prefs: SharedPreferences = GlobalContext.get().get()
    var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    private val settings = MutableStateFlow<Map<String, Any?>>(emptyMap())
    val settingsFlow: StateFlow<Map<String, Any?>> get() = settings
    private var saved: Map<String, Any?> = emptyMap()
    val eventChannel = Channel<SettingsEvent>(Channel.BUFFERED)
    /** Shared, so each of the screen's collectors sees every effect. */
    val effects: Flow<SettingsEvent> = eventChannel.receiveAsFlow().shareIn(viewModelScope, SharingStarted.Eagerly)
    /** The effects WidgetSettingsEventHandler acts on (DayAndWeekTertiaryCollector). */
    val tertiarySettingsFlow: Flow<SettingsEvent> get() = effects
    val premiumStatus: ReminderStore get() = GlobalContext.get().get()
    /** Refused premium-only settings, each marking its control with the message (DayAndWeekUpdatePoster). */
    val premiumFeatureAccess = kotlinx.coroutines.flow.MutableSharedFlow<SettingsUpdate>(extraBufferCapacity = 1)
    /** The widget's stored colours, for the screen's colour panels (DayWeekColorApplier). */
    val colors: Flow<CustomColors> = settings.map {
        val theme = currentTheme()
        CustomColors(theme.headerColor, theme.headerTextColor, theme.dayOfWeekTextColor, theme.dayOfWeekBgColor, theme.hourTextColor,
            theme.hourBgColor, theme.primaryBgColor, theme.secondaryBgColor, theme.lineColor, theme.todayHighlightColor, theme.eventTextColor)
    }

    /** The widget's theme as the widget reads it, stored values over defaults. */
    fun currentTheme(): WidgetSettings = WidgetConfigStore.loadWeekTheme(context, prefs, widgetId)
    fun requireTheme(): WidgetSettings = currentTheme()
    /** The theme as it was when the screen opened. */
    lateinit var originalTheme: WidgetSettings
    /** Position of the preset loaded or saved last in the preset store, -1 for none. */
    @JvmField var widgetType = -1
    /** The size mode week themes are saved with: 0 drops the widget's explicit size, 1 keeps it. */
    var mode = 1
    /** Preset storage and option lists of the day & week widgets. */
    val repository: DayAndWeekWidgetSource by lazy {
        DayAndWeekWidgetRepository(context, GlobalContext.get().get<EventStore>(), prefs, null)
    }
    fun currentSettings(): Map<String, Any?> = settings.value
    /** The settings as they were when the screen opened or was last finished. */
    fun savedSettings(): Map<String, Any?> = saved

    /** The string resource with the preset name put in. */
    fun getString(name: String, resId: Int): String = context.getString(resId, name)

    fun handleEvent(event: WidgetEvent) = dispatch(event)

    fun emitEffect(effect: SettingsEvent) {
        viewModelScope.launch { eventChannel.send(effect) }
    }

    /** The panels the selected tab shows (DayWeekVisibilityUpdate); the general one first. */
    val tabVisibility = MutableStateFlow(DayWeekVisibilityState(View.VISIBLE, View.GONE, View.GONE))
    /** The day & week screen's rows the theme and options show (VisibilityStateLambda 0). */
    @JvmField val paddingState = MutableStateFlow(app.calendar.action.VisibilityAndAvailabilityState(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, false))
    @JvmField var isDataLoaded = false
    init {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch { kotlinx.coroutines.flow.combine(paddingState, settings.map { currentTheme().theme }, settings.map {
            val t = currentTheme()
            app.calendar.action.UiChangeState(t.useCustomBackground, t.blurBackgroundUri, t.showWeekNumber, t.timeFilteringEnabled, t.daysPerPage, t.overlappingEventsDisplay)
        }, VisibilityStateLambda(0, this@WidgetConfigViewModel, null) as suspend (app.calendar.action.VisibilityAndAvailabilityState, Int, app.calendar.action.UiChangeState) -> app.calendar.action.VisibilityAndAvailabilityState)
            .collect {} }
    }

    fun handleAction(action: Any) {
        // The selected tab is screen state, not a widget setting.
        if (action is SetTab) {
            val shown = { tab: Int -> if (action.tab == tab) View.VISIBLE else View.GONE }
            tabVisibility.value = DayWeekVisibilityState(shown(0), shown(1), shown(2))
            return
        }
        // Home with unsaved changes asks first, as back does.
        if (action == NavigateBack) return if (currentSettings() != saved) emitEffect(ShowDiscardConfirmDialog(R.string.discard_widget_changes_title)) else finishConfig()
        if (action == DoneClicked) return finishConfig()
        if (action == BackgroundImageClicked) return emitEffect(PickImageEvent)
        // The upgrade button starts the purchase on the screen (WidgetSettingsEventHandler).
        if (action == ThemeClicked) return emitEffect(StartPurchaseEvent)
        // The picked image is blurred into the widget's own copy, which the widget then draws.
        if (action is UriChangedEvent) {
            action.uri?.let { viewModelScope.launch { LoadBlurredBackground(it) } }
            return
        }
        // The loaded preset is saved over with the screen's settings; a chosen preset is loaded into the widget.
        if (action == SaveLoadedPreset) {
            viewModelScope.launch { SavePresetState() }
            return
        }
        if (action is PresetLoadConfirmButtonClick) {
            viewModelScope.launch { LoadPresetState(action) }
            return
        }
        // A new preset takes the next position: its name is asked for, then the screen's settings are saved under it.
        val presets = (repository as DayAndWeekWidgetRepository).presetStore as PresetStorage
        if (action == CreatePreset) return emitEffect(CreatePresetEvent(presets.getPresetCount()))
        if (action is CreatePresetConfirmButtonClick) {
            viewModelScope.launch { UpdateThemeState(action) }
            return
        }
        if (action == LoadPresetMenuItemClick.INSTANCE) return emitEffect(PresetListEvent(presets.getPresetNames()))
        // The loaded (or last saved) preset is deleted once confirmed.
        if (action == DeleteCurrentPreset) {
            val name = presets.getPresetName(widgetType) ?: return
            return emitEffect(ShowDeleteLoadedPresetConfirmDialog(getString(name, R.string.preset_delete_alert)))
        }
        if (action == ClearEvent) {
            viewModelScope.launch { ResetPresetState() }
            return
        }
        // Discard in the unsaved-changes dialog: the opened settings come back and the screen closes.
        if (action == DialogDismissEvent) {
            discardChanges()
            return emitEffect(CloseEvent)
        }
        if (action is SetDrawingSettings) {
            WidgetConfigStore.saveWeekTheme(context, action.drawingSettings as WidgetSettings, prefs, widgetId, mode)
            settings.value = readWidgetSettings(prefs, "appwidget$widgetId")
            emitEffect(ResetEvent(0))
            emitMenuVisibility()
            return emitEffect(UpdateDispatcherCallback(currentSettings() != saved))
        }
        if (action is ColorPanelClick) return emitEffect(ColorPickEvent(action.view, context.getString(R.string.mbws_default_color)))
        if (action == HandlePrintFromToolbar) {
            viewModelScope.launch { emitEffect(printJob()) }
            return
        }
        // The start and end hour texts open a time picker on the stored hour (24-hour clock if the widget uses it).
        if (action == TextSizeClicked || action == FirstDayOfWeekClicked) {
            val theme = currentTheme()
            val format = if (theme.use24Hour) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H
            return emitEffect(if (action == TextSizeClicked) ShowStartTimePicker(theme.startHour, theme.startMinute, format)
                else ShowEndTimePicker(theme.endHour, theme.endMinute, format))
        }
        // The calendars-to-display button opens the picker on the stored selection.
        if (action == AlphaClicked) return emitEffect(VisibleCalendarsEvent(currentTheme().calendarsToDisplay))
        // The calendars picked to show, stored as the widget reads them.
        if (action is TextChangedEvent) {
            prefs.edit().putString("appwidget${widgetId}_calendars_to_display", action.calendarsToDisplay).apply()
            settings.value = readWidgetSettings(prefs, "appwidget$widgetId")
            return
        }
        // The custom duration item opens the 24-hour picker on the widget's duration (unless it shows a picked one
        // already); the picker's OK stores the picked time in minutes, and its closing shows the stored duration's item.
        if (action is app.calendar.action.SetEventDurationIndex && action.selection == DURATIONS.size) {
            val minutes = currentTheme().eventDuration
            if (minutes in DURATIONS) emitEffect(ShowCustomDurationDialog(minutes / 60, minutes % 60))
            return
        }
        if (action is CustomDurationAddButtonClick) return handleAction(app.calendar.action.SetEventDuration(action.hour * 60 + action.minute))
        if (action == ActionEvent.NONE) return emitEffect(UpdateDurationSpinnerSelection(durationRow(currentTheme().eventDuration)))
        val picked = weekSpinner(action)
        if (picked != null && picked.second == picked.third) return
        // Measured size opens the size tracker, which stores the widget's size; automatic drops it.
        if (action is app.calendar.action.SetWidgetSizeOption) {
            when (action.index) {
                measuredSize() -> {}
                1 -> emitEffect(app.calendar.action.StartSizeTrackingActivity(widgetId))
                else -> (repository as DayAndWeekWidgetRepository).clearWidgetState(widgetId, 0, false)
            }
            return
        }
        // Premium-only settings are refused for free users; the screen shows the stored value again.
        if (premiumOnlyPicker(action) != null && premiumStatus.isFree() && changesStoredValue(action)) {
            emitEffect(ResetEvent(R.string.premium_version_only_error))
            premiumFeatureAccess.tryEmit(SettingsUpdate(premiumOnlyPicker(action), false, premiumStatus.isPremium(), context.getString(R.string.premium_version_only_error)))
            return
        }
        // Colours and spinner picks go under the keys the widget reads them from; a panel's default removes its colour.
        val color = weekColor(action) ?: picked?.let { it.first to it.second }
        if (color != null) {
            val editor = prefs.edit()
            if (color.second == null) editor.remove("appwidget${widgetId}_${color.first}") else editor.putInt("appwidget${widgetId}_${color.first}", color.second!!)
            editor.apply()
            settings.value = readWidgetSettings(prefs, "appwidget$widgetId")
            return emitEffect(UpdateDispatcherCallback(currentSettings() != saved))
        }
        if (writeWidgetSetting(prefs, "appwidget$widgetId", action)) {
            settings.value = readWidgetSettings(prefs, "appwidget$widgetId")
            emitEffect(UpdateDispatcherCallback(currentSettings() != saved))
            if (action is app.calendar.action.SetTheme || action is app.calendar.action.SetBlur || action is app.calendar.action.SetUseCustomBackground ||
                action is app.effect.SetBackgroundAction) updatePreviewBackground(false)
        }
    }

    /** The picture behind the preview of a translucent theme (5 and up). */
    var previewBitmap: Bitmap? = null
    /** The preview's drawing, at the preview's size. */
    val settingsRepository: DayEventView by lazy { DayEventView(context, currentTheme(), 0, 0, TimeZone.getDefault().id, true, false) }
    /** The preview's settings and the events it draws (StateUpdateLambda). */
    @JvmField val themeState = MutableStateFlow(DrawingSettingsAndEvents(null, null))
    private var previewJob: Job? = null

    /** The widget's days (its week when it shows seven) from its stored start, else from now, as the widget computes them. */
    @JvmOverloads
    fun computeDateRange(from: Long = prefs.getLong("$widgetId.startTime", -1L).takeUnless { it == -1L } ?: System.currentTimeMillis()): Pair<Calendar, Calendar> {
        val theme = currentTheme()
        val zone = TimeZone.getDefault().id
        val day = Calendar.getInstance(TimeZone.getTimeZone(zone))
        val firstDayOfWeek = theme.firstDayOfWeek.takeUnless { it == Int.MAX_VALUE } ?: day.firstDayOfWeek
        day.timeInMillis = if (theme.daysPerPage == 7) WeekUtils.weekStart(firstDayOfWeek, from, zone) else from
        CalendarUtils.setStartOfDay(day)
        val end = Calendar.getInstance(TimeZone.getTimeZone(zone))
        end.timeInMillis = day.timeInMillis
        end.add(Calendar.DATE, theme.daysPerPage)
        end.timeInMillis -= 1000
        return day to end
    }

    // The stored custom background (ApplyWallpaperWithFade) or else the wallpaper (ApplyBitmapWithFade),
    // blurred at the widget's blur for the preview's size.
    private fun updatePreviewBackground(fade: Boolean) {
        val theme = currentTheme()
        if (theme.theme < 5 || settingsRepository.width <= 0 || settingsRepository.height <= 0) return
        viewModelScope.launch {
            if (theme.useCustomBackground) ApplyWallpaperWithFade(theme.blur, fade) else ApplyBitmapWithFade(theme.blur, fade)
        }
    }

    /** The widget's days as the screen shows them (from its stored start, else today; its week when it shows seven), with their events. */
    private suspend fun printJob(): SavePresetEvent {
        val theme = currentTheme()
        val zone = TimeZone.getDefault().id
        val now = System.currentTimeMillis()
        val range = computeDateRange()
        val start = range.first.timeInMillis
        val end = range.second.timeInMillis
        val events = GlobalContext.get().get<MonthByWeekUpdater>().loadEvents(widgetId, start, end, zone)
        val title = DateUtils.formatDateRange(context, start, end, DateUtils.FORMAT_SHOW_DATE)
        return SavePresetEvent(theme.daysPerPage, now, start, theme, title, title.replace(' ', '_') + ".pdf", events)
    }

    fun dispatch(event: WidgetEvent?) {
        when (event) {
            is ActivityCreated -> {
                widgetId = event.intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId) ?: widgetId
                settings.value = readWidgetSettings(prefs, "appwidget$widgetId")
                saved = settings.value
                originalTheme = currentTheme()
                // The preview takes the widget's settings, days and their events on opening and after each change.
                previewJob?.cancel()
                @Suppress("UNCHECKED_CAST")
                val update = StateUpdateLambda(this, null) as suspend (Pair<DrawingSettingsAndEvents, List<*>>) -> Unit
                previewJob = viewModelScope.launch { settings.collectLatest {
                    val (start, end) = computeDateRange()
                    update(themeState.value to GlobalContext.get().get<MonthByWeekUpdater>().loadEvents(widgetId, start.timeInMillis, end.timeInMillis, TimeZone.getDefault().id))
                } }
                // The screen registers its back-press callback, switched on by UpdateDispatcherCallback;
                // posted, so that it reaches the screen's effect collector, which starts after ActivityCreated.
                viewModelScope.launch(Dispatchers.Main) { eventChannel.send(AdLoadEvent()); eventChannel.send(LayoutReadyEvent); eventChannel.send(spinnerData()); eventChannel.send(ResetEvent(0)) }
            }
            is WidgetSettingsFinished -> finishConfig()
            is PreviewLayoutUpdated -> if (event.width != settingsRepository.width || event.height != settingsRepository.height) {
                settingsRepository.width = event.width
                settingsRepository.height = event.height
                updatePreviewBackground(true)
                // The preview draws the widget's days once it has a size (shown again, it is redrawn).
                emitEffect(CoordinatorEvent(settingsRepository))
                emitEffect(ResetEvent(0))
            }
            // Load shows while presets exist, save and delete while one is loaded.
            OptionsMenuCreated, PresetListChanged.INSTANCE -> emitMenuVisibility()
            // Back with changes: premium users keep them, others are asked to keep editing or discard.
            DefaultSelection -> if (premiumStatus.isPremium()) finishConfig() else emitEffect(ShowDiscardConfirmDialog(R.string.discard_widget_changes_title))
            else -> {}
        }
    }

    /** The items of the screen's spinners (WidgetSettingsEventHandler): the first days of the week are the repository's. */
    private fun spinnerData(): SpinnerDataEvent {
        val res = context.resources
        fun items(id: Int): Array<Any> = arrayOf(*res.getStringArray(id))
        return SpinnerDataEvent(arrayOf(*repository.startDayEntries()),
            Array(7) { res.getQuantityString(R.plurals.Ndays, it + 1, it + 1) }, items(R.array.mbws_durations),
            items(R.array.overlapping_events_display_options), arrayOf(*repository.colorSchemes()), items(R.array.mbws_widget_themes),
            items(R.array.empty_day_tap_action_labels), items(R.array.mbws_widget_sizes), items(R.array.event_tap_action_labels))
    }

    /**
     * A spinner's pick as the widget stores it (WidgetConfigStore.loadWeekTheme): its key, the value and the value
     * shown now; the spinners report the shown item when filled, which changes nothing.
     */
    private fun weekSpinner(action: Any): Triple<String, Int, Int>? {
        val theme = currentTheme()
        return when (action) {
            is app.calendar.action.SetFirstDayOfWeekIndex -> Triple("start_day_of_week", repository.startDayValues()[action.index], theme.firstDayOfWeek)
            is app.calendar.action.SetDaysPerPageIndex -> Triple("day_num", action.index + 1, theme.daysPerPage)
            is app.calendar.action.SetEventDurationIndex -> Triple("event_duration", DURATIONS[action.selection], theme.eventDuration)
            is app.calendar.action.SetOverlappingEventsDisplay -> Triple("overlapping_events_display", action.overlappingEventsDisplay, theme.overlappingEventsDisplay)
            is app.calendar.action.SetMaximumAllDayEventDisplayLine -> Triple("allday_event_max_lines", action.maxLines, theme.maximumAllDayEventLines)
            is app.calendar.action.SetTimedEventAsAllDayCondition -> Triple("draw_timed_event_as_allday", action.condition, theme.timedEventAsAllDayCondition)
            is app.calendar.action.SetWeekNumberStandard -> Triple("week_number_standard", action.weekNumberStandard, theme.weekNumberStandard)
            is app.calendar.action.SetEventColorHighlightOption -> Triple("event_color_highlight_option", action.eventColorHighlightOption, theme.eventColorHighlightOption)
            is app.calendar.action.SetEventDayTapAction -> Triple("event_day_tap_action", action.eventDayTapAction, theme.eventDayTapAction)
            is app.calendar.action.SetEmptyDayTapAction -> Triple("empty_day_tap_action", action.emptyDayTapAction, theme.emptyDayTapAction)
            else -> null
        }
    }

    /** The widget size spinner's item: 1 (measured) while the widget has a measured size, else 0 (automatic). */
    fun measuredSize(): Int = if ((repository as DayAndWeekWidgetRepository).hasExplicitWidth(widgetId)) 1 else 0

    /** The key a colour action's panel is stored under (WidgetConfigStore.loadWeekTheme) with its colour, null for the panel's default. */
    private fun weekColor(action: Any): Pair<String, Int?>? = when (action) {
        is app.calendar.action.SetHeaderColor -> "header_color" to action.headerColor
        is app.calendar.action.SetHeaderTextColor -> "header_text_color" to action.headerTextColor
        is app.calendar.action.SetDayOfWeekTextColor -> "day_of_week_text_color" to action.dayOfWeekTextColor
        is app.calendar.action.SetDayOfWeekBgColor -> "day_of_week_background_color" to action.dayOfWeekBgColor
        is app.calendar.action.SetHourTextColor -> "sidebar_text_color" to action.hourTextColor
        is app.calendar.action.SetHourBgColor -> "sidebar_background_color" to action.hourBgColor
        is app.calendar.action.SetPrimaryBgColor -> "primary_background_color" to action.primaryBgColor
        is app.calendar.action.SetSecondaryBgColor -> "secondary_background_color" to action.secondaryBgColor
        is app.calendar.action.SetLineColor -> "line_color" to action.lineColor
        is app.calendar.action.SetTodayHighlightColor -> "today_highlight_color" to action.todayHighlightColor
        is app.calendar.action.SetEventTextColor -> "event_text_color" to action.eventTextColor
        app.calendar.action.ConfirmEvent -> "line_color" to null
        app.calendar.action.CancelEvent -> "today_highlight_color" to null
        app.calendar.action.ResetEvent2 -> "header_color" to null
        app.calendar.action.ApplyEvent -> "header_text_color" to null
        app.calendar.action.ToggleEvent -> "day_of_week_text_color" to null
        app.calendar.action.SaveEvent -> "day_of_week_background_color" to null
        app.calendar.action.RefreshEvent -> "sidebar_text_color" to null
        app.calendar.action.OpenEvent -> "sidebar_background_color" to null
        app.calendar.action.CloseEvent2 -> "primary_background_color" to null
        app.calendar.action.DeleteEvent -> "secondary_background_color" to null
        app.calendar.action.DialogChoiceEvent -> "event_text_color" to null
        else -> null
    }

    private fun emitMenuVisibility() {
        val presets = (repository as DayAndWeekWidgetRepository).presetStore as PresetStorage
        val loaded = presets.isPresetValid(widgetType)
        emitEffect(UpdateMenuVisibility(presets.hasPresets(), loaded, loaded))
    }

    /** Marks the widget configured, redraws it and reports the configured id to the screen. */
    fun finishConfig() {
        prefs.edit().putBoolean("appwidget${widgetId}_configured", true).apply()
        sendWidgetUpdate()
        saved = settings.value
        emitEffect(WidgetConfiguredEvent(widgetId))
    }

    /** Whether the action would store a value other than the one stored now. */
    private fun changesStoredValue(action: Any): Boolean {
        val probe = HashMap<String, Any?>()
        val stored = prefs.all
        return writeWidgetSetting(MapEditor(probe), "appwidget$widgetId", action) && probe.any { (key, value) -> stored[key] != value }
    }

    /** Puts back the settings the screen opened with; the widget is not redrawn. */
    fun discardChanges() {
        val editor = prefs.edit()
        settings.value.keys.filter { it !in saved }.forEach { editor.remove(it) }
        saved.forEach { (key, value) -> putValue(editor, key, value) }
        editor.apply()
        settings.value = saved
    }

    fun sendWidgetUpdate() = requestWidgetUpdate(context, widgetId)

    companion object {
        /** The event durations of the duration spinner's items (mbws_durations), in minutes; the item after them is the custom one. */
        @JvmField val DURATIONS = intArrayOf(15, 30, 60, 120)

        /** The duration spinner's item showing a duration: the custom item for one picked in the duration picker. */
        @JvmStatic fun durationRow(minutes: Int): Int = DURATIONS.indexOf(minutes).let { if (it < 0) DURATIONS.size else it }
    }
}
