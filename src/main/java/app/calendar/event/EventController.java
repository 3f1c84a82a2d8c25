/*
 * Holds an event's display fields and request parameters as plain public state, and converts
 * between attendee response codes and a packed status word. encodeAttendeeResponse packs a
 * response and an RSVP flag into bits. getResponse reads them back from attendeeStatus, but only
 * for events whose type is EVENT_TYPE_PRIVATE.
 */
package app.calendar.event;

import android.content.ComponentName;
import android.util.Log;

import java.util.Calendar;

public final class EventController {

	// event type defines
	public static final long EVENT_TYPE_PRIVATE = 2;

	private static final String TAG = "EventController";

	// attendee status
	public static final int ATTENDEE_STATUS_INVITED = 1;
	public static final int ATTENDEE_STATUS_ACCEPTED = 2;
	public static final int ATTENDEE_STATUS_DECLINED = 4;
	public static final int ATTENDEE_STATUS_TENTATIVE = 8;
	public static final long ATTENDEE_STATUS_RECEIVED_RTSVP = 256;

	public static final int RESPONSE_INVITED = 0x00;
	public static final int RESPONSE_YES = 0x01;
	public static final int RESPONSE_NO = 0x02;
	public static final int RESPONSE_MAYBE = 0x04;

	public String title;
	public int flags;
	public String description;
	public String location;
	public String organizer;
	public long id;
	public ComponentName component;
	public long eventType;

	// time properties
	public Calendar startTime;
	public Calendar endTime;
	public Calendar alarmTime;

	public boolean changed = false;

	// Fields of a request sent through CalendarController.
	public Calendar selectedTime;
	public long extraLong;
	public int viewType;
	public String query;
	public String calendarId;
	public String rrule;
	public boolean extraFlag;

	public long attendeeStatus;

	/**
	 * Packs flags by OR: for example RESPONSE_MAYBE with rsvpRequested gives 256 | 8 = 264. An
	 * unknown status is logged and encoded as invited, keeping the RSVP bit.
	 */
	public static long encodeAttendeeResponse(int status, boolean rsvpRequested) {
		long result = 0;
		if (rsvpRequested) {
			result |= ATTENDEE_STATUS_RECEIVED_RTSVP;
		}
		switch (status) {
			case RESPONSE_INVITED:
				return result | ATTENDEE_STATUS_INVITED;
			case RESPONSE_YES:
				return result | ATTENDEE_STATUS_ACCEPTED;
			case RESPONSE_NO:
				return result | ATTENDEE_STATUS_DECLINED;
			case RESPONSE_MAYBE:
				return result | ATTENDEE_STATUS_TENTATIVE;
			default:
				Log.wtf(TAG, "Unknown attendee response " + status);
				return result | ATTENDEE_STATUS_INVITED;
		}

	}

	public final int getResponse() {
		// Any other event type logs and answers RESPONSE_INVITED without reading attendeeStatus.
		if (eventType != EVENT_TYPE_PRIVATE) {
			Log.wtf(TAG, "illegal call to getResponse , wrong event type " + eventType);
			return RESPONSE_INVITED;
		}

		// Only the low eight bits hold the status, so the RSVP bit 256 is dropped: 264 & 0xFF = 8,
		// which maps to RESPONSE_MAYBE. An unknown value logs and returns RESPONSE_YES.
		int status = (int) (this.attendeeStatus & 0xFF);
		switch (status) {
			case ATTENDEE_STATUS_INVITED:
				return RESPONSE_INVITED;
			case ATTENDEE_STATUS_ACCEPTED:
				return RESPONSE_YES;
			case ATTENDEE_STATUS_DECLINED:
				return RESPONSE_NO;
			case ATTENDEE_STATUS_TENTATIVE:
				return RESPONSE_MAYBE;
			default:
				Log.wtf(TAG, "Unknown attendee response " + status);
				return RESPONSE_YES;
		}
	}

}
