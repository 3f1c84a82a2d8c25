/*
 * Immutable row for one event instance, read by callers through EventInstanceView. Most view
 * methods return a stored field as is; isDeclined and isDeclinedOrInvited derive from
 * attendeeStatus, hasEditAccess and canEditEvent from calendarAccessLevel, organizer, ownerAccount
 * and guestsCanModify, and isRecurring from rrule. Columns such as description, duration, syncId
 * and hasAlarm are reached only through the public final fields. equals, hashCode and toString
 * cover all 24 fields.
 */
package app.calendar2;

import app.calendar.data.EventFormatter;

public final class EventInstance implements EventInstanceView {
    /**
     * eventId and instanceId are separate longs; equals needs both to match, so two instances
     * sharing an eventId still differ by instanceId.
     */
    public final long eventId;
    public final long instanceId;
    public final String title;
    public final String description;
    public final String location;
    public final boolean allDay;
    public final int calendarId;
    public final long begin;
    public final long end;
    public final int startDay;
    public final int endDay;
    public final int color;
    public final String duration;
    public final String timezone;
    public final String rrule;
    public final String syncId;
    /**
     * calendarAccessLevel is the only input to hasEditAccess and so gates canEditEvent.
     */
    public final int calendarAccessLevel;
    public final boolean hasAttendeeData;
    public final String organizer;
    public final String ownerAccount;
    /**
     * attendeeStatus drives both isDeclined and isDeclinedOrInvited.
     */
    public final int attendeeStatus;
    public final boolean guestsCanModify;
    public final boolean hasAlarm;
    public final EventFormatter calendarContractConstants;

    /**
     * calendarContractConstants goes through kotlin.jvm.internal.Intrinsics.e before it is stored. hashCode calls
     * its hashCode() directly, so it must not be null. All string fields may be null.
     */
    public EventInstance(long eventId, long instanceId, String title, String description, String location, boolean allDay, int calendarId, long begin, long end, int startDay, int endDay, int color, String duration, String timezone, String rrule, String syncId, int calendarAccessLevel, boolean hasAttendeeData, String organizer, String ownerAccount, int attendeeStatus, boolean guestsCanModify, boolean hasAlarm, EventFormatter calendarContractConstants) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calendarContractConstants, "calendarContractConstants");
        this.eventId = eventId;
        this.instanceId = instanceId;
        this.title = title;
        this.description = description;
        this.location = location;
        this.allDay = allDay;
        this.calendarId = calendarId;
        this.begin = begin;
        this.end = end;
        this.startDay = startDay;
        this.endDay = endDay;
        this.color = color;
        this.duration = duration;
        this.timezone = timezone;
        this.rrule = rrule;
        this.syncId = syncId;
        this.calendarAccessLevel = calendarAccessLevel;
        this.hasAttendeeData = hasAttendeeData;
        this.organizer = organizer;
        this.ownerAccount = ownerAccount;
        this.attendeeStatus = attendeeStatus;
        this.guestsCanModify = guestsCanModify;
        this.hasAlarm = hasAlarm;
        this.calendarContractConstants = calendarContractConstants;
    }

    @Override
    public int getStartDay() {
        return this.startDay;
    }

    @Override
    public long getEnd() {
        return this.end;
    }

    @Override
    public long getBegin() {
        return this.begin;
    }

    @Override
    public int getCalendarId() {
        return this.calendarId;
    }

    @Override
    public long getEventId() {
        return this.eventId;
    }

    @Override
    public boolean equals(Object other) {
        // Fields are compared in declaration order and the method returns false at the first
        // mismatch; every nullable String and the EventFormatter go through Intrinsics.areEqual,
        // which counts two nulls as equal.
        if (this == other) return true;
        if (!(other instanceof EventInstance)) return false;

        EventInstance instance = (EventInstance) other;

        // eventId and instanceId are tested first, so instances with different ids are rejected
        // before any String comparison runs.
        if (this.eventId != instance.eventId) return false;
        if (this.instanceId != instance.instanceId) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.title, (Object) instance.title)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.description, (Object) instance.description)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.location, (Object) instance.location)) return false;
        if (this.allDay != instance.allDay) return false;
        if (this.calendarId != instance.calendarId) return false;
        if (this.begin != instance.begin) return false;
        if (this.end != instance.end) return false;
        if (this.startDay != instance.startDay) return false;
        if (this.endDay != instance.endDay) return false;
        if (this.color != instance.color) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.duration, (Object) instance.duration)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.timezone, (Object) instance.timezone)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.rrule, (Object) instance.rrule)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.syncId, (Object) instance.syncId)) return false;
        if (this.calendarAccessLevel != instance.calendarAccessLevel) return false;
        if (this.hasAttendeeData != instance.hasAttendeeData) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.organizer, (Object) instance.organizer)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.ownerAccount, (Object) instance.ownerAccount)) return false;
        if (this.attendeeStatus != instance.attendeeStatus) return false;
        if (this.guestsCanModify != instance.guestsCanModify) return false;
        if (this.hasAlarm != instance.hasAlarm) return false;
        // The EventFormatter is compared with its own equals, so two distinct formatter objects
        // match whenever EventFormatter.equals says they do.
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.calendarContractConstants, (Object) instance.calendarContractConstants)) return false;

        return true;
    }

    @Override
    public String getOwnerAccount() {
        return this.ownerAccount;
    }

    @Override
    public long getInstanceId() {
        return this.instanceId;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public int getAttendeeStatus() {
        return this.attendeeStatus;
    }

    @Override
    public int hashCode() {
        long eventId = this.eventId;
        // The hash is the usual 31-based chain over all fields in declaration order, each long
        // folded by xoring its two halves; eventId 0x200000005 contributes 0x200000005 ^ 0x2 =
        // 0x200000007, truncated to 7.
        int eventIdHash = (int) (eventId ^ (eventId >>> 32));
        long instanceId = this.instanceId;
        int withInstanceId = (eventIdHash * 31) + ((int) (instanceId ^ (instanceId >>> 32)));
        String title = this.title;
        // A null String contributes 0 to its slot.
        int withTitle = ((withInstanceId * 31) + (title == null ? 0 : title.hashCode())) * 31;
        String description = this.description;
        int withDescription = (withTitle + (description == null ? 0 : description.hashCode())) * 31;
        String location = this.location;
        // This one expression carries the chain from location through color: each step multiplies
        // by 31 and adds the next field, with allDay as 1231 or 1237 and begin and end folded like
        // eventId; the trailing * 31 prepares the slot for duration.
        int withColor = (((((((((((((((withDescription + (location == null ? 0 : location.hashCode())) * 31) + (this.allDay ? 1231 : 1237)) * 31) + this.calendarId) * 31) + ((int) (this.begin ^ (this.begin >>> 32)))) * 31) + ((int) (this.end ^ (this.end >>> 32)))) * 31) + this.startDay) * 31) + this.endDay) * 31) + this.color) * 31;
        String duration = this.duration;
        int withDuration = (withColor + (duration == null ? 0 : duration.hashCode())) * 31;
        String timezone = this.timezone;
        int withTimezone = (withDuration + (timezone == null ? 0 : timezone.hashCode())) * 31;
        String rrule = this.rrule;
        int withRrule = (withTimezone + (rrule == null ? 0 : rrule.hashCode())) * 31;
        String syncId = this.syncId;
        int withAttendeeData = (((((withRrule + (syncId == null ? 0 : syncId.hashCode())) * 31) + this.calendarAccessLevel) * 31) + (this.hasAttendeeData ? 1231 : 1237)) * 31;
        String organizer = this.organizer;
        int withOrganizer = (withAttendeeData + (organizer == null ? 0 : organizer.hashCode())) * 31;
        String ownerAccount = this.ownerAccount;
        // The + 0 slot between hasAlarm and calendarContractConstants has no field behind it and
        // no counterpart in equals; it only adds a further factor of 31, so equal instances still
        // hash alike.
        return ((((((((((withOrganizer + (ownerAccount != null ? ownerAccount.hashCode() : 0)) * 31) + this.attendeeStatus) * 31) + (this.guestsCanModify ? 1231 : 1237)) * 31) + (this.hasAlarm ? 1231 : 1237)) * 31) + 0) * 31) + this.calendarContractConstants.hashCode();
    }

    @Override
    public int getEndDay() {
        return this.endDay;
    }

    @Override
    public boolean isDeclined() {
        // attendee status 2: declined
        return this.attendeeStatus == 2;
    }

    @Override
    public boolean isDeclinedOrInvited() {
        // attendee status 3: invited
        return isDeclined() || this.attendeeStatus == 3;
    }

    @Override
    public String getTimezone() {
        return this.timezone;
    }

    @Override
    public int getCalendarAccessLevel() {
        return this.calendarAccessLevel;
    }

    @Override
    public int getColor() {
        return this.color;
    }

    @Override
    public boolean hasEditAccess() {
        // 500: contributor access level
        return this.calendarAccessLevel >= 500;
    }

    @Override
    public boolean canEditEvent() {
        // Edit access is a precondition for both ways to succeed: without it the result is false
        // even when guestsCanModify is set. With it, the result is true when the organizer is the
        // owner account or when guests may modify; for example level 700, organizer null,
        // guestsCanModify false gives false.
        if (hasEditAccess()) {
            String organizer = this.organizer;
            // The explicit null check matters because Intrinsics.areEqual(null, null) is true, so
            // without it an event with neither organizer nor owner account would count as
            // organized by the owner.
            if (organizer != null && kotlin.jvm.internal.Intrinsics.areEqual((Object) organizer, (Object) this.ownerAccount)) {
                return true;
            }
            if (this.guestsCanModify) {
                return true;
            }
        }
        return false;
    }

    @Override
    public CharSequence getLocation() {
        // The stored String is returned as a CharSequence and may be null, since the constructor
        // does not check location.
        return this.location;
    }

    /**
     * True when rrule is present and not empty; the rule's content is not checked.
     */
    @Override
    public boolean isRecurring() {
        if (this.rrule == null || this.rrule.length() == 0) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isAllDay() {
        return this.allDay;
    }

    @Override
    public String toString() {
        // Fields print in declaration order; a literal column=0 sits before
        // calendarContractConstants with no field behind it, matching the constant slot in
        // hashCode.
        return "EventInstance(eventId=" + this.eventId + ", instanceId=" + this.instanceId + ", title=" + this.title + ", description=" + this.description + ", location=" + this.location + ", allDay=" + this.allDay + ", calendarId=" + this.calendarId + ", begin=" + this.begin + ", end=" + this.end + ", startDay=" + this.startDay + ", endDay=" + this.endDay + ", color=" + this.color + ", duration=" + this.duration + ", timezone=" + this.timezone + ", rrule=" + this.rrule + ", syncId=" + this.syncId + ", calendarAccessLevel=" + this.calendarAccessLevel + ", hasAttendeeData=" + this.hasAttendeeData + ", organizer=" + this.organizer + ", ownerAccount=" + this.ownerAccount + ", attendeeStatus=" + this.attendeeStatus + ", guestsCanModify=" + this.guestsCanModify + ", hasAlarm=" + this.hasAlarm + ", column=0, calendarContractConstants=" + this.calendarContractConstants + ')';
    }
}
