package app.calendar2;

/**
 * Koin key of the calendar sync state holder. It declares no members; callers cast to the
 * implementation.
 */
public interface SyncViewModel {
}
