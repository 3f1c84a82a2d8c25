/*
 * Wraps one boolean for showing Sunday as a SetSettingAction. It has no getter, so the public
 * field is read directly.
 */
package app.effect;

public final class SetShowSunday implements SetSettingAction {

    public final boolean showSunday;

    public SetShowSunday(boolean showSunday) {
        this.showSunday = showSunday;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetShowSunday)) return false;

        SetShowSunday other = (SetShowSunday) o;
        return showSunday == other.showSunday;
    }

    @Override
    public final int hashCode() {
        // Same constants as Boolean.hashCode: 1231 for true, 1237 for false.
        return (showSunday ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "SetShowSunday(showSunday=" + showSunday + ')';
    }

}
