/*
 * Holds a calendar id with its display name as an immutable value; equals compares both fields,
 * and hashCode combines the same two fields.
 */
package app.calendar3;

import kotlin.jvm.internal.Intrinsics;

public final class HolidayCalendar {
    public final long calendarId;
    public final String displayName;

    public HolidayCalendar(long calendarId, String displayName) {
        this.calendarId = calendarId;
        this.displayName = displayName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HolidayCalendar)) {
            return false;
        }
        HolidayCalendar calendar = (HolidayCalendar) other;
        if (this.calendarId != calendar.calendarId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, calendar.displayName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The long id is folded to an int by xor of its two halves, multiplied by 31 and added to
        // the name's hash; a null displayName makes hashCode throw.
        return this.displayName.hashCode() + ((int) (this.calendarId ^ (this.calendarId >>> 32))) * 31;
    }

    @Override
    public final String toString() {
        return "HolidaysCalendar(id=" + this.calendarId + ", name=" + this.displayName + ')';
    }
}
