package domain

import android.content.SharedPreferences
import settings.action.AllDayEventAction
import settings.action.EventColorAction
import settings.action.SetDateTextSize
import settings.action.SetEventTextSize
import settings.action.SetSortOrder
import settings.action.SetWordWrapOption
import settings.action.SettingsAction

/**
 * The month view's event drawing choices that the setup wizard edits, read from and written back
 * to the preferences under the keys named in [fromPreferences] (the same keys the month settings
 * screen uses).
 */
data class MonthByWeekDrawingSettings(
    /** Timed events are drawn as rectangles like all-day events. */
    val drawNonAllDayEventsWithRects: Boolean,
    /** Text colour of timed events; Integer.MIN_VALUE = the event's own colour. */
    val nonAllDayEventTextColor: Int,
    val dateTextSize: Int,
    val eventTextSize: Int,
    /** Calendar ids in priority order (comma separated); null or empty = default order. */
    val calendarPriorities: String?,
    /** 0 always wrap, 1 one line, 2-4 at most that many lines, 5 automatic. */
    val wordWrapOption: Int,
    /** How events show their calendar colour ("preferences_event_color_highlight_option", default 1). */
    val colorHighlightOption: Int = 1,
) {
    /** The settings after one wizard change. */
    fun reduce(action: SettingsAction): MonthByWeekDrawingSettings = when (action) {
        is AllDayEventAction -> copy(drawNonAllDayEventsWithRects = action.drawTimedEventsAsAllDay)
        is EventColorAction -> copy(nonAllDayEventTextColor = action.timedEventTextColor)
        is SetDateTextSize -> copy(dateTextSize = action.dateTextSize)
        is SetEventTextSize -> copy(eventTextSize = action.eventTextSize)
        is SetSortOrder -> copy(calendarPriorities = action.sortOrder)
        is SetWordWrapOption -> copy(wordWrapOption = action.wordWrapOption)
        else -> this
    }

    companion object {
        /** The stored choices; defaults as the month view reads them (sizes 13/11, or 18/16 on tablets). */
        @JvmStatic
        fun fromPreferences(prefs: SharedPreferences, tablet: Boolean): MonthByWeekDrawingSettings {
            val wordWrap = try {
                prefs.getInt("word_wrap_option", 5)
            } catch (e: ClassCastException) {
                // Older versions stored this option as a string
                prefs.getString("word_wrap_option", "5")!!.toInt()
            }
            return MonthByWeekDrawingSettings(
                prefs.getBoolean("preferences_draw_non_allday_events_with_rects", false),
                prefs.getInt("non_allday_event_text_color", Integer.MIN_VALUE),
                prefs.getInt("preferences_date_text_size", if (tablet) 18 else 13),
                prefs.getInt("preferences_event_text_size", if (tablet) 16 else 11),
                prefs.getString("preferences_calendar_priorities", null),
                wordWrap,
                prefs.getInt("preferences_event_color_highlight_option", 1),
            )
        }
    }
}
