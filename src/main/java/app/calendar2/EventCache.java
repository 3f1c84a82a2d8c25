package app.calendar2;

/**
 * Koin key of the cache of loaded events and holiday filters. It declares no members; callers
 * cast to the implementation.
 */
public interface EventCache {
}
