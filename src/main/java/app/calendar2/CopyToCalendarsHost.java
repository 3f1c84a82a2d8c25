package app.calendar2;

/**
 * Marks a screen that hosts the copy-to-calendar picker itself: the event actions popup
 * (EventActionsMenu) leaves its list dialog open over such a screen after "copy to" and closes it
 * over any other.
 */
public interface CopyToCalendarsHost {
}
