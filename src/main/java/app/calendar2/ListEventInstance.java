/*
 * Immutable event instance that implements EventInstanceView. Every field is set once in the
 * constructor and read back through getters. Some answers are derived: declined and invited states
 * from attendeeStatus, edit rights from calendarAccessLevel together with owner, organizer and
 * guestsCanModify, and recurrence from rrule. equals, hashCode and toString cover all twenty-two
 * fields, constants included, so two instances are equal only when every field matches.
 */
package app.calendar2;

import app.calendar.data.EventFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class ListEventInstance implements EventInstanceView {
    public final int rowId;
    public final long eventId;
    public final boolean allDay;
    public final long begin;
    public final long end;
    public final String title;
    public final String location;
    public final int startDay;
    public final int endDay;
    public final int color;
    /**
     * isDeclined compares it with 2, and isDeclinedOrInvited also accepts 3.
     */
    public final int attendeeStatus;
    public final int calendarId;
    public final String ownerAccount;
    public final long instanceId;
    /**
     * hasEditAccess grants edit access at 500 or more.
     */
    public final int calendarAccessLevel;
    public final String owner;
    public final String organizer;
    public final int canRespond;
    public final String timezone;
    /**
     * A non-null, non-empty value makes isRecurring true.
     */
    public final String rrule;
    public final boolean guestsCanModify;
    /**
     * Required non-null by the constructor, and it takes part in equals, hashCode and toString.
     */
    public final EventFormatter constants;

    public ListEventInstance(
            int rowId,
            long eventId,
            boolean allDay,
            long begin,
            long end,
            String title,
            String location,
            int startDay,
            int endDay,
            int color,
            int attendeeStatus,
            int calendarId,
            String ownerAccount,
            long instanceId,
            int calendarAccessLevel,
            String owner,
            String organizer,
            int canRespond,
            String timezone,
            String rrule,
            boolean guestsCanModify,
            EventFormatter constants
    ) {
        // Only constants is checked, and a null one throws with the name
        // calendarContractConstants. Every String field may be null, which equals and hashCode
        // allow for.
        Intrinsics.checkNotNullParameter(constants, "calendarContractConstants");
        this.rowId = rowId;
        this.eventId = eventId;
        this.allDay = allDay;
        this.begin = begin;
        this.end = end;
        this.title = title;
        this.location = location;
        this.startDay = startDay;
        this.endDay = endDay;
        this.color = color;
        this.attendeeStatus = attendeeStatus;
        this.calendarId = calendarId;
        this.ownerAccount = ownerAccount;
        this.instanceId = instanceId;
        this.calendarAccessLevel = calendarAccessLevel;
        this.owner = owner;
        this.organizer = organizer;
        this.canRespond = canRespond;
        this.timezone = timezone;
        this.rrule = rrule;
        this.guestsCanModify = guestsCanModify;
        this.constants = constants;
    }

    @Override
    public final int getStartDay() {
        return startDay;
    }

    @Override
    public final long getEnd() {
        return end;
    }

    @Override
    public final long getBegin() {
        return begin;
    }

    @Override
    public final int getCalendarId() {
        return calendarId;
    }

    @Override
    public final long getEventId() {
        return eventId;
    }

    /**
     * Compares all fields in declaration order and returns at the first difference. Strings and
     * constants go through areEqual, which treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ListEventInstance)) {
            return false;
        } else {
            ListEventInstance instance = (ListEventInstance)other;
            if (this.rowId != instance.rowId) {
                return false;
            } else if (this.eventId != instance.eventId) {
                return false;
            } else if (this.allDay != instance.allDay) {
                return false;
            } else if (this.begin != instance.begin) {
                return false;
            } else if (this.end != instance.end) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, instance.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.location, instance.location)) {
                return false;
            } else if (this.startDay != instance.startDay) {
                return false;
            } else if (this.endDay != instance.endDay) {
                return false;
            } else if (this.color != instance.color) {
                return false;
            } else if (this.attendeeStatus != instance.attendeeStatus) {
                return false;
            } else if (this.calendarId != instance.calendarId) {
                return false;
            } else if (!Intrinsics.areEqual(this.ownerAccount, instance.ownerAccount)) {
                return false;
            } else if (this.instanceId != instance.instanceId) {
                return false;
            } else if (this.calendarAccessLevel != instance.calendarAccessLevel) {
                return false;
            } else if (!Intrinsics.areEqual(this.owner, instance.owner)) {
                return false;
            } else if (!Intrinsics.areEqual(this.organizer, instance.organizer)) {
                return false;
            } else if (this.canRespond != instance.canRespond) {
                return false;
            } else if (!Intrinsics.areEqual(this.timezone, instance.timezone)) {
                return false;
            } else if (!Intrinsics.areEqual(this.rrule, instance.rrule)) {
                return false;
            } else if (this.guestsCanModify != instance.guestsCanModify) {
                return false;
            } else {
                return Intrinsics.areEqual(this.constants, instance.constants);
            }
        }
    }

    @Override
    public final String getOwnerAccount() {
        return ownerAccount;
    }

    @Override
    public final int getAttendeeStatus() {
        return attendeeStatus;
    }

    @Override
    public final long getInstanceId() {
        return instanceId;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final boolean isAllDay() {
        return allDay;
    }

    /**
     * Folds the fields in declaration order with multiplier 31. Each long becomes (int)(v ^ v >>>
     * 32), each boolean 1231 or 1237, and each null String 0. Objects equal under equals therefore
     * hash equally.
     */
    @Override
    public final int hashCode() {
        long eventId = this.eventId;
        int result = ((this.rowId * 31 + (int)(eventId ^ eventId >>> 32)) * 31 + (this.allDay ? 1231 : 1237)) * 31;
        long begin = this.begin;
        long end = this.end;
        result = (((result + (int)(begin ^ begin >>> 32)) * 31 + (int)(end ^ end >>> 32)) * 31
                + (title == null ? 0 : title.hashCode())) * 31;

        result = ((((((result + (location == null ? 0 : location.hashCode())) * 31 + this.startDay) * 31
                + this.endDay) * 31 + this.color) * 31 + this.attendeeStatus) * 31 + this.calendarId) * 31;

        result = (result + (ownerAccount == null ? 0 : ownerAccount.hashCode())) * 31;

        long instanceId = this.instanceId;
        result = ((result + (int)(instanceId ^ instanceId >>> 32)) * 31 + this.calendarAccessLevel) * 31;

        result = (result + (owner == null ? 0 : owner.hashCode())) * 31;

        result = ((result + (organizer == null ? 0 : organizer.hashCode())) * 31 + this.canRespond) * 31;

        result = (result + (timezone == null ? 0 : timezone.hashCode())) * 31;

        result = ((result + (rrule == null ? 0 : rrule.hashCode())) * 31 + (this.guestsCanModify ? 1231 : 1237)) * 31;

        // constants is added last, with no further multiply by 31.
        return this.constants.hashCode() + result;
    }

    @Override
    public final int getEndDay() {
        return this.endDay;
    }

    @Override
    public final int getColor() {
        return this.color;
    }

    @Override
    public final int getCalendarAccessLevel() {
        return this.calendarAccessLevel;
    }

    @Override
    public final CharSequence getLocation() {
        // Returns the String field as a CharSequence, null when location is null.
        return this.location;
    }

    @Override
    public final boolean isDeclined() {
        int status = this.attendeeStatus;
        this.constants.getClass();
        // Only status 2 counts as declined.
        return status == 2;
    }

    @Override
    public final boolean hasEditAccess() {
        int accessLevel = this.calendarAccessLevel;
        this.constants.getClass();
        // 500 and 700 give true, 499 gives false.
        return accessLevel >= 500;
    }

    @Override
    public final String getTimezone() {
        return this.timezone;
    }

    /**
     * Edit access is required first. After that, the instance is editable when owner equals
     * organizer ignoring case, or when guests may modify. A null owner never matches, and
     * equalsIgnoreCase returns false for a null organizer. Example: access 500 with owner "Owner"
     * and organizer "OWNER" gives true even when guestsCanModify is false. Access 400 gives false
     * whatever the rest.
     */
    @Override
    public final boolean canEditEvent() {
        boolean editable = this.hasEditAccess();
        boolean result = false;
        if (!editable) {
            return false;
        } else {
            String owner = this.owner;
            if ((owner != null && owner.equalsIgnoreCase(this.organizer)) || this.guestsCanModify) {
                result = true;
            }

            return result;
        }
    }

    @Override
    public final boolean isRecurring() {
        // Only a present, non-empty rrule decides this. begin, end and the day range play no part.
        return this.rrule != null && this.rrule.length() > 0;
    }

    @Override
    public final boolean isDeclinedOrInvited() {
        if (this.isDeclined()) {
            return true;
        } else {
            int status = this.attendeeStatus;
            this.constants.getClass();
            // Status 3 counts as well, so the result is true for status 2 or 3.
            return status == 3;
        }
    }

    @Override
    public final String toString() {
        // The label for constants is calendarContractConstants, the name the constructor's null
        // check uses, not the field name.
        StringBuilder builder = new StringBuilder("ListEventInstance(rowId=").append(this.rowId);
        builder.append(", eventId=");
        builder.append(this.eventId);
        builder.append(", allDay=");
        builder.append(this.allDay);
        builder.append(", begin=");
        builder.append(this.begin);
        builder.append(", end=");
        builder.append(this.end);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", location=");
        builder.append(this.location);
        builder.append(", startDay=");
        builder.append(this.startDay);
        builder.append(", endDay=");
        builder.append(this.endDay);
        builder.append(", color=");
        builder.append(this.color);
        builder.append(", attendeeStatus=");
        builder.append(this.attendeeStatus);
        builder.append(", calendarId=");
        builder.append(this.calendarId);
        builder.append(", ownerAccount=");
        builder.append(this.ownerAccount);
        builder.append(", instanceId=");
        builder.append(this.instanceId);
        builder.append(", calendarAccessLevel=");
        builder.append(this.calendarAccessLevel);
        builder.append(", owner=");
        builder.append(this.owner);
        builder.append(", organizer=");
        builder.append(this.organizer);
        builder.append(", canRespond=");
        builder.append(this.canRespond);
        builder.append(", timezone=");
        builder.append(this.timezone);
        builder.append(", rrule=");
        builder.append(this.rrule);
        builder.append(", guestsCanModify=");
        builder.append(this.guestsCanModify);
        builder.append(", calendarContractConstants=");
        builder.append(this.constants);
        builder.append(')');
        return builder.toString();
    }
}
