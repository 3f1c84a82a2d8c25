/*
 * Holds one default date colour int as a SetSettingAction, and two instances are equal exactly
 * when the ints match.
 */
package app.effect;

public final class SetDefaultDateColor implements SetSettingAction {

    public final int defaultDateColor;

    public SetDefaultDateColor(int defaultDateColor) {
        this.defaultDateColor = defaultDateColor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetDefaultDateColor)) return false;

        SetDefaultDateColor other = (SetDefaultDateColor) o;
        return defaultDateColor == other.defaultDateColor;
    }

    @Override
    public final int hashCode() {
        // Returning the field itself keeps hashCode in step with equals, which compares only this
        // int.
        return defaultDateColor;
    }

    @Override
    public final String toString() {
        return "SetDefaultDateColor(selection=" + defaultDateColor + ')';
    }

}
