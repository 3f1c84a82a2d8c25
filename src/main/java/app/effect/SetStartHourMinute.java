/*
 * Pairs a start hour and start minute as one SetSettingAction value. The constructor stores both
 * as given, with no range check.
 */
package app.effect;

public final class SetStartHourMinute implements SetSettingAction {

    public final int startHour;
    public final int startMinute;

    public SetStartHourMinute(int startHour, int startMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetStartHourMinute)) return false;

        SetStartHourMinute other = (SetStartHourMinute) o;
        if (startHour != other.startHour) return false;
        return startMinute == other.startMinute;
    }

    @Override
    public final int hashCode() {
        int result = startHour;
        // Multiplies the hour by 31 and adds the minute: hour 9, minute 15 gives 279+15 = 294.
        // Hour 8, minute 46 also gives 294, and equals still tells such pairs apart.
        result = 31 * result + startMinute;
        return result;
    }

    @Override
    public final String toString() {
        return "SetStartHourMinute(startHour=" + startHour +
                ", startMinute=" + startMinute + ')';
    }

}
