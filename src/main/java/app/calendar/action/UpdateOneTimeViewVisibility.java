/*
 * Immutable settings event that carries two visibility ints, one for the upgrade button and one
 * for the day-of-week format spinner. Instances are equal only when both ints match, and the hash
 * and text form are built from the same pair.
 */
package app.calendar.action;

public final class UpdateOneTimeViewVisibility implements SettingsEvent {

    public final int upgradeButtonVisibility;
    public final int dayOfWeekFormatSpinnerVisibility;

    public UpdateOneTimeViewVisibility(int upgradeButtonVisibility, int dayOfWeekFormatSpinnerVisibility) {
        this.upgradeButtonVisibility = upgradeButtonVisibility;
        this.dayOfWeekFormatSpinnerVisibility = dayOfWeekFormatSpinnerVisibility;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof UpdateOneTimeViewVisibility)) return false;
        UpdateOneTimeViewVisibility other = (UpdateOneTimeViewVisibility) object;
        // Both fields must match; the order of the checks does not affect the result.
        return this.upgradeButtonVisibility == other.upgradeButtonVisibility
                && this.dayOfWeekFormatSpinnerVisibility == other.dayOfWeekFormatSpinnerVisibility;
    }

    @Override
    public int hashCode() {
        // Combines the fields as 31 * first + second; for example, values 1 and 2 give 31 * 1 + 2
        // = 33.
        return 31 * Integer.hashCode(upgradeButtonVisibility) + Integer.hashCode(dayOfWeekFormatSpinnerVisibility);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UpdateOneTimeViewVisibility(upgradeButtonVisibility=");
        builder.append(upgradeButtonVisibility);
        builder.append(", dayOfWeekFormatSpinnerVisibility=");
        builder.append(dayOfWeekFormatSpinnerVisibility);
        builder.append(')');
        return builder.toString();
    }
}
