/*
 * Holds one calendar event's display and timing data in public mutable fields and carries it
 * across a Parcel. writeToParcel writes the fields in a fixed order and the Parcel constructor
 * reads them back in that same order, so the two must always change together. Booleans travel as
 * 1/0 ints, and the optional extra travels behind a one-byte presence flag. CREATOR builds new
 * instances through the Parcel constructor.
 */
package com.android.calendar.timely;

import android.os.Parcel;
import android.os.Parcelable;

public class TimelineEvent implements TimelineItem {

    /**
     * Android looks up this static field by name when unparceling, and it hands the Parcel to the
     * constructor below.
     */
    public static final Creator CREATOR = new TimelineEventCreator();

    public int status;
    public long eventId;

    public String title;
    public int color;

    public String location;
    public String description;
    public String organizer;

    public boolean allDay;
    public int startDay;
    public int endDay;
    public int startMinute;
    public int endMinute;
    public long startMillis;
    public long endMillis;

    public boolean hasAlarm;
    public int responseStatus;
    public boolean isRecurring;
    public boolean isHidden;
    public Parcelable extra = null;

    public TimelineEvent() {
        eventId = 0;
        status = 0;

        title = null;
        color = 0;

        location = null;
        description = null;
        organizer = null;

        allDay = false;
        startDay = 0;
        endDay = 0;
        startMinute = 0;
        endMinute = 0;
        startMillis = 0;

        hasAlarm = false;
        responseStatus = 0;
        isRecurring = false;
        isHidden = false;
    }

    public TimelineEvent(Parcel in) {
        eventId = in.readLong();
        status = in.readInt();

        color = in.readInt();
        title = in.readString();

        location = in.readString();
        description = in.readString();
        organizer = in.readString();

        // Only a stored 1 reads as true, which matches the 1/0 ints that writeToParcel writes.
        allDay = (in.readInt() == 1);
        startDay = in.readInt();
        endDay = in.readInt();
        startMinute = in.readInt();
        endMinute = in.readInt();
        startMillis = in.readLong();
        endMillis = in.readLong();

        hasAlarm = (in.readInt() == 1);
        responseStatus = in.readInt();
        isRecurring = (in.readInt() == 1);
        isHidden = (in.readInt() == 1);

        // The presence byte has to be read before the extra. Passing null to readParcelable makes
        // it use the default class loader.
        boolean hasExtra = (in.readByte() == 1);
        if (hasExtra) {
            extra = in.readParcelable(null);
        }
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(eventId);
        out.writeInt(status);

        out.writeInt(color);
        out.writeString(title);

        out.writeString(location);
        out.writeString(description);
        out.writeString(organizer);

        out.writeInt(allDay ? 1 : 0);
        out.writeInt(startDay);
        out.writeInt(endDay);
        out.writeInt(startMinute);
        out.writeInt(endMinute);
        out.writeLong(startMillis);
        out.writeLong(endMillis);

        out.writeInt(hasAlarm ? 1 : 0);
        out.writeInt(responseStatus);
        out.writeInt(isRecurring ? 1 : 0);
        out.writeInt(isHidden ? 1 : 0);

        // A flag byte goes before the extra so the reader knows whether to call readParcelable; a
        // null extra writes only the 0 byte.
        if (extra != null) {
            out.writeByte((byte) 1);
            out.writeParcelable(extra, flags);
        } else {
            out.writeByte((byte) 0);
        }
    }

    @Override
    public String toString() {
        // Gives a one-line summary, for example "[title=Lunch, id=5, allDay=true, day=10-10,
        // location=null]".
        return "[title=" + title + ", id=" + eventId + ", allDay=" + allDay + ", day=" + startDay + "-" + endDay + ", location=" + location + "]";
    }
}
