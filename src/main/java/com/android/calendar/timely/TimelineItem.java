/*
 * Marker type for timeline entries that adds nothing beyond Parcelable.
 */
package com.android.calendar.timely;

import android.os.Parcelable;

public interface TimelineItem extends Parcelable {
}
