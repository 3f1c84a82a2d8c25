package app.calendar2;

/**
 * Koin key of the view preferences holder. It declares no members; callers cast to the
 * implementation.
 */
public interface ViewPreferences {
}
