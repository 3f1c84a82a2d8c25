/*
 * Immutable SetSettingAction holding one boolean flag, showChineseLunarCalendar; instances are
 * equal exactly when the flags match.
 */
package app.effect;

public final class SetShowChineseLunarCalendar implements SetSettingAction {
    public final boolean showChineseLunarCalendar;

    public SetShowChineseLunarCalendar(boolean showChineseLunarCalendar) {
        this.showChineseLunarCalendar = showChineseLunarCalendar;
    }

    public boolean getShowChineseLunarCalendar() {
        return showChineseLunarCalendar;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetShowChineseLunarCalendar)) return false;

        final SetShowChineseLunarCalendar that = (SetShowChineseLunarCalendar) o;

        return this.showChineseLunarCalendar == that.showChineseLunarCalendar;
    }

    @Override
    public int hashCode() {
        // Returns 1231 for true and 1237 for false, the same values Boolean.hashCode gives, so the
        // two possible flag values always hash differently.
        return showChineseLunarCalendar ? 1231 : 1237;
    }

    @Override
    public String toString() {
        return "SetShowChineseLunarCalendar(" +
                "showChineseLunarCalendar=" + showChineseLunarCalendar +
                ')';
    }
}
