/*
 * Immutable SetSettingAction wrapping one int secondaryBgColor with value equality. hashCode is
 * the int itself, toString prints the raw int, and the getter and the public final field return
 * the same value.
 */
package app.effect;

public final class SetSecondaryBgColor implements SetSettingAction {
    public final int secondaryBgColor;

    public SetSecondaryBgColor(int secondaryBgColor) {
        this.secondaryBgColor = secondaryBgColor;
    }

    public int getSecondaryBgColor() {
        return secondaryBgColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetSecondaryBgColor)) return false;

        final SetSecondaryBgColor that = (SetSecondaryBgColor) o;

        return this.secondaryBgColor == that.secondaryBgColor;
    }

    @Override
    public int hashCode() {
        return secondaryBgColor;
    }

    @Override
    public String toString() {
        return "SetSecondaryBgColor(" +
                "secondaryBgColor=" + secondaryBgColor +
                ')';
    }
}
