package app.calendar2;

/**
 * Koin key of the stored home time zone. It declares no members; callers cast to the
 * implementation.
 */
public interface TimeZoneStore {
}
