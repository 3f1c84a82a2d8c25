/*
 * Carries the settings chosen in the wizard as one immutable value that can be parcelled. Equality
 * and hashing cover all seven fields, with the nullable calendarPriorities compared null-safely.
 * writeToParcel writes the fields in declaration order, and CREATOR rebuilds the object, which
 * must read them back in that same order.
 */
package calendar.settings.wizard;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class WizardDto implements Parcelable {
    /**
     * Parcelable needs this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<WizardDto> CREATOR = new WizardDtoCreator(0);

    public final int viewDirection;
    public final boolean drawTimedEventsAsAllDay;
    public final int eventTextSize;
    public final int dateTextSize;
    public final int timedEventTextColor;
    public final int wordWrapOption;
    /**
     * May be null: equals, hashCode and writeToParcel each accept a null value here.
     */
    public final String calendarPriorities;

    public WizardDto(
            int viewDirection,
            boolean drawTimedEventsAsAllDay,
            int eventTextSize,
            int dateTextSize,
            int timedEventTextColor,
            int wordWrapOption,
            String calendarPriorities) {
        this.viewDirection = viewDirection;
        this.drawTimedEventsAsAllDay = drawTimedEventsAsAllDay;
        this.eventTextSize = eventTextSize;
        this.dateTextSize = dateTextSize;
        this.timedEventTextColor = timedEventTextColor;
        this.wordWrapOption = wordWrapOption;
        this.calendarPriorities = calendarPriorities;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WizardDto)) {
            return false;
        }
        WizardDto otherDto = (WizardDto) other;

        if (this.viewDirection != otherDto.viewDirection) return false;
        if (this.drawTimedEventsAsAllDay != otherDto.drawTimedEventsAsAllDay) return false;
        if (this.eventTextSize != otherDto.eventTextSize) return false;
        if (this.dateTextSize != otherDto.dateTextSize) return false;
        if (this.timedEventTextColor != otherDto.timedEventTextColor) return false;
        if (this.wordWrapOption != otherDto.wordWrapOption) return false;
        // The null-safe comparison means two instances that both have a null calendarPriorities
        // are equal.
        return Intrinsics.areEqual(this.calendarPriorities, otherDto.calendarPriorities);
    }

    @Override
    public int hashCode() {
        // Multiplies by 31 per field and lets int overflow wrap; booleans add Boolean's 1231 or
        // 1237. Example: viewDirection 1 and true give 31 * 1 + 1231 = 1262 before the later
        // fields.
        int result = viewDirection;
        result = 31 * result + (drawTimedEventsAsAllDay ? 1231 : 1237);
        result = 31 * result + eventTextSize;
        result = 31 * result + dateTextSize;
        result = 31 * result + timedEventTextColor;
        result = 31 * result + wordWrapOption;
        result = 31 * result + (calendarPriorities != null ? calendarPriorities.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "WizardDTO("
                + "viewDirection="
                + viewDirection
                + ", drawTimedEventsAsAllDay="
                + drawTimedEventsAsAllDay
                + ", eventTextSize="
                + eventTextSize
                + ", dateTextSize="
                + dateTextSize
                + ", timedEventTextColor="
                + timedEventTextColor
                + ", wordWrapOption="
                + wordWrapOption
                + ", calendarPriorities="
                + calendarPriorities
                + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.viewDirection);
        // Parcel has no plain boolean write here, so true goes as 1 and false as 0.
        parcel.writeInt(this.drawTimedEventsAsAllDay ? 1 : 0);
        parcel.writeInt(this.eventTextSize);
        parcel.writeInt(this.dateTextSize);
        parcel.writeInt(this.timedEventTextColor);
        parcel.writeInt(this.wordWrapOption);
        // The string is written last and may be null; a reader must take the six ints first.
        parcel.writeString(this.calendarPriorities);
    }
}
