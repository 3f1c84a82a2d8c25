/*
 * Immutable settings event holding one preview height int. Equality, hashing and toString depend
 * on that value only.
 */
package app.calendar.action;

public final class UpdatePreviewHeight implements SettingsEvent {

    public final int previewHeight;

    public UpdatePreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof UpdatePreviewHeight)) return false;
        UpdatePreviewHeight other = (UpdatePreviewHeight) object;
        return this.previewHeight == other.previewHeight;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the height itself, so a height of 120 hashes to 120.
        return Integer.hashCode(previewHeight);
    }

    @Override
    public String toString() {
        return "UpdatePreviewHeight(previewHeight=" + previewHeight + ')';
    }
}
