package app.model;

/**
 * The time window of a metrics Section (the span since the last metrics upload). Section only
 * holds it; EventStoreCallbackLibraryInternals, which builds it, names it LogMetricsState.
 */
public final class SyncViewModel {
}
