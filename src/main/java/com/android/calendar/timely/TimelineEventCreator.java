/*
 * Rebuilds TimelineEvent objects for the CREATOR field and leaves all field reading to the event's
 * Parcel constructor.
 */
package com.android.calendar.timely;

import android.os.Parcel;
import android.os.Parcelable;

class TimelineEventCreator implements Parcelable.Creator {

    @Override
    public TimelineEvent createFromParcel(Parcel in) {
        return new TimelineEvent(in);
    }

    @Override
    public TimelineEvent[] newArray(int size) {
        return new TimelineEvent[size];
    }

}
