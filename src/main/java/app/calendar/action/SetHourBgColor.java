/*
 * Immutable set-action carrying one int hour background colour with a getter; equality and the
 * hash use it alone.
 */
package app.calendar.action;

public final class SetHourBgColor implements SetAction {
    public final int hourBgColor;

    public SetHourBgColor(int hourBgColor) {
        this.hourBgColor = hourBgColor;
    }

    public final int getHourBgColor() {
        return this.hourBgColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SetHourBgColor)) return false;

        SetHourBgColor that = (SetHourBgColor) other;

        if (this.hourBgColor != that.hourBgColor) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // The hash is hourBgColor itself, e.g. -1 hashes to -1.
        result = 31 * result + this.hourBgColor;

        return result;
    }

    @Override
    public String toString() {
        // The colour is printed as a decimal int.
        return "SetHourBgColor(" +
                "hourBgColor=" + hourBgColor + ')';
    }
}
