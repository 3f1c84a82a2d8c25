package compat.util;

import android.content.ContentValues;

import app.calendar2.QuickEvent;
import app.theme.ThemeColors;
import colors.ColorProvider;

/**
 * Conversion helpers between the app's colour and model types.
 */
public final class CompatUtils {
    private CompatUtils() {
    }

    /** The month-grid colours taken from the activity theme colours. */
    public static ColorProvider toEventModel(final ThemeColors colors) {
        return new ColorProvider() {
            @Override
            public int getHeaderColor() {
                return colors.colorSurfaceElevation2;
            }

            @Override
            public int getTextColor() {
                return colors.colorTextColorMedium;
            }

            @Override
            public int getSecondaryTextColor() {
                return colors.colorTextColorLighter;
            }

            @Override
            public int getTodayColor() {
                return colors.ColorAccent;
            }

            @Override
            public int getBackgroundColor() {
                return colors.colorSurfaceElevation2;
            }

            @Override
            public int getAlternateBackgroundColor() {
                return colors.colorSurfaceElevation5;
            }

            @Override
            public int getLineColor() {
                return colors.ColorLightGrey;
            }
        };
    }

    /**
     * Events-table values of a quick event (QuickAddParser, the new-event mini dialog). A recurring
     * event stores its length as a DURATION instead of DTEND, as the calendar provider requires:
     * whole days for all-day events, seconds otherwise.
     */
    public static ContentValues toContentValues(QuickEvent event) {
        ContentValues values = new ContentValues();
        values.put("calendar_id", event.calendarId);
        values.put("title", event.title);
        values.put("allDay", event.allDay ? 1 : 0);
        values.put("eventTimezone", event.timezone);
        values.put("dtstart", event.begin);
        if (event.rrule == null || event.rrule.isEmpty()) {
            values.put("dtend", event.end);
        } else {
            long seconds = Math.max(0L, (event.end - event.begin) / 1000L);
            values.put("rrule", event.rrule);
            values.put("duration", event.allDay ? "P" + Math.max(1L, seconds / 86400L) + "D" : "P" + seconds + "S");
        }
        values.put("availability", event.availability);
        values.put("accessLevel", event.accessLevel);
        return values;
    }

    /**
     * Chinese times of quick-add text written with hour and minutes, "N点M分" ("3点30分"), outside
     * dateMatch. Only parts[0] is filled. Null when nothing matches.
     */
    public static app.calendar.parse.TimeMatch parseChineseTime(String text, app.calendar.parse.DateMatch dateMatch) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("(\\d{1,2})\\s?\u70b9\\s?(\\d{1,2})\\s?\u5206").matcher(text);
        while (matcher.find()) {
            if (!app.util2.KoinHolder.isWithinRange(dateMatch, matcher.start(), matcher.end() - matcher.start())) {
                continue;
            }
            app.calendar.parse.TimeMatch time = new app.calendar.parse.TimeMatch();
            time.hour = String.valueOf(Integer.parseInt(matcher.group(1)));
            time.minute = String.valueOf(Integer.parseInt(matcher.group(2)));
            time.startIndex = matcher.start();
            time.parts = new String[]{matcher.group(), ""};
            return time;
        }
        return null;
    }
}
