package state;

/**
 * What the month list asked for last: an event view opened from a day's event list
 * (pendingOpen) or a new event started on a day (pendingCreate).
 */
public final class ExtraSettings {
    private static final ExtraSettings instance = new ExtraSettings();

    public boolean pendingOpen;
    public boolean pendingCreate;

    private ExtraSettings() {
    }

    public static ExtraSettings getInstance() {
        return instance;
    }
}
