/*
 * Wraps one default background colour int as a SetSettingAction value whose equality and hash
 * depend only on that int.
 */
package app.effect;

public final class SetDefaultBackgroundColor implements SetSettingAction {

    public final int defaultBackgroundColor;

    public SetDefaultBackgroundColor(int defaultBackgroundColor) {
        this.defaultBackgroundColor = defaultBackgroundColor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetDefaultBackgroundColor)) return false;

        SetDefaultBackgroundColor other = (SetDefaultBackgroundColor) o;
        return defaultBackgroundColor == other.defaultBackgroundColor;
    }

    @Override
    public final int hashCode() {
        // The int is its own hash, so equal colours always give equal hashes; 0 hashes to 0.
        return defaultBackgroundColor;
    }

    @Override
    public final String toString() {
        return "SetDefaultBackgroundColor(selection=" + defaultBackgroundColor + ')';
    }

}
