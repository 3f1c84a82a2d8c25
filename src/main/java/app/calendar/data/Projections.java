package app.calendar.data;

import android.database.Cursor;

import java.util.ArrayList;

import app.calendar2.Attendee;
import app.calendar2.ColorResolver;
import app.calendar2.EventInstance;
import app.calendar2.EventRecord;
import app.calendar2.SyncResult;

/**
 * Column lists of the calendar-provider queries in this package, and the readers that turn one
 * cursor row into a model. Each reader reads the columns by their position in its projection, so
 * the two must change together.
 */
public final class Projections {
    private Projections() {
    }

    /** CalendarContract.Attendees columns, read by readAttendees. */
    public static final String[] ATTENDEES = {
            "_id", "attendeeName", "attendeeEmail", "attendeeStatus", "attendeeRelationship",
            "attendeeIdentity", "attendeeIdNamespace"};

    /** CalendarContract.Reminders columns; RemindersQuery reads minutes at 1 and method at 2. */
    public static final String[] REMINDERS = {"_id", "minutes", "method"};

    /** CalendarContract.Events columns, read by readEventRecord. */
    public static final String[] EVENT = {
            "_id", "title", "description", "eventLocation", "allDay", "hasAlarm", "calendar_id",
            "dtstart", "dtend", "eventTimezone", "rrule", "_sync_id", "availability", "accessLevel",
            "calendar_access_level", "ownerAccount", "hasAttendeeData", "original_sync_id",
            "original_id", "organizer", "isOrganizer", "guestsCanModify", "eventStatus", "duration",
            "eventColor", "eventColor_index"};

    /** CalendarContract.Colors columns, read by buildColorMap. */
    public static final String[] COLORS = {"_id", "account_name", "account_type", "color", "color_index"};

    /** CalendarContract.Instances columns, read by readEventInstances. */
    public static final String[] INSTANCES = {
            "event_id", "_id", "title", "description", "eventLocation", "allDay", "calendar_id",
            "begin", "end", "startDay", "endDay", "displayColor", "duration", "eventTimezone",
            "rrule", "_sync_id", "calendar_access_level", "hasAttendeeData", "organizer",
            "ownerAccount", "selfAttendeeStatus", "guestsCanModify", "hasAlarm"};

    /**
     * Reads every remaining row of an ATTENDEES cursor.
     */
    public static ArrayList readAttendees(Cursor cursor) {
        ArrayList<Attendee> attendees = new ArrayList<>();
        while (cursor.moveToNext()) {
            attendees.add(new Attendee(cursor.getString(1), cursor.getString(2), cursor.getInt(0),
                    cursor.getInt(3), cursor.getInt(4), cursor.getString(5), cursor.getString(6)));
        }
        return attendees;
    }

    /**
     * Reads the current row of an EVENT cursor. Missing numbers read as 0 (a recurring event has no
     * dtend) and missing strings as null.
     */
    public static EventRecord readEventRecord(Cursor cursor) {
        return new EventRecord(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                cursor.getString(3), cursor.getInt(4) != 0, cursor.getInt(5) != 0, cursor.getInt(6),
                cursor.getLong(7), cursor.getLong(8), cursor.getString(9), cursor.getString(10),
                cursor.getString(11), cursor.getInt(12), cursor.getInt(13), cursor.getInt(14),
                cursor.getString(15), cursor.getInt(16) != 0, cursor.getString(17), cursor.getLong(18),
                cursor.getString(19), cursor.getInt(20) != 0, cursor.getInt(21) != 0, cursor.getInt(22),
                cursor.getString(23), cursor.getInt(24), cursor.getInt(25));
    }

    /**
     * Reads every remaining row of an INSTANCES cursor.
     */
    public static ArrayList readEventInstances(Cursor cursor, EventFormatter formatter) {
        ArrayList<EventInstance> instances = new ArrayList<>();
        while (cursor.moveToNext()) {
            instances.add(new EventInstance(cursor.getLong(0), cursor.getLong(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getInt(5) != 0, cursor.getInt(6),
                    cursor.getLong(7), cursor.getLong(8), cursor.getInt(9), cursor.getInt(10),
                    cursor.getInt(11), cursor.getString(12), cursor.getString(13), cursor.getString(14),
                    cursor.getString(15), cursor.getInt(16), cursor.getInt(17) != 0, cursor.getString(18),
                    cursor.getString(19), cursor.getInt(20), cursor.getInt(21) != 0, cursor.getInt(22) != 0,
                    formatter));
        }
        return instances;
    }

    /**
     * Reads every remaining row of a COLORS cursor into a SyncResult: entries maps each account key
     * (SyncResult.accountKey) to its displayed colours, sorted with order; lazyEntries maps
     * "accountKey::colour" to the colour key; lazyIndex maps each displayed colour to the raw one.
     * When two rows give the same key the last one read wins.
     */
    public static SyncResult buildColorMap(Cursor cursor, ColorResolver resolver, ColorRepository order) {
        SyncResult result = new SyncResult();
        java.util.Map colorKeys = (java.util.Map) result.lazyEntries.getValue();
        java.util.Map rawColors = (java.util.Map) result.lazyIndex.getValue();
        while (cursor.moveToNext()) {
            String accountKey = SyncResult.accountKey(cursor.getString(1), cursor.getString(2));
            int rawColor = cursor.getInt(3);
            int color = resolver.getColor(rawColor);
            colorKeys.put(accountKey + "::" + color, cursor.getInt(4));
            ArrayList<Integer> colors = (ArrayList<Integer>) result.entries.get(accountKey);
            if (colors == null) {
                colors = new ArrayList<>();
                result.entries.put(accountKey, colors);
            }
            colors.add(color);
            rawColors.put(color, rawColor);
        }
        for (Object colors : result.entries.values()) {
            ((ArrayList<Integer>) colors).sort(order);
        }
        return result;
    }
}
