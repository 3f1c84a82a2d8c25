/*
 * Immutable record of one calendar's settings: identity, colour, access level, names, visibility,
 * owner and account, reminder and attendee limits, and a synced flag. Two derived checks build on
 * each other. isOwnedByAccount tests that the owner equals the account name and that the account
 * type is not local. isSyncable adds that the owner must not contain a fixed host name. equals and
 * hashCode cover all fifteen fields, so two reads of the same calendar are equal only if every
 * field matches.
 */
package app.calendar2;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Calendar2 {
    public final int id;
    public final int color;
    public final boolean organizerCanRespond;
    public final int accessLevel;
    public final String name, displayName;
    public final boolean visible;
    public final String owner;
    public final String accountName;
    public final String accountType;
    public final int maxReminders;
    public final String allowedReminders;
    public final String allowedAttendeeTypes;
    public final String allowedAvailability;
    public final boolean synced;
    public Calendar2(int id, int color, boolean organizerCanRespond, int accessLevel, String name, String displayName, boolean visible, String owner, String accountName, String accountType, int maxReminders, String allowedReminders, String allowedAttendeeTypes, String allowedAvailability, boolean synced) {
        this.id = id;
        this.color = color;
        this.organizerCanRespond = organizerCanRespond;
        this.accessLevel = accessLevel;
        this.name = name;
        this.displayName = displayName;
        this.visible = visible;
        this.owner = owner;
        this.accountName = accountName;
        this.accountType = accountType;
        this.maxReminders = maxReminders;
        this.allowedReminders = allowedReminders;
        this.allowedAttendeeTypes = allowedAttendeeTypes;
        this.allowedAvailability = allowedAvailability;
        this.synced = synced;
    }
    public boolean isSyncable() {
        if(isOwnedByAccount()) {
            String owner = this.owner;
            // isOwnedByAccount already requires a non-null owner, so this null check only guards
            // the contains call.
            if(owner != null && !StringsKt.contains(owner, "calendar.google.com", false)) return true;
        }
        return false;
    }
    /**
     * Requires owner to be non-null and equal to accountName, and accountType to be non-null and
     * not "LOCAL" in any letter case. A null owner or a null type gives false rather than
     * throwing.
     */
    public boolean isOwnedByAccount() {
        String owner = this.owner;
        if(owner != null && Intrinsics.areEqual(owner, accountName)) {
            String type = accountType;
            if(type != null && !type.equalsIgnoreCase("LOCAL")) return true;
        }
        return false;
    }
    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if (!(other instanceof Calendar2)) return false;
        Calendar2 c = (Calendar2) other;
        if (id != c.id) return false;
        if (color != c.color) return false;
        if (organizerCanRespond != c.organizerCanRespond) return false;
        if (accessLevel != c.accessLevel) return false;
        if (!Intrinsics.areEqual(name, c.name)) return false;
        if (!Intrinsics.areEqual(displayName, c.displayName)) return false;
        if (visible != c.visible) return false;
        if (!Intrinsics.areEqual(owner, c.owner)) return false;
        if (!Intrinsics.areEqual(accountName, c.accountName)) return false;
        if (!Intrinsics.areEqual(accountType, c.accountType)) return false;
        if (maxReminders != c.maxReminders) return false;
        if (!Intrinsics.areEqual(allowedReminders, c.allowedReminders)) return false;
        if (!Intrinsics.areEqual(allowedAttendeeTypes, c.allowedAttendeeTypes)) return false;
        if (!Intrinsics.areEqual(allowedAvailability, c.allowedAvailability)) return false;
        return synced == c.synced;
    }
    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, in the same order, multiplying by 31 at
        // each step. Booleans map to 1231 or 1237 and null strings to 0, so equal objects always
        // hash equal.
        int result = id * 31 + color;
        result = result * 31 + (organizerCanRespond ? 1231 : 1237);
        result = result * 31 + accessLevel;
        result = result * 31 + (name != null ? name.hashCode() : 0);
        result = result * 31 + (displayName != null ? displayName.hashCode() : 0);
        result = result * 31 + (visible ? 1231 : 1237);
        result = result * 31 + (owner != null ? owner.hashCode() : 0);
        result = result * 31 + (accountName != null ? accountName.hashCode() : 0);
        result = result * 31 + (accountType != null ? accountType.hashCode() : 0);
        result = result * 31 + maxReminders;
        result = result * 31 + (allowedReminders != null ? allowedReminders.hashCode() : 0);
        result = result * 31 + (allowedAttendeeTypes != null ? allowedAttendeeTypes.hashCode() : 0);
        result = result * 31 + (allowedAvailability != null ? allowedAvailability.hashCode() : 0);
        return result * 31 + (synced ? 1231 : 1237);
    }
    @Override
    public String toString() {
        // The text starts with CalendarItem rather than the class name and lists every field in
        // declaration order.
        return "CalendarItem(id=" + id + ", color=" + color + ", organizerCanRespond=" + organizerCanRespond + ", accessLevel=" + accessLevel + ", name=" + name + ", displayName=" + displayName + ", visible=" + visible + ", owner=" + owner + ", accountName=" + accountName + ", accountType=" + accountType + ", maxReminders=" + maxReminders + ", allowedReminders=" + allowedReminders + ", allowedAttendeeTypes=" + allowedAttendeeTypes + ", allowedAvailability=" + allowedAvailability + ", synced=" + synced + ")";
    }

    /** The owner account, under the name the event editor reads. */
    public String getOwnerAccount() {
        return owner;
    }
}
