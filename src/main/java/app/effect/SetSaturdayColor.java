/*
 * Immutable SetSettingAction carrying one int saturdayColor, read through the public field or
 * getSaturdayColor. equals compares just that int and hashCode returns it as is, so
 * SetSaturdayColor(3) hashes to 3.
 */
package app.effect;

public final class SetSaturdayColor implements SetSettingAction {
    public final int saturdayColor;

    public SetSaturdayColor(int saturdayColor) {
        this.saturdayColor = saturdayColor;
    }

    public int getSaturdayColor() {
        return saturdayColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetSaturdayColor)) return false;

        final SetSaturdayColor that = (SetSaturdayColor) o;

        return this.saturdayColor == that.saturdayColor;
    }

    @Override
    public int hashCode() {
        return saturdayColor;
    }

    @Override
    public String toString() {
        return "SetSaturdayColor(" +
                "saturdayColor=" + saturdayColor +
                ')';
    }
}
