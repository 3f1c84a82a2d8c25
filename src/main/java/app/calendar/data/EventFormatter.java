package app.calendar.data;

/**
 * The calendar-contract constants that event instances compare against (attendee status, access
 * level). One shared instance, handed to each EventInstance and ListEventInstance.
 */
public final class EventFormatter {
    public static final EventFormatter INSTANCE = new EventFormatter();

    /** CalendarContract.Attendees.ATTENDEE_STATUS_DECLINED. */
    public static final int STATUS_DECLINED = 2;
    /** CalendarContract.Attendees.ATTENDEE_STATUS_INVITED. */
    public static final int STATUS_INVITED = 3;
    /** CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR, the lowest level that may edit. */
    public static final int EDIT_ACCESS_LEVEL = 500;

    private EventFormatter() {
    }

    @Override
    public String toString() {
        return "CalendarContractConstants";
    }
}
