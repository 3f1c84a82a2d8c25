package app.calendar.data;

/**
 * Koin key of the cursor-to-event mapper. It declares no members; callers cast to the
 * implementation.
 */
public interface EventMapper {
}
