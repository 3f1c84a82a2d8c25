/*
 * A SideEffect carrying a calendar priorities string and an int colour highlight option. equals
 * compares the string null-safely and then the int, and hashCode mixes both.
 */
package app.effect;

import kotlin.jvm.internal.Intrinsics;

public final class ShowCalendarPrioritiesDialog implements SideEffect {

    /**
     * May be null: the constructor does not check it, areEqual treats two nulls as equal, and
     * hashCode maps null to 0.
     */
    public final String calendarPriorities;
    public final int colorHighlightOption;

    public ShowCalendarPrioritiesDialog(String calendarPriorities, int colorHighlightOption) {
        this.calendarPriorities = calendarPriorities;
        this.colorHighlightOption = colorHighlightOption;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShowCalendarPrioritiesDialog)) return false;

        ShowCalendarPrioritiesDialog other = (ShowCalendarPrioritiesDialog) o;
        if (!Intrinsics.areEqual(calendarPriorities, other.calendarPriorities)) return false;
        return colorHighlightOption == other.colorHighlightOption;
    }

    @Override
    public final int hashCode() {
        int result = (calendarPriorities==null ? 0 : calendarPriorities.hashCode());
        // With a null string and option 2, the hash is 31*0+2 = 2.
        result = 31 * result + colorHighlightOption;
        return result;
    }

    @Override
    public final String toString() {
        return "ShowCalendarPrioritiesDialog(calendarPriorities=" + calendarPriorities +
                ", colorHighlightOption=" + colorHighlightOption + ')';
    }

}
