/*
 * Holds one event instance read from a cursor row and serves it to views through
 * EventInstanceView. loadEvents walks a cursor whose columns follow PROJECTION and builds one
 * model per row. It fills defaults for a missing title or color, marks recurrence, and keeps only
 * rows that overlap a day range. Edit rights come from the access level plus a case-insensitive
 * match of organizer and owner account. The static defaults are shared by all instances and
 * refreshed by each non-empty load.
 */
package app.calendar.event;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.TextUtils;

import com.jalvivex.calendarplus.integration.R;

import app.calendar2.EventInstanceView;

import java.util.ArrayList;
import java.util.HashMap;

public final class EventModel implements Cloneable, EventInstanceView {
    public long beginMillis;
    public boolean allDay;
    public boolean recurring;
    public boolean guestsCanModify;
    public String timezone;
    public int calendarId;
    public int color;
    public int accessLevel;
    public int startMinute;
    public int endMinute;
    public long eventId;
    public int startDay;
    public int endDay;
    public int selfAttendeeStatus;
    public long endMillis;
    public int rowIndex;
    public float x;
    public float y;
    public float left;
    public float top;
    public String title;
    public String location;
    public String organizer;
    public String ownerAccount;
    public long instanceId;
    /**
     * Untyped map; clone gives the copy a new empty map rather than these entries.
     */
    public final HashMap attributes;
    /**
     * Set by loadEvents from resources on each non-empty load and read for every row it builds;
     * shared across all instances.
     */
    public static int defaultColor;
    public static String defaultTitle;

    public EventModel() {
        super();
        this.attributes = new HashMap();
    }

    @Override
    public final int getStartDay() {
        return this.startDay;
    }

    @Override
    public final long getEnd() {
        return this.endMillis;
    }

    @Override
    public final long getBegin() {
        return this.beginMillis;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        super.clone();

        // The copy is built by hand from the fields listed below; eventId, ownerAccount, rowIndex
        // and the x, y, left and top values are not carried over and keep their defaults of 0 or
        // null.
        final EventModel eventrecord = new EventModel();
        eventrecord.title = this.title;
        eventrecord.color = this.color;
        eventrecord.location = this.location;
        eventrecord.allDay = this.allDay;
        eventrecord.startDay = this.startDay;
        eventrecord.endDay = this.endDay;
        eventrecord.startMinute = this.startMinute;
        eventrecord.endMinute = this.endMinute;
        eventrecord.beginMillis = this.beginMillis;
        eventrecord.endMillis = this.endMillis;
        eventrecord.recurring = this.recurring;
        eventrecord.selfAttendeeStatus = this.selfAttendeeStatus;
        eventrecord.organizer = this.organizer;
        eventrecord.guestsCanModify = this.guestsCanModify;
        eventrecord.calendarId = this.calendarId;
        eventrecord.accessLevel = this.accessLevel;
        eventrecord.timezone = this.timezone;
        eventrecord.instanceId = this.instanceId;

        return eventrecord;
    }

    @Override
    public final int getCalendarId() {
        return this.calendarId;
    }

    @Override
    public final long getEventId() {
        return this.eventId;
    }

    @Override
    public final String getOwnerAccount() {
        return this.ownerAccount;
    }

    @Override
    public final long getInstanceId() {
        return this.instanceId;
    }

    @Override
    public final String getTitle() {
        // String.valueOf turns a null title into the text "null"; rows from loadEvents never have
        // one, since empty titles get defaultTitle.
        return String.valueOf(this.title);
    }

    @Override
    public final int getAttendeeStatus() {
        return this.selfAttendeeStatus;
    }

    @Override
    public final int getEndDay() {
        return this.endDay;
    }

    @Override
    public final boolean isDeclined() {
        return this.selfAttendeeStatus == 2;
    }

    @Override
    public final boolean isDeclinedOrInvited() {
        final int selfAttendeeStatus = this.selfAttendeeStatus;
        boolean value = false;

        // True when selfAttendeeStatus is 2, through isDeclined, or 3; any other value gives
        // false.
        if (!this.isDeclined() && selfAttendeeStatus != 3) {
            value = false;
        } else {
            value = true;
        }

        return value;
    }

    @Override
    public final String getTimezone() {
        return this.timezone;
    }

    @Override
    public final int getCalendarAccessLevel() {
        return this.accessLevel;
    }

    @Override
    public final int getColor() {
        return this.color;
    }

    @Override
    public final boolean hasEditAccess() {
        // Any access level of 500 or more counts as edit access.
        return accessLevel >= 500;
    }

    @Override
    public final boolean canEditEvent() {
        // All three must hold: edit access, a non-null organizer, and an organizer that matches
        // ownerAccount ignoring case. A null ownerAccount always fails the match.
        if (this.hasEditAccess() && this.organizer != null && sameAccount(organizer, ownerAccount)) {
            boolean value = true;
            return value;
        } else {
            return false;
        }
    }

    @Override
    public final CharSequence getLocation() {
        return this.location;
    }

    @Override
    public final boolean isRecurring() {
        return this.recurring;
    }

    @Override
    public final boolean isAllDay() {
        return this.allDay;
    }

    public static void loadEvents(ArrayList result, Cursor cursor, Context context, int startday, int endday) {
        int cursorCount = cursor.getCount();
        // An empty cursor returns at once and leaves the static defaults as they were.
        if (cursorCount == 0) {
            return;
        }

        Resources resources = context.getResources();
        defaultTitle = resources.getString(R.string.no_title_label);
        defaultColor = resources.getColor(R.color.event_center);
        int startMinute;
        int startDay;

        // Rewinds so the loop starts at the first row, whatever position the cursor was left at.
        cursor.moveToPosition(-1);

        while (cursor.moveToNext()) {
            EventModel event = new EventModel();
            // Column indexes follow PROJECTION order, for example 5 is event_id, 8 is _id and 0 is
            // title; a cursor built from another column list would fill the wrong fields.
            event.eventId = cursor.getLong(5);
            event.instanceId = cursor.getLong(8);
            event.title = cursor.getString(0);
            event.location = cursor.getString(1);
            event.allDay = cursor.getInt(2) != 0;
            event.organizer = cursor.getString(17);
            event.guestsCanModify = cursor.getInt(18) != 0;
            String title = event.title;

            if (title == null || title.length() == 0) {
                event.title = defaultTitle;
            }

            // A null displayColor falls back to defaultColor; a real color value of 0 is kept.
            if (!cursor.isNull(3)) {
                event.color = cursor.getInt(3);
            } else {
                event.color = defaultColor;
            }
            long afterDate = cursor.getLong(6);
            long beforeDate = cursor.getLong(7);
            String timezone = cursor.getString(4);
            event.beginMillis = afterDate;
            startMinute = cursor.getInt(11);
            startDay = cursor.getInt(9);
            event.startMinute = startMinute;
            event.startDay = startDay;
            event.timezone = timezone;
            event.endMillis = beforeDate;
            event.endMinute = cursor.getInt(12);
            event.endDay = cursor.getInt(10);
            cursor.getInt(13);
            String recurrenceRule = cursor.getString(14);
            String recurrenceDate = cursor.getString(15);

            // Either an rrule or an rdate makes the event recurring; both null or empty means not.
            if (!TextUtils.isEmpty(recurrenceRule) || !TextUtils.isEmpty(recurrenceDate)) {
                event.recurring = true;
            } else {
                event.recurring = false;
            }

            event.selfAttendeeStatus = cursor.getInt(16);
            event.accessLevel = cursor.getInt(19);
            event.ownerAccount = cursor.getString(20);
            event.calendarId = cursor.getInt(21);
            cursor.getString(23);
            cursor.getInt(24);
            cursor.getLong(25);
            cursor.getString(26);
            cursor.getInt(27);

            // Keeps events overlapping the inclusive day range. With startday 100 and endday 106,
            // an event on days 98 to 100 is kept and one on days 107 to 108 is dropped.
            if (event.startDay <= endday && event.endDay >= startday) {
                result.add(event);
            }
        }
    }


    public static final String[] PROJECTION;

    // Case-insensitive comparison of the organizer with the owner account; the organizer is never null here
    private static boolean sameAccount(String organizer, String owner) {
        // With a non-null owner, equalsIgnoreCase decides; with a null owner the checks that
        // follow all fail, since the organizer is non-null, and the result is false.
        if (owner != null) {
            return organizer.equalsIgnoreCase(owner);
        }
        if (organizer == owner) {
            return true;
        }
        if (owner != null && organizer.length() == owner.length()) {
            int length = organizer.length();
            for (int index = 0; index < length; index++) {
                if (!kotlin.text.CharsKt.equals(organizer.charAt(index), owner.charAt(index), true)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    static {
        // Order is the contract for the fixed indexes in loadEvents, so inserting or moving an
        // entry shifts every later index it reads. Entry 22 is an SQL expression aliased
        // dispAllday, true for all-day rows or spans of at least 86400000 ms, which is 24 hours.
        String[] projection = new String[]{"title", "eventLocation", "allDay", "displayColor", "eventTimezone", "event_id", "begin", "end", "_id", "startDay", "endDay", "startMinute", "endMinute", "hasAlarm", "rrule", "rdate", "selfAttendeeStatus", "organizer", "guestsCanModify", "calendar_access_level", "ownerAccount", "calendar_id", "allDay=1 OR (end-begin)>=86400000 AS dispAllday", "description", "hasAttendeeData", "dtstart", "_sync_id", "eventStatus", "canOrganizerRespond"};
        PROJECTION = projection;
    }
}
