/*
 * A SideEffect carrying one int preset id; two instances are equal exactly when the ids match.
 */
package app.effect;

public final class ShowCreateNewPresetDialog implements SideEffect {

    public final int presetId;

    public ShowCreateNewPresetDialog(int presetId) {
        this.presetId = presetId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShowCreateNewPresetDialog)) return false;

        ShowCreateNewPresetDialog other = (ShowCreateNewPresetDialog) o;
        return presetId == other.presetId;
    }

    @Override
    public final int hashCode() {
        // The id is its own hash, so equal ids always produce equal hashes.
        return presetId;
    }

    @Override
    public final String toString() {
        return "ShowCreateNewPresetDialog(presetId=" + presetId + ')';
    }

}
