package data;

/**
 * Koin key that KoinServiceFactory looks up (its kind 22). It declares no members; nothing in the build calls one.
 */
public interface EventDataSource {
}
