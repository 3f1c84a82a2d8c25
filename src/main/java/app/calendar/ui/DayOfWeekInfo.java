/*
 * Immutable value holder pairing an int with a long and a short text, with equals, hashCode and
 * toString all defined over the three fields.
 */
package app.calendar.ui;

import kotlin.jvm.internal.Intrinsics;

public final class DayOfWeekInfo {

    public final int value;

    public final String text;

    public final String shortText;

    /**
     * The argument order is text, value, shortText, unlike the field and toString order, so
     * swapping the two strings still compiles.
     */
    public DayOfWeekInfo(String text, int value, String shortText) {
        this.value = value;
        this.text = text;
        this.shortText = shortText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DayOfWeekInfo)) {
            return false;
        }
        DayOfWeekInfo dayOfWeekInfo = (DayOfWeekInfo) obj;
        if (value != dayOfWeekInfo.value) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals.
        if (!Intrinsics.areEqual(text, dayOfWeekInfo.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(shortText, dayOfWeekInfo.shortText)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual 31 multiplier: value 2, text "a" (97) and shortText
        // "b" (98) give (2*31+97)*31+98 = 5027; overflow just wraps.
        return shortText.hashCode() + (value * 31 + text.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DayOfWeekInfo(value=");
        sb.append(value);
        sb.append(", text=");
        sb.append(text);
        sb.append(", shortText=");
        return sb.append(shortText).append(')').toString();
    }
}
