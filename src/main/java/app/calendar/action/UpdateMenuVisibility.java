/*
 * Immutable SettingsEvent carrying three visibility flags for the load, save and delete preset
 * menu entries. Equality requires all three to match, and the hash folds them in that same order.
 */
package app.calendar.action;

public final class UpdateMenuVisibility implements SettingsEvent {
    public final boolean loadPresetVisible;
    public final boolean savePresetVisible;
    public final boolean deletePresetVisible;

    public UpdateMenuVisibility(boolean loadPresetVisible, boolean savePresetVisible, boolean deletePresetVisible) {
        this.loadPresetVisible = loadPresetVisible;
        this.savePresetVisible = savePresetVisible;
        this.deletePresetVisible = deletePresetVisible;
    }

    public int hashCode() {
        // Each flag maps to 1231 if true or 1237 if false, the Boolean.hashCode values, folded
        // with multiplier 31. All true gives (1231*31 + 1231)*31 + 1231 = 1222383, and flag order
        // changes the result.
        return (((this.loadPresetVisible ? 1231 : 1237) * 31 + (this.savePresetVisible ? 1231 : 1237)) * 31) + (this.deletePresetVisible ? 1231 : 1237);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("UpdateMenuVisibility(loadPresetVisible=");
        sb.append(this.loadPresetVisible);
        sb.append(", savePresetVisible=");
        sb.append(this.savePresetVisible);
        sb.append(", deletePresetVisible=");
        return sb.append(this.deletePresetVisible).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateMenuVisibility)) {
            return false;
        }
        UpdateMenuVisibility updateMenuVisibility = (UpdateMenuVisibility) obj;
        // Compares the flags in declaration order and stops at the first mismatch.
        return this.loadPresetVisible == updateMenuVisibility.loadPresetVisible && this.savePresetVisible == updateMenuVisibility.savePresetVisible && this.deletePresetVisible == updateMenuVisibility.deletePresetVisible;
    }
}
