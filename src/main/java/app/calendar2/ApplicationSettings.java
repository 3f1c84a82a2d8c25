package app.calendar2;

/**
 * Koin key of the application-wide settings holder. It declares no members; callers cast to the
 * implementation.
 */
public interface ApplicationSettings {
}
