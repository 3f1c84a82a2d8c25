package app.sync;

/** The Koin key KoinLazyProvider's kind 23 resolves; nothing in the tree binds, creates or reads it. */
public interface SyncStore {
}
