/*
 * Carries one today-highlight colour int as a SetSettingAction value, readable through the final
 * field or getTodayHighlightColor and compared by that int alone.
 */
package app.effect;

public final class SetTodayHighlightColor implements SetSettingAction {

    public final int todayHighlightColor;

    public SetTodayHighlightColor(int todayHighlightColor) {
        this.todayHighlightColor = todayHighlightColor;
    }

    public final int getTodayHighlightColor() {
        return todayHighlightColor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetTodayHighlightColor)) return false;

        SetTodayHighlightColor other = (SetTodayHighlightColor) o;
        return todayHighlightColor == other.todayHighlightColor;
    }

    @Override
    public final int hashCode() {
        // Returns the colour unchanged as the hash, as Integer.hashCode would, so equal instances
        // always share a hash.
        return todayHighlightColor;
    }

    @Override
    public final String toString() {
        return "SetTodayHighlightColor(todayHighlightColor=" + todayHighlightColor + ')';
    }

}
