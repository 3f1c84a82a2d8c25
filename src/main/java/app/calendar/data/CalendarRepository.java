package app.calendar.data;

import java.util.ArrayList;

/**
 * Selection of the instance queries: the chosen calendars and, optionally, no declined events.
 * The calendar ids go in as selection arguments (selectionArgs), never into the SQL text.
 */
public final class CalendarRepository {
    private CalendarRepository() {
    }

    /**
     * Ids of a comma-separated calendar list such as "1,4, 7"; blank parts are skipped. Null or
     * blank gives an empty array, which means every visible calendar.
     */
    public static String[] selectionArgs(String calendars) {
        ArrayList<String> ids = new ArrayList<>();
        if (calendars != null) {
            for (String part : calendars.split(",")) {
                if (!part.trim().isEmpty()) {
                    ids.add(part.trim());
                }
            }
        }
        return ids.toArray(new String[0]);
    }

    /**
     * "calendar_id IN (?,?)" with one placeholder per id of selectionArgs(calendars), or
     * "visible=1" when no calendar is named; hideDeclined adds "selfAttendeeStatus!=2".
     */
    public static String buildSelection(String calendars, boolean hideDeclined) {
        int count = selectionArgs(calendars).length;
        StringBuilder sb = new StringBuilder();
        if (count == 0) {
            sb.append("visible=1");
        } else {
            sb.append("calendar_id IN (");
            for (int i = 0; i < count; i++) {
                sb.append(i == 0 ? "?" : ",?");
            }
            sb.append(')');
        }
        if (hideDeclined) {
            sb.append(" AND selfAttendeeStatus!=2");
        }
        return sb.toString();
    }
}
