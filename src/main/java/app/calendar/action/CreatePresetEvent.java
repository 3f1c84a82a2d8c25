/*
 * Settings event carrying one integer preset id; two events are equal exactly when their ids
 * match.
 */
package app.calendar.action;

public final class CreatePresetEvent implements SettingsEvent {
    public final int presetId;

    public CreatePresetEvent(int presetId) {
        this.presetId = presetId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CreatePresetEvent)) return false;

        CreatePresetEvent that = (CreatePresetEvent) other;

        if (this.presetId != that.presetId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // The hash equals presetId itself, e.g. id 7 hashes to 7, because the starting result is
        // 0.
        result = 31 * result + this.presetId;

        return result;
    }

    @Override
    public String toString() {
        // The text form is labelled ShowCreateNewPresetDialog.
        return "ShowCreateNewPresetDialog(" +
                "presetId=" + presetId + ')';
    }
}
