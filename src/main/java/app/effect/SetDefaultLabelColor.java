/*
 * Holds a single default label colour int as a SetSettingAction value, compared and hashed by that
 * int alone.
 */
package app.effect;

public final class SetDefaultLabelColor implements SetSettingAction {

    public final int defaultLabelColor;

    public SetDefaultLabelColor(int defaultLabelColor) {
        this.defaultLabelColor = defaultLabelColor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetDefaultLabelColor)) return false;

        SetDefaultLabelColor other = (SetDefaultLabelColor) o;
        return defaultLabelColor == other.defaultLabelColor;
    }

    @Override
    public final int hashCode() {
        // Uses the int directly as the hash, the same rule as Integer.hashCode, so equal values
        // always hash alike.
        return defaultLabelColor;
    }

    @Override
    public final String toString() {
        return "SetDefaultLabelColor(selection=" + defaultLabelColor + ')';
    }

}
