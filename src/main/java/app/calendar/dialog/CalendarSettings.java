/*
 * Reads calendar display preferences through a process-wide singleton and turns them into settings
 * objects for the month, custom-week, year and day views. Every read goes through three lazily
 * created values: the SharedPreferences store, an AccountStore and the app Context, each produced
 * on first use by a DelegateWrapper given this instance and a kind number. Getters read the store
 * afresh on each call, so results follow the current stored values. refreshSettings pushes a few
 * of the same preferences into SettingsStateHolder.flow, and the two default-calendar helpers
 * decide which calendar new events go to.
 */
package app.calendar.dialog;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.jalvivex.core.shared.R;

import app.calendar.event.EditorPreferences;
import app.calendar.event.PreferenceDefaults;

import app.calendar2.AccountStore;
import model.WritableAccountStore;
import app.calendar2.Calendar2;
import app.calendar2.DayViewSettings;

import async.SettingsState;
import async.SettingsStateHolder;

import common.ResourceUtils;

import app.calendar.data.CalendarDaoImpl;

import app.text.Strings;

import calendar.prefs.LazyDependencies;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import app.calendar2.ApplicationSettings;
import app.calendar.async.ViewProvider;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import support.DelegateWrapper;

import java.util.ArrayList;
import kotlin.LazyKt;
import org.koin.core.context.GlobalContext;

public final class CalendarSettings implements KoinComponent, ApplicationSettings, ViewProvider {
    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * below passes it to the lazies.
     */
    public static final CalendarSettings INSTANCE = new CalendarSettings();
    /**
     * Each of these three fields holds a kotlin Lazy declared as Object. Callers cast it and call
     * getValue, and the casts show the values are a SharedPreferences, an AccountStore and a
     * Context, in that order.
     */
    public static final Object sharedPreferences;
    public static final Object settingsFlow;
    public static final Object appContext;

    static {
        // With SYNCHRONIZED, concurrent first calls from several threads still create each value
        // only once.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        sharedPreferences = LazyKt.lazy(lazyMode, new DelegateWrapper(INSTANCE, 23));
        settingsFlow = LazyKt.lazy(lazyMode, new DelegateWrapper(INSTANCE, 24));
        appContext = LazyKt.lazy(lazyMode, new DelegateWrapper(INSTANCE, 25));
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Publishes the configured flag, hide-declined, first day of week, color highlight option and
     * dim-past-events, but only when the AccountStore is a WritableAccountStore. Otherwise it
     * returns without touching the flow.
     */
    public static final void refreshSettings() {
        boolean isConfigured = PreferenceDefaults.isConfigured(getContext());
        boolean hideDeclined = getPreferences().getBoolean("preferences_hide_declined", false);
        int firstDayOfWeek = getFirstDayOfWeek();
        int colorHighlightOption = getPreferences().getInt("preferences_event_color_highlight_option", 1);
        boolean dimPastEvents = getPreferences().getBoolean("preferences_dim_past_events", false);
        AccountStore accountStore = (AccountStore) ((Lazy) settingsFlow).getValue();
        Object writableAccountStore = accountStore instanceof WritableAccountStore ? (WritableAccountStore) accountStore : null;
        if (writableAccountStore != null) {
            SettingsState settingsState = new SettingsState(isConfigured, colorHighlightOption, firstDayOfWeek, hideDeclined, dimPastEvents);
            MutableStateFlow mutableStateFlow = SettingsStateHolder.flow;
            // Retry until the new state replaces the current one
            while (true) {
                Object value = mutableStateFlow.getValue();
                // compareAndSet succeeds only if no other writer replaced the value since it was
                // read. On failure the loop rereads and tries again, so the call ends only once
                // the new state is stored, without a lock.
                if (mutableStateFlow.compareAndSet(value, settingsState)) {
                    return;
                }
            }
        }
    }

    /** The month, custom-week and year views' drawing settings (the Koin ApplicationSettings, kind 18). */
    @Override
    public final app.calendar2.CalendarSettingsView getSettings() {
        return getMonthViewSettings();
    }

    /**
     * Builds the full month-view settings from the preference store. Unset colors keep
     * Integer.MIN_VALUE and are passed on unchanged, except Saturday and Sunday, which fall back
     * to resource colors here.
     */
    public final app.calendar2.CalendarSettings getMonthViewSettings() {
        int firstDayOfWeek = getFirstDayOfWeek();
        Object screenConfig = ResourceUtils.INSTANCE;
        // The text-size defaults depend on the tablet_config resource: date 18 and event 16 when
        // it is true, 13 and 11 otherwise. A stored value overrides either.
        int dateTextSize = getPreferences().getInt("preferences_date_text_size", ResourceUtils.getBoolean(R.bool.tablet_config) ? 18 : 13);
        int eventTextSize = getPreferences().getInt("preferences_event_text_size", ResourceUtils.getBoolean(R.bool.tablet_config) ? 16 : 11);
        int todayHighlightOption = getPreferences().getInt("preferences_today_highlight_option", 2);
        int todayHighlightColor = getPreferences().getInt("preferences_today_highlight_color", Integer.MIN_VALUE);
        int colorHighlightOption = getPreferences().getInt("preferences_event_color_highlight_option", 1);
        int primaryMonthColor = getPreferences().getInt("preferences_primary_month_color", Integer.MIN_VALUE);
        int secondaryMonthColor = getPreferences().getInt("preferences_secondary_month_color", Integer.MIN_VALUE);
        boolean dimPastEvents = getPreferences().getBoolean("preferences_dim_past_events", false);
        int weekdayColor = getPreferences().getInt("preferences_weekday_color", Integer.MIN_VALUE);
        int storedSaturdayColor = getPreferences().getInt("preferences_saturday_color", Integer.MIN_VALUE);
        // Example: with no stored Saturday color the read gives MIN_VALUE, customSaturdayColor is
        // null, and the saturday_color resource is used. Any other stored int is kept as it is.
        Integer customSaturdayColor = storedSaturdayColor != Integer.MIN_VALUE ? Integer.valueOf(storedSaturdayColor) : null;
        if (customSaturdayColor == null) {
            customSaturdayColor = Integer.valueOf(getContext().getResources().getColor(com.jalvivex.core.presentation.designsystem.R.color.saturday_color));
        }
        int saturdayColor = customSaturdayColor.intValue();
        int storedSundayColor = getPreferences().getInt("preferences_sunday_color", Integer.MIN_VALUE);
        Integer customSundayColor = storedSundayColor != Integer.MIN_VALUE ? Integer.valueOf(storedSundayColor) : null;
        // Same fallback as for Saturday, written as one expression that uses sunday_color.
        int sundayColor = (customSundayColor == null ? Integer.valueOf(getContext().getResources().getColor(com.jalvivex.core.presentation.designsystem.R.color.sunday_color)) : customSundayColor).intValue();
        int weekNumberColor = getPreferences().getInt("preferences_week_number_color", Integer.MIN_VALUE);
        int weekNumberBgColor = getPreferences().getInt("preferences_week_number_bg_color", Integer.MIN_VALUE);
        int alldayTextColor = getPreferences().getInt("allday_event_text_color", Integer.MIN_VALUE);
        int nonAlldayTextColor = getPreferences().getInt("non_allday_event_text_color", Integer.MIN_VALUE);
        // word_wrap_option comes from the PreferenceDefaults store, not from getPreferences, so it
        // may live in a different file from the other keys.
        SharedPreferences defaultPreferences = PreferenceDefaults.getSharedPreferences(getContext());
        int wordWrapOption = 5;
        try {
            // If the stored value is not an int, getInt throws ClassCastException and the catch
            // rereads the value as a string.
            wordWrapOption = defaultPreferences.getInt("word_wrap_option", 5);
        } catch (ClassCastException exception) {
            // Older versions stored this option as a string
            String storedOption = defaultPreferences.getString("word_wrap_option", String.valueOf(5));
            // A string that is not a decimal integer makes parseInt throw NumberFormatException
            // out of this method.
            wordWrapOption = Integer.parseInt(storedOption);
        }
        boolean drawRoundedRects = getPreferences().getBoolean("preferences_draw_rounded_rects", true);
        boolean drawNonAlldayRects = getPreferences().getBoolean("preferences_draw_non_allday_events_with_rects", false);
        boolean highlightMultiweek = getPreferences().getBoolean("preferences_highlight_multiweek_events", false);
        // Passed to the constructor as an int: 1 for true, 0 for false.
        int showEventStartHour = getPreferences().getBoolean("show_event_start_hour", false) ? 1 : 0;
        boolean useArrowEdge = getPreferences().getBoolean("preferences_use_arrow_edge", true);
        boolean defaultFlag = EditorPreferences.defaultFlag;
        // Also read from the PreferenceDefaults store.
        boolean showWeekNumber = PreferenceDefaults.getSharedPreferences(getContext()).getBoolean("preferences_show_week_num", false);
        boolean adjustAlldayTextColor = getPreferences().getBoolean("preferences_adjust_allday_text_color", true);
        boolean drawVerticalLine = getPreferences().getBoolean("preferences_draw_vertical_line", true);
        boolean showLunarDates = getPreferences().getBoolean("preferences_show_lunar_dates", false);
        boolean highlightSaturdays = getPreferences().getBoolean("preferences_highlight_saturdays", false);
        boolean highlightSundays = getPreferences().getBoolean("preferences_highlight_sundays", true);
        boolean highlightHolidays = getPreferences().getBoolean("preferences_highlight_holidays", true);
        int weekNumberStandard = getPreferences().getInt("preferences_weeknumber_standard", 0);
        // Both strings are null when never stored, and the settings object receives null.
        String calendarPriorities = getPreferences().getString("preferences_calendar_priorities", null);
        String eventSortOrder = getPreferences().getString("preferences_event_sort_order", null);
        boolean useSystemFontScaling = getPreferences().getBoolean("preferences_use_system_font_size_scaling", true);
        boolean filterDuplicates = getPreferences().getBoolean("preferences_filter_duplicate_events", false);
        boolean fadeSideMonths = getPreferences().getBoolean("preferences_fade_side_months", true);
        boolean showEventLocation = getPreferences().getBoolean("preferences_show_event_location", true);
        boolean hideDeclined = getPreferences().getBoolean("preferences_hide_declined", false);
        int dayLabelColor = getPreferences().getInt("preferences_day_label_color", Integer.MIN_VALUE);
        int dayOfWeekBgColor = getPreferences().getInt("preferences_day_of_week_bg_color", Integer.MIN_VALUE);
        // When the key is unset, the default follows the device's 24-hour system setting.
        boolean use24HourFormat = getPreferences().getBoolean("use24HourFormat", DateFormat.is24HourFormat(getContext()));
        boolean showEventStartHourFirst = getPreferences().getBoolean("show_event_start_hour_first", true);
        int dateAlignment = getPreferences().getInt("dateAlignment", 3);
        // The constructor is positional, and many neighbouring arguments share a type, so
        // reordering them here would silently swap settings. The last two literals are the same on
        // every call.
        return new app.calendar2.CalendarSettings(dayLabelColor, dayOfWeekBgColor, todayHighlightColor, dateAlignment, firstDayOfWeek, hideDeclined, eventTextSize, dateTextSize, weekNumberStandard, colorHighlightOption, weekNumberColor, weekNumberBgColor, primaryMonthColor, secondaryMonthColor, weekdayColor, saturdayColor, sundayColor, alldayTextColor, nonAlldayTextColor, wordWrapOption, todayHighlightOption, showWeekNumber, showLunarDates, fadeSideMonths, drawVerticalLine, showEventStartHour, drawRoundedRects, drawNonAlldayRects, highlightMultiweek, useArrowEdge, adjustAlldayTextColor, dimPastEvents, highlightSaturdays, highlightSundays, highlightHolidays, calendarPriorities, eventSortOrder, showEventLocation, useSystemFontScaling, filterDuplicates, use24HourFormat, showEventStartHourFirst, -2130759464, 262144);
    }

    /**
     * Builds the day and week views' settings from the same store. Event text size uses its own
     * key with a default of 12, while the location, dim-past, day-label and all-day text color
     * keys are shared with getMonthViewSettings.
     */
    public static DayViewSettings getDayViewSettings() {
        boolean useSystemFontScaling = getPreferences().getBoolean("preferences_use_system_font_size_scaling", true);
        int eventTextSize = getPreferences().getInt("preferences_day_and_week_event_text_size", 12);
        int timedEventsAsAllday = getPreferences().getInt("preferences_timed_events_as_allday", 0);
        boolean showEventLocation = getPreferences().getBoolean("preferences_show_event_location", true);
        boolean dimPastEvents = getPreferences().getBoolean("preferences_dim_past_events", false);
        boolean adjustAlldayTextColor = getPreferences().getBoolean("preferences_adjust_allday_text_color", true);
        int dayLabelColor = getPreferences().getInt("preferences_day_label_color", Integer.MIN_VALUE);
        int hourTextColor = getPreferences().getInt("preferences_hour_text_color", Integer.MIN_VALUE);
        int hourBgColor = getPreferences().getInt("preferences_hour_bg_color", Integer.MIN_VALUE);
        int primaryBgColor = getPreferences().getInt("preferences_primary_bg_color", Integer.MIN_VALUE);
        int pastTimelineBgColor = getPreferences().getInt("preferences_past_timeline_bg_color", Integer.MIN_VALUE);
        return new DayViewSettings(useSystemFontScaling, eventTextSize, timedEventsAsAllday, dayLabelColor, hourTextColor, hourBgColor, primaryBgColor, pastTimelineBgColor, adjustAlldayTextColor, showEventLocation, dimPastEvents);
    }

    /**
     * refreshSettings and getMonthViewSettings both read the first day of week here, so they
     * agree; it is 1 when the key was never written.
     */
    public static final int getFirstDayOfWeek() {
        return getPreferences().getInt("firstDayOfWeek", 1);
    }

    public static SharedPreferences getPreferences() {
        return (SharedPreferences) ((Lazy) sharedPreferences).getValue();
    }

    /**
     * Parses the stored defaultCalendarId string; a missing key gives null. Example: "5" gives 5.
     * "-1" redirects to the last-used id, so a last-used 42 gives 42. If that key is missing too,
     * the result is Integer.MIN_VALUE, unlike getDefaultCalendarIdOrVisible, which maps that case
     * to null.
     */
    public static final Integer getDefaultCalendarId() {
        String string = getPreferences().getString("defaultCalendarId", null);
        Integer parseIntOrNull = string != null ? Strings.parseIntOrNull(string) : null;
        if (parseIntOrNull != null && parseIntOrNull.intValue() == -1) {
            parseIntOrNull = getPreferences().getInt("preferences_last_used_calendar_id", Integer.MIN_VALUE);
        }
        return parseIntOrNull;
    }

    /**
     * Same lookup as getDefaultCalendarId, returned as a string. A stored -1 with no saved
     * last-used id falls through to the calendar query below.
     */
    public static final String getDefaultCalendarIdOrVisible() {
        String string = getPreferences().getString("defaultCalendarId", null);
        Integer parseIntOrNull = string != null ? Strings.parseIntOrNull(string) : null;
        if (parseIntOrNull != null && parseIntOrNull.intValue() == -1) {
            int lastUsedId = getPreferences().getInt("preferences_last_used_calendar_id", Integer.MIN_VALUE);
            // Example: "-1" with last-used 42 gives "42". "-1" with no last-used id leaves null
            // and falls through to the query.
            parseIntOrNull = lastUsedId != Integer.MIN_VALUE ? Integer.valueOf(lastUsedId) : null;
        }
        String idString = parseIntOrNull != null ? parseIntOrNull.toString() : null;
        if (idString != null) {
            return idString;
        }
        // Only reached when no usable default id is stored. Access level 500 and above (contributor or
        // higher in CalendarContract) plus visible = 1 limits the query to visible calendars that
        // accept new events.
        ArrayList queryCalendars = ((CalendarDaoImpl) ((Lazy) LazyDependencies.altPrefsLazy).getValue()).query("(calendar_access_level >= 500 AND visible = 1)", null);
        if (queryCalendars != null) {
            Object found = null;
            int size = queryCalendars.size();
            int index = 0;
            while (true) {
                if (index >= size) {
                    break;
                }
                Object candidate = queryCalendars.get(index);
                index++;
                // Takes the first calendar in query order whose isSyncable is true; later matches
                // are ignored.
                if (((Calendar2) candidate).isSyncable()) {
                    found = candidate;
                    break;
                }
            }
            Calendar2 calendarEntry = (Calendar2) found;
            // Returns that calendar's id as text, or null when no returned calendar is syncable.
            if (calendarEntry != null) {
                return Integer.valueOf(calendarEntry.id).toString();
            }
            return null;
        }
        return null;
    }

    public static Context getContext() {
        // Every getContext call, including the preference-default lookups above, returns the one
        // Context from this lazy.
        return (Context) ((Lazy) appContext).getValue();
    }
}
