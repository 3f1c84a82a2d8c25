/*
 * Immutable value that holds short and long text for a day alongside a required value string,
 * compared and hashed across all three fields.
 */
package app.calendar2;

import kotlin.jvm.internal.Intrinsics;

public final class Day {
    public final String shortText, longText;
    public final String value;
    /**
     * Only value is checked non-null. equals and hashCode accept null shortText or longText.
     */
    public Day(String shortText, String longText, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.shortText = shortText;
        this.longText = longText;
        this.value = value;
    }
    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof Day)) return false;
        Day c = (Day) other;
        if (!Intrinsics.areEqual(shortText, c.shortText)) return false;
        if (!Intrinsics.areEqual(longText, c.longText)) return false;
        return Intrinsics.areEqual(value, c.value);
    }
    @Override
    public int hashCode() {
        // A null shortText or longText hashes as 0, consistent with equals; value is hashed
        // directly because the constructor rejects null.
        return ((shortText == null ? 0 : shortText.hashCode()) * 31 + (longText == null ? 0 : longText.hashCode())) * 31 + value.hashCode();
    }
    @Override
    public String toString() {
        return "Day(shortText=" + shortText + ", longText=" + longText + ", value=" + value + ")";
    }
}
