/*
 * Immutable SetSettingAction wrapping one boolean showEventStartTimeFirst, available as a field or
 * through getShowEventStartTimeFirst; equals compares that flag alone.
 */
package app.effect;

public final class SetShowEventStartTimeFirst implements SetSettingAction {
    public final boolean showEventStartTimeFirst;

    public SetShowEventStartTimeFirst(boolean showEventStartTimeFirst) {
        this.showEventStartTimeFirst = showEventStartTimeFirst;
    }

    public boolean getShowEventStartTimeFirst() {
        return showEventStartTimeFirst;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetShowEventStartTimeFirst)) return false;

        final SetShowEventStartTimeFirst that = (SetShowEventStartTimeFirst) o;

        return this.showEventStartTimeFirst == that.showEventStartTimeFirst;
    }

    @Override
    public int hashCode() {
        // Gives 1231 for true and 1237 for false, as Boolean.hashCode does, so equal flags give
        // equal hashes and the two values never collide.
        return showEventStartTimeFirst ? 1231 : 1237;
    }

    @Override
    public String toString() {
        return "SetShowEventStartTimeFirst(" +
                "showEventStartTimeFirst=" + showEventStartTimeFirst +
                ')';
    }
}
