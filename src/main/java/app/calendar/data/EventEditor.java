package app.calendar.data;

/**
 * Koin factory of the event editor's state (app.di.ModuleDefinitions kind 20; a new one on each lookup). It declares no members; nothing in the build calls one.
 */
public final class EventEditor {
}
