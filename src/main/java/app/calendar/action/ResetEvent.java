/*
 * Settings event carrying one int, messageRes; equality and the hash depend on that int alone.
 */
package app.calendar.action;

public final class ResetEvent implements SettingsEvent {
    public final int messageRes;

    public ResetEvent(int messageRes) {
        this.messageRes = messageRes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResetEvent)) return false;

        ResetEvent that = (ResetEvent) other;

        if (this.messageRes != that.messageRes) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // The hash equals messageRes directly because result starts at 0.
        result = 31 * result + this.messageRes;

        return result;
    }

    @Override
    public String toString() {
        // The text form is labelled InitiateUpgrade.
        return "InitiateUpgrade(" +
                "messageRes=" + messageRes + ')';
    }
}
