/*
 * Immutable holder for the 26 column values of one calendar event, filled by a single constructor
 * that checks none of its arguments, so every String field may be null. equals compares all 26
 * fields and hashCode mixes all 26 plus one constant slot, both in declaration order, so equal
 * records always hash alike; toString prints them with one extra fixed entry.
 */
package app.calendar2;

/**
 * Column values of a calendar event.
 */

public final class EventRecord {

    public final long eventId;
    public final String title;
    public final String description;
    public final String location;
    public final boolean allDay;
    public final boolean hasAlarm;
    public final int calendarId;
    /**
     * start and end are compared and hashed as raw longs; nothing here requires start to precede
     * end.
     */
    public final long start;
    public final long end;
    public final String timezone;
    public final String rrule;
    public final String syncId;
    /**
     * availability, accessLevel and calendarAccessLevel are plain ints with no range check; equals
     * and hashCode use them as they are.
     */
    public final int availability;
    public final int accessLevel;
    public final int calendarAccessLevel;
    public final String ownerAccount;
    public final boolean hasAttendeeData;
    /**
     * originalSyncId and originalId are compared and hashed like the other fields, with null
     * allowed for the String.
     */
    public final String originalSyncId;
    public final long originalId;
    public final String organizer;
    /**
     * isOrganizer is stored independently of organizer and ownerAccount; nothing here derives one
     * from the others.
     */
    public final boolean isOrganizer;
    public final boolean guestsCanModify;
    public final int eventStatus;
    public final String duration;
    /**
     * eventColor and eventColorKey are separate ints, and both must match for equals.
     */
    public final int eventColor;
    public final int eventColorKey;

    /**
     * Arguments are stored as given, in field order; unlike EventInstance there is no Intrinsics
     * null check, so no argument is rejected.
     */
    public EventRecord(
        final long eventId,
        final String title,
        final String description,
        final String location,
        final boolean allDay,
        final boolean hasAlarm,
        final int calendarId,
        final long start,
        final long end,
        final String timezone,
        final String rrule,
        final String syncId,
        final int availability,
        final int accessLevel,
        final int calendarAccessLevel,
        final String ownerAccount,
        final boolean hasAttendeeData,
        final String originalSyncId,
        final long originalId,
        final String organizer,
        final boolean isOrganizer,
        final boolean guestsCanModify,
        final int eventStatus,
        final String duration,
        final int eventColor,
        final int eventColorKey
    ) {
        this.eventId = eventId;
        this.title = title;
        this.description = description;
        this.location = location;
        this.allDay = allDay;
        this.hasAlarm = hasAlarm;
        this.calendarId = calendarId;
        this.start = start;
        this.end = end;
        this.timezone = timezone;
        this.rrule = rrule;
        this.syncId = syncId;
        this.availability = availability;
        this.accessLevel = accessLevel;
        this.calendarAccessLevel = calendarAccessLevel;
        this.ownerAccount = ownerAccount;
        this.hasAttendeeData = hasAttendeeData;
        this.originalSyncId = originalSyncId;
        this.originalId = originalId;
        this.organizer = organizer;
        this.isOrganizer = isOrganizer;
        this.guestsCanModify = guestsCanModify;
        this.eventStatus = eventStatus;
        this.duration = duration;
        this.eventColor = eventColor;
        this.eventColorKey = eventColorKey;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also returns false for null.
        if (!(other instanceof EventRecord)) return false;

        EventRecord event = (EventRecord) other;

        // eventId is compared first and the method stops at the first mismatching field, so
        // records with different ids are rejected before any String comparison.
        if (eventId != event.eventId) return false;
        // Intrinsics.areEqual treats two nulls as equal and a null against a non-null value as
        // unequal; the same applies to every String field below.
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) title, (Object) event.title)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) description, (Object) event.description)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) location, (Object) event.location)) return false;
        if (allDay != event.allDay) return false;
        if (hasAlarm != event.hasAlarm) return false;
        if (calendarId != event.calendarId) return false;
        if (start != event.start) return false;
        if (end != event.end) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) timezone, (Object) event.timezone)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) rrule, (Object) event.rrule)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) syncId, (Object) event.syncId)) return false;
        if (availability != event.availability) return false;
        if (accessLevel != event.accessLevel) return false;
        if (calendarAccessLevel != event.calendarAccessLevel) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) ownerAccount, (Object) event.ownerAccount)) return false;
        if (hasAttendeeData != event.hasAttendeeData) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) originalSyncId, (Object) event.originalSyncId)) return false;
        if (originalId != event.originalId) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) organizer, (Object) event.organizer)) return false;
        if (isOrganizer != event.isOrganizer) return false;
        if (guestsCanModify != event.guestsCanModify) return false;
        if (eventStatus != event.eventStatus) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) duration, (Object) event.duration)) return false;
        if (eventColor != event.eventColor) return false;
        if (eventColorKey != event.eventColorKey) return false;

        return true;
    }


    @Override
    public int hashCode() {
        long eventId = this.eventId;
        // Each long is folded to int by xoring its halves; for eventId 0x300000004 that is
        // 0x300000004 ^ 0x3 = 0x300000007, truncated to 7.
        int result = (int) (eventId ^ (eventId >>> 32));
        // Every step multiplies the running result by 31 and adds one field's hash, so the value
        // depends on field order; a null String adds 0.
        result = result * 31 + (title == null ? 0 : title.hashCode());
        result = result * 31 + (description == null ? 0 : description.hashCode());
        result = result * 31 + (location == null ? 0 : location.hashCode());
        // Booleans use 1231 for true and 1237 for false, the values of Boolean.hashCode.
        result = result * 31 + (allDay ? 1231 : 1237);
        result = result * 31 + (hasAlarm ? 1231 : 1237);
        result = result * 31 + calendarId;
        long start = this.start;
        result = result * 31 + (int) (start ^ (start >>> 32));
        long end = this.end;
        result = result * 31 + (int) (end ^ (end >>> 32));
        result = result * 31 + (timezone == null ? 0 : timezone.hashCode());
        result = result * 31 + (rrule == null ? 0 : rrule.hashCode());
        result = result * 31 + (syncId == null ? 0 : syncId.hashCode());
        result = result * 31 + availability;
        result = result * 31 + accessLevel;
        result = result * 31 + calendarAccessLevel;
        result = result * 31 + (ownerAccount == null ? 0 : ownerAccount.hashCode());
        result = result * 31 + (hasAttendeeData ? 1231 : 1237);
        result = result * 31 + (originalSyncId == null ? 0 : originalSyncId.hashCode());
        long originalId = this.originalId;
        result = result * 31 + (int) (originalId ^ (originalId >>> 32));
        result = result * 31 + (organizer == null ? 0 : organizer.hashCode());
        result = result * 31 + (isOrganizer ? 1231 : 1237);
        result = result * 31 + (guestsCanModify ? 1231 : 1237);
        result = result * 31 + eventStatus;
        result = result * 31 + (duration == null ? 0 : duration.hashCode());
        // This slot adds 1231 for every record; it has no field and no comparison in equals, so it
        // adds the same amount to every hash and equal records still hash alike.
        result = result * 31 + 1231;
        result = result * 31 + eventColor;
        result = result * 31 + eventColorKey;
        // Overflow in the chain wraps around as Java int arithmetic does, so the result may be any
        // int, including a negative one.
        return result;
    }


    @Override
    public String toString() {
        // Output starts with Event( and labels eventId as id=; the other labels match the field
        // names.
        final StringBuilder result = new StringBuilder("Event(");
        result.append("id=").append(eventId).append(", ");
        result.append("title=").append(title).append(", ");
        result.append("description=").append(description).append(", ");
        result.append("location=").append(location).append(", ");
        result.append("allDay=").append(allDay).append(", ");
        result.append("hasAlarm=").append(hasAlarm).append(", ");
        result.append("calendarId=").append(calendarId).append(", ");
        result.append("start=").append(start).append(", ");
        result.append("end=").append(end).append(", ");
        result.append("timezone=").append(timezone).append(", ");
        result.append("rrule=").append(rrule).append(", ");
        result.append("syncId=").append(syncId).append(", ");
        result.append("availability=").append(availability).append(", ");
        result.append("accessLevel=").append(accessLevel).append(", ");
        result.append("calendarAccessLevel=").append(calendarAccessLevel).append(", ");
        result.append("ownerAccount=").append(ownerAccount).append(", ");
        result.append("hasAttendeeData=").append(hasAttendeeData).append(", ");
        result.append("originalSyncId=").append(originalSyncId).append(", ");
        result.append("originalId=").append(originalId).append(", ");
        result.append("organizer=").append(organizer).append(", ");
        result.append("isOrganizer=").append(isOrganizer).append(", ");
        result.append("guestsCanModify=").append(guestsCanModify).append(", ");
        result.append("eventStatus=").append(eventStatus).append(", ");
        result.append("duration=").append(duration).append(", ");
        // updatedWithEventCursor=true is a fixed entry with no backing field, the counterpart of
        // the constant 1231 in hashCode.
        result.append("updatedWithEventCursor=").append(true).append(", ");
        result.append("eventColor=").append(eventColor).append(", ");
        // Entries print in field order, ending with eventColorKey and a closing parenthesis;
        // StringBuilder prints a null String as null.
        result.append("eventColorKey=").append(eventColorKey).append(')');

        return result.toString();
    }

}
