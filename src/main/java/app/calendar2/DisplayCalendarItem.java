/*
 * Immutable value for one calendar as displayed: its id, colour, name and account name, with
 * equality, hashing and text all built from these four fields, and nulls allowed for both strings.
 */
package app.calendar2;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayCalendarItem {
    public final int id;
    /**
     * The parameter order (id, color, name, accountName) differs from the order the fields appear
     * in toString.
     */
    public DisplayCalendarItem(int id, int color, String name, String accountName)  {
        this.id = id;
        this.name = name;
        this.accountName = accountName;
        this.color = color;
    }
    public final String name;
    public final String accountName;
    public final int color;

    @Override
    public boolean equals(Object other)  {
        if (this == other) {
            return true;
        } else if (!(other instanceof DisplayCalendarItem)) {
            return false;
        } else if (this.id != ((DisplayCalendarItem)other).id) {
            return false;
        } else if (!Intrinsics.areEqual(this.name, ((DisplayCalendarItem)other).name)) {
            return false;
        } else if (!Intrinsics.areEqual(this.accountName, ((DisplayCalendarItem)other).accountName)) {
            return false;
        } else {
            return this.color == ((DisplayCalendarItem)other).color;
        }
    }

    @Override
    public int hashCode() {
        // Null strings hash as 0. For id 1, a null name and account and colour 0, the result is
        // ((1*31)*31)*31 = 29791.
        int nameHash = (this.id * 31 + (this.name == null ? 0 : this.name.hashCode())) * 31;
        int accountHash = this.accountName == null ? 0 : this.accountName.hashCode();
        return (nameHash + accountHash) * 31 + this.color;
    }

    @Override
    public String toString()  {
        return "DisplayCalendarItem(id=" + this.id + ", name=" + this.name + ", accountName=" + this.accountName + ", color=" + this.color + ')';
    }
}
