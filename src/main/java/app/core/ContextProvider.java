package app.core;

/**
 * Marks an object that gives the application Context resolved from Koin (see
 * app.calendar.di.ContextBinding).
 */
public interface ContextProvider {
}
