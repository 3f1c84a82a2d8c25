/*
 * Wraps one int, the empty-day tap action, as a SetSettingAction value. It has no getter, so the
 * public final field is read directly.
 */
package app.effect;

public final class SetEmptyDayTapAction implements SetSettingAction {

    public final int emptyDayTapAction;

    public SetEmptyDayTapAction(int emptyDayTapAction) {
        this.emptyDayTapAction = emptyDayTapAction;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetEmptyDayTapAction)) return false;

        SetEmptyDayTapAction other = (SetEmptyDayTapAction) o;
        return emptyDayTapAction == other.emptyDayTapAction;
    }

    @Override
    public final int hashCode() {
        // The int doubles as its hash, consistent with equals comparing only that value.
        return emptyDayTapAction;
    }

    @Override
    public final String toString() {
        return "SetEmptyDayTapAction(emptyDayTapAction=" + emptyDayTapAction + ')';
    }

}
