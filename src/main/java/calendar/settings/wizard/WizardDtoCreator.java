package calendar.settings.wizard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link WizardDto}: reads the six ints and the priorities string in the
 * order WizardDto.writeToParcel writes them. The int passed to the constructor is the creator
 * kind the callers pass; 0 is the only kind, the wizard result.
 */
public final class WizardDtoCreator implements Parcelable.Creator<WizardDto> {
    public final int kind;

    public WizardDtoCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public WizardDto createFromParcel(Parcel parcel) {
        int viewDirection = parcel.readInt();
        // The boolean travels as an int; writeToParcel writes 1 or 0, so any
        // non-zero value reads back as true.
        boolean drawTimedEventsAsAllDay = parcel.readInt() != 0;
        int eventTextSize = parcel.readInt();
        int dateTextSize = parcel.readInt();
        int timedEventTextColor = parcel.readInt();
        int wordWrapOption = parcel.readInt();
        String calendarPriorities = parcel.readString();
        return new WizardDto(viewDirection, drawTimedEventsAsAllDay, eventTextSize, dateTextSize,
                timedEventTextColor, wordWrapOption, calendarPriorities);
    }

    @Override
    public WizardDto[] newArray(int size) {
        return new WizardDto[size];
    }
}
