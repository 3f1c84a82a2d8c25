/*
 * Immutable value object holding one event's id, calendar id, begin and end, title, timezone and
 * recurrence flag. equals and hashCode walk the same seven fields in declaration order, so objects
 * that compare equal always produce the same hash and behave consistently as HashMap keys or
 * HashSet members. toString prints the same fields in that order.
 */
package app.calendar2;

/**
 * Event data kept on the clipboard.
 */
public final class EventClipboard {
    public final long id;
    public final int calendarId;
    public final long begin;
    public final long end;
    public final String title;
    public final String timezone;
    public final boolean isRecurrent;

    /**
     * timezone is passed to kotlin.jvm.internal.Intrinsics.e before anything is stored. hashCode calls
     * timezone.hashCode() with no null branch, so a null timezone fails there. title, by contrast,
     * may be null.
     */
    public EventClipboard(long id,
                          int calendarId,
                          long begin,
                          long end,
                          String title,
                          String timezone,
                          boolean isRecurrent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timezone, "timezone");
        this.id = id;
        this.calendarId = calendarId;
        this.begin = begin;
        this.end = end;
        this.title = title;
        this.timezone = timezone;
        this.isRecurrent = isRecurrent;
    }



    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also rejects null, so equals(null) returns false without a
        // NullPointerException.
        if (!(other instanceof EventClipboard)) return false;

        EventClipboard ev = (EventClipboard) other;
        if (id != ev.id) return false;
        if (calendarId != ev.calendarId) return false;
        if (begin != ev.begin) return false;
        if (end != ev.end) return false;
        // Intrinsics.areEqual treats two null titles as equal and otherwise delegates to
        // String.equals, so a null title matches only another null title.
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) title, (Object) ev.title)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) timezone, (Object) ev.timezone)) return false;
        if (isRecurrent != ev.isRecurrent) return false;

        return true;
    }


    @Override
    public int hashCode() {
        long id = this.id;
        // A long is folded to int by xoring its high and low halves, the same as Long.hashCode;
        // for example id 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, which truncates to 3.
        int result = (int) (id ^ (id >>> 32));
        result = result * 31 + calendarId;
        long begin = this.begin;
        result = result * 31 + (int) (begin ^ (begin >>> 32));
        long end = this.end;
        result = result * 31 + (int) (end ^ (end >>> 32));
        result = result * 31 + (title == null ? 0 : title.hashCode());
        result = result * 31 + timezone.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        result = result * 31 + (isRecurrent ? 1231 : 1237);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder("EventClipBoard(");
        result.append("id=").append(id).append(", ");
        result.append("calendarId=").append(calendarId).append(", ");
        result.append("begin=").append(begin).append(", ");
        result.append("end=").append(end).append(", ");
        result.append("title=").append(title).append(", ");
        result.append("timezone=").append(timezone).append(", ");
        result.append("isRecurrent=").append(isRecurrent).append(')');

        return result.toString();
    }

}
