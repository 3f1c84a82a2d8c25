/*
 * Immutable settings action holding one int date text size. The value is compared and hashed
 * directly.
 */
package settings.action;

public final class SetDateTextSize implements SettingsAction {
    public final int dateTextSize;

    public SetDateTextSize(int dateTextSize) {
        this.dateTextSize = dateTextSize;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetDateTextSize))
            return false;
        return (dateTextSize == ((SetDateTextSize)other).dateTextSize);
    }

    @Override
    public final int hashCode() {
        // Returns the size itself. Equal sizes therefore hash alike, as equals requires.
        return dateTextSize;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetDateTextSize(dateTextSize=").append(dateTextSize).append(')').toString();
    }
}
