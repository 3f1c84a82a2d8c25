package app.calendar.data;

/**
 * Koin factory of the event watcher (app.di.ModuleDefinitions kind 21; a new one on each lookup). It declares no members; nothing in the build calls one.
 */
public final class EventWatcher {
}
