package calendar;

/**
 * Koin key that KoinServiceFactory looks up (its kinds 1, 14 and 23). It declares no members; nothing in the build calls one.
 */
public interface SettingsRepository {
}
