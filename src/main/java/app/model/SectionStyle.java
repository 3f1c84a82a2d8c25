package app.model;

/**
 * The global part of a metrics Section (the event store's storage use). Section only holds it;
 * EventStoreCallbackLibraryInternals, which builds it, names it LogEventDropSnapshot.
 */
public final class SectionStyle {
}
