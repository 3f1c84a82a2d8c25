package events

import app.calendar.action.SettingsEvent

// Effects of the day & week settings screen that WidgetSettingsEventHandler acts on and that no
// first-commit class names (written from the handler's branches; the others are app.calendar.action's).

/** The widget is redrawn with the stored settings; with save, the screen's settings are kept and the widget configured. */
object ApplySettingsEvent : SettingsEvent
object ApplySettingsWithSaveEvent : SettingsEvent

/** The screen closes. */
object CloseEvent : SettingsEvent

/** The preview is laid out: the screen starts following its size. */
object LayoutReadyEvent : SettingsEvent

object PermissionNoticeEvent : SettingsEvent

object PermissionRequestEvent : SettingsEvent

/** The stored presets' names, to pick the one to load. */
class PresetListEvent(@JvmField val presetNames: Array<String>) : SettingsEvent

object PresetSaveErrorEvent : SettingsEvent

object PrimaryActionEvent : SettingsEvent

/** The upgrade button was tapped: the purchase starts. */
object StartPurchaseEvent : SettingsEvent

object RefreshSpinnerEvent : SettingsEvent

object RefreshWidgetEvent : SettingsEvent

object ResetSpinnerEvent : SettingsEvent

/** The options of the screen's spinners. */
class SpinnerDataEvent(
    @JvmField val firstSpinnerItems: Array<Any>, @JvmField val secondSpinnerItems: Array<Any>,
    @JvmField val thirdSpinnerItems: Array<Any>, @JvmField val fifthSpinnerItems: Array<Any>,
    @JvmField val spinner7Items: Array<Any>, @JvmField val spinner9Items: Array<Any>,
    @JvmField val modeSpinnerItems: Array<Any>, @JvmField val startSpinnerItems: Array<Any>,
    @JvmField val endSpinnerItems: Array<Any>,
) : SettingsEvent

/** The calendars shown, to open the calendar picker on. */
class VisibleCalendarsEvent(@JvmField val selection: String?) : SettingsEvent
