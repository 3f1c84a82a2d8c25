/*
 * Is a SideEffect, not a SetSettingAction, and carries one int header scheme; equals and hashCode
 * both depend on that int alone.
 */
package app.effect;

public final class SetHeaderSpinnerToDefault implements SideEffect {

    public final int headerScheme;

    public SetHeaderSpinnerToDefault(int headerScheme) {
        this.headerScheme = headerScheme;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetHeaderSpinnerToDefault)) return false;

        SetHeaderSpinnerToDefault other = (SetHeaderSpinnerToDefault) o;
        return headerScheme == other.headerScheme;
    }

    @Override
    public final int hashCode() {
        // Returns the scheme as the hash, matching Integer.hashCode for the same value.
        return headerScheme;
    }

    @Override
    public final String toString() {
        return "SetHeaderSpinnerToDefault(headerScheme=" + headerScheme + ')';
    }

}
