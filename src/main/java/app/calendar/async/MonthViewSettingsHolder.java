package app.calendar.async;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.jalvivex.calendarplus.integration.R;

import app.calendar2.ApplicationSettings;
import app.calendar2.CalendarSettings;
import app.calendar2.CalendarSettingsView;

/**
 * The ApplicationSettings the Koin modules bind: hands the month, custom-week and year views their
 * drawing settings, read fresh from the app's preferences on every call. The keys and their order
 * are those of app.calendar.dialog.CalendarSettings.getMonthViewSettings (which cannot join the
 * build yet); the values go to CalendarSettings' masked constructor in that order.
 */
public final class MonthViewSettingsHolder implements ApplicationSettings, ViewProvider {
    private final Context context;
    private final SharedPreferences preferences;

    public MonthViewSettingsHolder(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public CalendarSettingsView getSettings() {
        SharedPreferences p = preferences;
        boolean tablet = context.getResources().getBoolean(R.bool.tablet_config);
        int saturday = p.getInt("preferences_saturday_color", Integer.MIN_VALUE);
        if (saturday == Integer.MIN_VALUE) {
            saturday = context.getResources().getColor(R.color.saturday_color, null);
        }
        int sunday = p.getInt("preferences_sunday_color", Integer.MIN_VALUE);
        if (sunday == Integer.MIN_VALUE) {
            sunday = context.getResources().getColor(R.color.sunday_color, null);
        }
        int wordWrap;
        try {
            wordWrap = p.getInt("word_wrap_option", 5);
        } catch (ClassCastException e) {
            // Older versions stored this option as a string
            wordWrap = Integer.parseInt(p.getString("word_wrap_option", "5"));
        }
        return new CalendarSettings(
                p.getInt("preferences_day_label_color", Integer.MIN_VALUE),
                p.getInt("preferences_day_of_week_bg_color", Integer.MIN_VALUE),
                p.getInt("preferences_today_highlight_color", Integer.MIN_VALUE),
                p.getInt("dateAlignment", 3),
                p.getInt("firstDayOfWeek", 1),
                p.getBoolean("preferences_hide_declined", false),
                p.getInt("preferences_event_text_size", tablet ? 16 : 11),
                p.getInt("preferences_date_text_size", tablet ? 18 : 13),
                p.getInt("preferences_weeknumber_standard", 0),
                p.getInt("preferences_event_color_highlight_option", 1),
                p.getInt("preferences_week_number_color", Integer.MIN_VALUE),
                p.getInt("preferences_week_number_bg_color", Integer.MIN_VALUE),
                p.getInt("preferences_primary_month_color", Integer.MIN_VALUE),
                p.getInt("preferences_secondary_month_color", Integer.MIN_VALUE),
                p.getInt("preferences_weekday_color", Integer.MIN_VALUE),
                saturday,
                sunday,
                p.getInt("allday_event_text_color", Integer.MIN_VALUE),
                p.getInt("non_allday_event_text_color", Integer.MIN_VALUE),
                wordWrap,
                p.getInt("preferences_today_highlight_option", 2),
                p.getBoolean("preferences_show_week_num", false),
                p.getBoolean("preferences_show_lunar_dates", false),
                p.getBoolean("preferences_fade_side_months", true),
                p.getBoolean("preferences_draw_vertical_line", true),
                p.getBoolean("show_event_start_hour", false) ? 1 : 0,
                p.getBoolean("preferences_draw_rounded_rects", true),
                p.getBoolean("preferences_draw_non_allday_events_with_rects", false),
                p.getBoolean("preferences_highlight_multiweek_events", false),
                p.getBoolean("preferences_use_arrow_edge", true),
                p.getBoolean("preferences_adjust_allday_text_color", true),
                p.getBoolean("preferences_dim_past_events", false),
                p.getBoolean("preferences_highlight_saturdays", false),
                p.getBoolean("preferences_highlight_sundays", true),
                p.getBoolean("preferences_highlight_holidays", true),
                p.getString("preferences_calendar_priorities", null),
                p.getString("preferences_event_sort_order", null),
                p.getBoolean("preferences_show_event_location", true),
                p.getBoolean("preferences_use_system_font_size_scaling", true),
                p.getBoolean("preferences_filter_duplicate_events", false),
                p.getBoolean("use24HourFormat", DateFormat.is24HourFormat(context)),
                p.getBoolean("show_event_start_hour_first", true),
                -2130759464, 262144);
    }
}
