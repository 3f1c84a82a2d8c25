package app.calendar2;

/**
 * Koin key of the calendar-provider access object. It declares no members; callers cast to the
 * implementation.
 */
public interface CalendarDao {
}
