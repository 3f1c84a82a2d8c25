/*
 * Immutable SettingsEvent carrying an int message resource id. Equality and hash use the id only,
 * so two events pointing at the same resource are equal.
 */
package app.calendar.action;

public final class ShowDiscardConfirmDialog implements SettingsEvent {
    public final int messageRes;

    public ShowDiscardConfirmDialog(int messageRes) {
        this.messageRes = messageRes;
    }

    public int hashCode() {
        return Integer.hashCode(this.messageRes);
    }

    public String toString() {
        return new StringBuilder("ShowDiscardConfirmDialog(messageRes=").append(this.messageRes).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ShowDiscardConfirmDialog) && this.messageRes == ((ShowDiscardConfirmDialog) obj).messageRes;
    }
}
