/*
 * Immutable SetSettingAction carrying one int showEventStartHour, read only through the public
 * final field because there is no getter. equals compares that int and hashCode returns it, so 9
 * hashes to 9.
 */
package app.effect;

public final class SetShowEventStartHour implements SetSettingAction {
    public final int showEventStartHour;

    public SetShowEventStartHour(int showEventStartHour) {
        this.showEventStartHour = showEventStartHour;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetShowEventStartHour)) return false;

        final SetShowEventStartHour that = (SetShowEventStartHour) o;

        return this.showEventStartHour == that.showEventStartHour;
    }

    @Override
    public int hashCode() {
        return showEventStartHour;
    }

    @Override
    public String toString() {
        return "SetShowEventStartHour(" +
                "showEventStartHour=" + showEventStartHour +
                ')';
    }
}
