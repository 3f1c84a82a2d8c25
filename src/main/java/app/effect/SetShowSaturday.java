/*
 * Immutable SetSettingAction with one boolean showSaturday and no getter. equals compares the
 * flag, and hashCode returns 1231 for true or 1237 for false, the Boolean.hashCode values.
 */
package app.effect;

public final class SetShowSaturday implements SetSettingAction {
    public final boolean showSaturday;

    public SetShowSaturday(boolean showSaturday) {
        this.showSaturday = showSaturday;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetShowSaturday)) return false;

        final SetShowSaturday that = (SetShowSaturday) o;

        return this.showSaturday == that.showSaturday;
    }

    @Override
    public int hashCode() {
        return showSaturday ? 1231 : 1237;
    }

    @Override
    public String toString() {
        return "SetShowSaturday(" +
                "showSaturday=" + showSaturday +
                ')';
    }
}
