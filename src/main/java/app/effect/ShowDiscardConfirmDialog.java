/*
 * A SideEffect carrying one int message resource value, compared and hashed by that int alone.
 */
package app.effect;

public final class ShowDiscardConfirmDialog implements SideEffect {

    public final int messageRes;

    public ShowDiscardConfirmDialog(int messageRes) {
        this.messageRes = messageRes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShowDiscardConfirmDialog)) return false;

        ShowDiscardConfirmDialog other = (ShowDiscardConfirmDialog) o;
        return messageRes == other.messageRes;
    }

    @Override
    public final int hashCode() {
        // Returns the int as the hash, keeping hashCode consistent with equals.
        return messageRes;
    }

    @Override
    public final String toString() {
        return "ShowDiscardConfirmDialog(messageRes=" + messageRes + ')';
    }

}
