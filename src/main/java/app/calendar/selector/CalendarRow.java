/*
 * An immutable value holding one calendar's id, names, owner, account, color and checked state for
 * a checkable list. equals and hashCode cover all eight fields, so two rows that differ only in
 * checked are unequal. To change the checked state, callers build a new row with withChecked
 * instead of mutating one.
 */
package app.calendar.selector;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarRow {
    public final long id;
    public final String displayName;
    public final String owner;
    public final String accountName;
    public final String accountType;
    public final String name;
    public final int color;
    /**
     * This is the only field that differs between a row and the copy withChecked returns.
     */
    public final boolean checked;

    public CalendarRow(long id, 
                    String str, 
                    String str2, 
                    String str3, 
                    String str4, 
                    String str5, 
                    int n, 
                    boolean z) {
        this.id = id;
        this.displayName = str;
        this.owner = str2;
        this.accountName = str3;
        this.accountType = str4;
        this.name = str5;
        this.color = n;
        this.checked = z;
    }

    /**
     * Copies every field of the given row except checked, which is replaced by z; the input row is
     * left unchanged.
     */
    public static
    CalendarRow withChecked(
                    CalendarRow calendarRow, 
                    boolean z) {
        String string = calendarRow.displayName;
        String string6 = calendarRow.accountName;
        return new CalendarRow(
                calendarRow.id, 
                string, 
                calendarRow.owner, 
                string6, 
                calendarRow.accountType, 
                calendarRow.name, 
                calendarRow.color, 
                z);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarRow)) {
            return false;
        }
        CalendarRow calendarRow2 = (CalendarRow) o;
        // Fields are compared in declaration order, and the first mismatch returns false;
        // Intrinsics.areEqual treats two nulls as equal.
        if (this.id != calendarRow2.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, calendarRow2.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.owner, calendarRow2.owner)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountName, calendarRow2.accountName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountType, calendarRow2.accountType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, calendarRow2.name)) {
            return false;
        }
        if (this.color != calendarRow2.color) {
            return false;
        }
        return this.checked == calendarRow2.checked;
    }

    @Override
    public final int hashCode() {
        long l = this.id;
        int n11 = 0;
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does. For id 0x100000002,
        // the high word 1 XOR the low word 2 gives 3.
        int n5 = (int) (l ^ (l >>> 32));
        String string6 = this.displayName;
        int n3;
        // A null string adds 0, which agrees with equals treating two null fields as equal.
        if (string6 == null) {
            n3 = 0;
        } else {
            n3 = string6.hashCode();
        }
        int n7 = (n5 * 31 + n3) * 31;
        String string7 = this.owner;
        int n2;
        if (string7 == null) {
            n2 = 0;
        } else {
            n2 = string7.hashCode();
        }
        int n6 = (n7 + n2) * 31;
        String string8 = this.accountName;
        int n4;
        if (string8 == null) {
            n4 = 0;
        } else {
            n4 = string8.hashCode();
        }
        int n8 = (n6 + n4) * 31;
        String string9 = this.accountType;
        int n10;
        if (string9 == null) {
            n10 = 0;
        } else {
            n10 = string9.hashCode();
        }
        String string3 = this.name;
        if (string3 != null) {
            n11 = string3.hashCode();
        }
        // Each step multiplies by 31 and lets int overflow wrap around. The boolean adds 1231 or
        // 1237, the values Boolean.hashCode uses, so rows that differ only in checked get
        // different hashes.
        return (((n8 + n10) * 31 + n11) * 31 + this.color) * 31 + (this.checked ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder;
        stringBuilder = new StringBuilder("CalendarRow(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", displayName=");
        stringBuilder.append(this.displayName);
        stringBuilder.append(", owner=");
        stringBuilder.append(this.owner);
        stringBuilder.append(", accountName=");
        stringBuilder.append(this.accountName);
        stringBuilder.append(", accountType=");
        stringBuilder.append(this.accountType);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", color=");
        stringBuilder.append(this.color);
        stringBuilder.append(", checked=");
        // The text ends with the checked value and ')', giving e.g.
        // "CalendarRow(id=3, ..., checked=true)".
        String string6 = stringBuilder.append(this.checked).append(')').toString();
        return string6;
    }
}
