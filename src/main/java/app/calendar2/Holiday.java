/*
 * Holiday entry pairing a title and a date with a mutable checked flag. It has a partial copy,
 * value equality and a readable form.
 */
package app.calendar2;

import kotlin.jvm.internal.Intrinsics;

public final class Holiday {
    public final String title;
    public final long date;
    /**
     * Part of equals and hashCode, so changing it on a stored instance changes both results.
     */
    public boolean checked;

    public Holiday(String title, long date, boolean checked) {
        this.title = title;
        this.date = date;
        this.checked = checked;
    }

    public static Holiday copy(Holiday holiday, boolean checked, int mask) {
        String title = holiday.title;
        long date = holiday.date;
        // Bit 4 of mask keeps the source's checked value; otherwise the argument is used. Title
        // and date are always copied and other bits are ignored. copy(h, true, 4) keeps h.checked,
        // and copy(h, true, 0) gives true.
        boolean newChecked = (mask & 4) != 0 ? holiday.checked : checked;

        return new Holiday(title, date, newChecked);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Holiday)) {
            return false;
        } else {
            Holiday other = (Holiday) o;
            if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            } else if (this.date != other.date) {
                return false;
            } else {
                return this.checked == other.checked;
            }
        }
    }

    @Override
    public final int hashCode() {
        int titleHash = this.title.hashCode();
        long date = this.date;
        return (titleHash * 31 + (int)(date ^ date >>> 32)) * 31 + (this.checked ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Holiday(title=").append(this.title);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", checked=");
        builder.append(this.checked);
        builder.append(')');
        return builder.toString();
    }
}
