/*
 * Immutable SetSettingAction holding one int date text size, exposed only as a public final field
 * with no getter. Equality compares that int and hashCode returns it directly, so 14 hashes to 14.
 */
package app.effect;

public final class SetDateTextSize implements SetSettingAction {
    public final int dateTextSize;

    public SetDateTextSize(int dateTextSize) {
        this.dateTextSize = dateTextSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetDateTextSize)) return false;

        final SetDateTextSize that = (SetDateTextSize) o;

        return this.dateTextSize == that.dateTextSize;
    }

    @Override
    public int hashCode() {
        return dateTextSize;
    }

    @Override
    public String toString() {
        return "SetDateTextSize(" +
                "dateTextSize=" + dateTextSize +
                ')';
    }
}
