package sync;

/**
 * Host token handed to app.calendar2.EventLayoutEngine by its creator; kind tells creators apart.
 * The engine only checks whether a host is present.
 */
public final class SyncLock {
    public final int kind;

    public SyncLock(int kind) {
        this.kind = kind;
    }
}
