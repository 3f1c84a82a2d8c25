/*
 * Declares one-field events as plain SetSettingAction values: the Show* classes carry a Boolean,
 * the *Selected classes carry an Int, and the *Clicked objects carry nothing. Data classes compare
 * by their single field, so two ShowBadgeEvent(true) are equal. Data objects are singletons, so
 * repeated clicks compare equal.
 */
package app.effect

// Events the month-by-week settings screen's listeners (MonthWeekCheckedListener,
// MonthWeekToggleListener, MonthByWeekIntSetting, MonthByWeekColorClickListener) send for
// controls and buttons its layout does not have. Their names do not start with "Set", so
// the view model's writeWidgetSetting stores none of them.

data class ShowShadowEvent(val show: Boolean) : SetSettingAction

data class ShowBadgeEvent(val show: Boolean) : SetSettingAction

data class ShowStripeEvent(val show: Boolean) : SetSettingAction

data class ShowRoundedEvent(val show: Boolean) : SetSettingAction

data class ShowSearchEvent(val show: Boolean) : SetSettingAction

data class ShowFooterEvent(val show: Boolean) : SetSettingAction

/**
 * mode is passed on exactly as given; nothing here checks its range.
 */
data class DefaultModeSelected(val mode: Int) : SetSettingAction

/**
 * Each *Selected index is an Int taken as given, with no bounds check here.
 */
data class TextSizeSelected(val index: Int) : SetSettingAction

data class TransparencySelected(val index: Int) : SetSettingAction

data class EventTextSizeSelected(val index: Int) : SetSettingAction

data class DateTextSizeSelected(val index: Int) : SetSettingAction

data class TitleTextSizeSelected(val index: Int) : SetSettingAction

data class TimeTextSizeSelected(val index: Int) : SetSettingAction

data class WeekStartSelected(val index: Int) : SetSettingAction

data class EventLinesSelected(val index: Int) : SetSettingAction

data class TodayStyleSelected(val index: Int) : SetSettingAction

data class HeaderHeightSelected(val index: Int) : SetSettingAction

data class FontSelected(val index: Int) : SetSettingAction

data class CornerStyleSelected(val index: Int) : SetSettingAction

/**
 * A data object's toString is its name, for example "PreviewClicked".
 */
data object PreviewClicked : SetSettingAction

data object WidgetThemeClicked : SetSettingAction

data object FontClicked : SetSettingAction

data object SaveClicked : SetSettingAction

data object CancelClicked : SetSettingAction

data object BackupClicked : SetSettingAction

data object RestoreClicked : SetSettingAction

data object ApplyClicked : SetSettingAction

data object HelpClicked : SetSettingAction
