package app.sync;

/**
 * Koin key under which app.support.ServiceRegistry binds app.di.ModuleDefinitions kind 22 (the
 * screen density singleton). It declares no members; nothing in the build calls one.
 */
public interface SyncViewModel {
}
