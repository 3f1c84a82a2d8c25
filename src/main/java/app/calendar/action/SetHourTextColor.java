/*
 * Immutable set-action carrying one int hour text colour, readable through getHourTextColor and
 * equal to another action when the ints match.
 */
package app.calendar.action;

public final class SetHourTextColor implements SetAction {
    public final int hourTextColor;

    public SetHourTextColor(int hourTextColor) {
        this.hourTextColor = hourTextColor;
    }

    public final int getHourTextColor() {
        return this.hourTextColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The class is final, so only another SetHourTextColor can pass this test.
        if (!(other instanceof SetHourTextColor)) return false;

        SetHourTextColor that = (SetHourTextColor) other;

        if (this.hourTextColor != that.hourTextColor) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // The hash is hourTextColor unchanged, e.g. 8 hashes to 8.
        result = 31 * result + this.hourTextColor;

        return result;
    }

    @Override
    public String toString() {
        return "SetHourTextColor(" +
                "hourTextColor=" + hourTextColor + ')';
    }
}
