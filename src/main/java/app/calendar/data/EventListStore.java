package app.calendar.data;

/**
 * Koin key of the store of loaded event lists. It declares no members; callers cast to the
 * implementation.
 */
public interface EventListStore {
}
