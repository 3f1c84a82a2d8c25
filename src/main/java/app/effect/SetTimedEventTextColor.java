/*
 * Wraps the text colour int for timed events as a SetSettingAction. It has no getter, so the
 * public final field is read directly.
 */
package app.effect;

public final class SetTimedEventTextColor implements SetSettingAction {

    public final int timedEventTextColor;

    public SetTimedEventTextColor(int timedEventTextColor) {
        this.timedEventTextColor = timedEventTextColor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetTimedEventTextColor)) return false;

        SetTimedEventTextColor other = (SetTimedEventTextColor) o;
        return timedEventTextColor == other.timedEventTextColor;
    }

    @Override
    public final int hashCode() {
        // The colour int serves as its own hash, so equal colours hash alike.
        return timedEventTextColor;
    }

    @Override
    public final String toString() {
        return "SetTimedEventTextColor(timedEventTextColor=" + timedEventTextColor + ')';
    }

}
