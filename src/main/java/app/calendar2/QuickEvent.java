/*
 * Immutable snapshot of an event's essentials: title, target calendar id, all-day flag, timezone,
 * begin and end, recurrence rule, availability and access level. Only timezone is checked
 * non-null; title and rrule may be null, and equals, hashCode and toString all handle that.
 */
package app.calendar2;

import kotlin.jvm.internal.Intrinsics;

public final class QuickEvent {
    public final String title;
    public final int calendarId;
    public final boolean allDay;
    public final String timezone;
    public final long begin, end;
    public final String rrule;
    public final int availability;
    public final int accessLevel;
    /**
     * Throws on a null timezone before any field is assigned.
     */
    public QuickEvent(String title, int calendarId, boolean allDay, String timezone, long begin, long end, String rrule, int availability, int accessLevel) {
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        this.title = title;
        this.calendarId = calendarId;
        this.allDay = allDay;
        this.timezone = timezone;
        this.begin = begin;
        this.end = end;
        this.rrule = rrule;
        this.availability = availability;
        this.accessLevel = accessLevel;
    }
    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if (!(other instanceof QuickEvent)) return false;
        QuickEvent c = (QuickEvent) other;
        if (!Intrinsics.areEqual(title, c.title)) return false;
        if (calendarId != c.calendarId) return false;
        if (allDay != c.allDay) return false;
        if (!Intrinsics.areEqual(timezone, c.timezone)) return false;
        if (begin != c.begin) return false;
        if (end != c.end) return false;
        if (!Intrinsics.areEqual(rrule, c.rrule)) return false;
        if (availability != c.availability) return false;
        return accessLevel == c.accessLevel;
    }
    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = result * 31 + calendarId;
        result = result * 31 + (allDay ? 1231 : 1237);
        result = result * 31 + timezone.hashCode();
        // Each long is folded to an int by XOR of its high and low halves, as Long.hashCode does,
        // so a begin of 0x100000001 contributes 0.
        result = result * 31 + (int) (begin ^ (begin >>> 32));
        result = result * 31 + (int) (end ^ (end >>> 32));
        result = result * 31 + (rrule != null ? rrule.hashCode() : 0);
        result = result * 31 + availability;
        return result * 31 + accessLevel;
    }
    @Override
    public String toString() {
        // Prints every field in declaration order; a missing title or rrule shows as null.
        return "QuickEvent(title=" + title + ", calendarId=" + calendarId + ", allDay=" + allDay + ", timezone=" + timezone + ", begin=" + begin + ", end=" + end + ", rrule=" + rrule + ", availability=" + availability + ", accessLevel=" + accessLevel + ")";
    }
}
