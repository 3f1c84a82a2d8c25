package calendar;

/**
 * Koin key that KoinServiceFactory looks up (its kind 16). It declares no members; nothing in the build calls one.
 */
public interface ScanRepository {
}
