/*
 * Holds one Sunday colour int as a SetSettingAction value, exposed through the field and its
 * getter.
 */
package app.effect;

public final class SetSundayColor implements SetSettingAction {

    public final int sundayColor;

    public SetSundayColor(int sundayColor) {
        this.sundayColor = sundayColor;
    }

    public final int getSundayColor() {
        return sundayColor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetSundayColor)) return false;

        SetSundayColor other = (SetSundayColor) o;
        return sundayColor == other.sundayColor;
    }

    @Override
    public final int hashCode() {
        // Hashes to the colour int itself, consistent with equals comparing only that int.
        return sundayColor;
    }

    @Override
    public final String toString() {
        return "SetSundayColor(sundayColor=" + sundayColor + ')';
    }

}
