/*
 * Pairs an end hour and end minute as one SetSettingAction value. equals checks the hour first and
 * then the minute, and hashCode mixes both.
 */
package app.effect;

public final class SetEndHourMinute implements SetSettingAction {

    public final int endHour;
    public final int endMinute;

    public SetEndHourMinute(int endHour, int endMinute) {
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetEndHourMinute)) return false;

        SetEndHourMinute other = (SetEndHourMinute) o;
        if (endHour != other.endHour) return false;
        return endMinute == other.endMinute;
    }

    @Override
    public final int hashCode() {
        int result = endHour;
        // Combines the pair with multiplier 31: hour 17, minute 30 gives 31*17+30 = 557. Hour 16,
        // minute 61 also gives 557, since no range is checked, and equals tells the two apart.
        result = 31 * result + endMinute;
        return result;
    }

    @Override
    public final String toString() {
        return "SetEndHourMinute(endHour=" + endHour +
                ", endMinute=" + endMinute + ')';
    }

}
