package app.calendar2;

/**
 * Koin key of the general settings store (EventClipboard is one). It declares no members;
 * callers cast to the implementation.
 */
public interface SettingsStore {
}
