package app.calendar.data;

/**
 * Koin key of the calendar-account filter. It declares no members; callers cast to the
 * implementation.
 */
public interface AccountFilter {
}
