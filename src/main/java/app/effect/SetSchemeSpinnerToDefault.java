/*
 * A SideEffect carrying one int scheme; two instances are equal exactly when their schemes match.
 */
package app.effect;

public final class SetSchemeSpinnerToDefault implements SideEffect {

    public final int scheme;

    public SetSchemeSpinnerToDefault(int scheme) {
        this.scheme = scheme;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetSchemeSpinnerToDefault)) return false;

        SetSchemeSpinnerToDefault other = (SetSchemeSpinnerToDefault) o;
        return scheme == other.scheme;
    }

    @Override
    public final int hashCode() {
        // The scheme value serves directly as the hash, in step with equals.
        return scheme;
    }

    @Override
    public final String toString() {
        return "SetSchemeSpinnerToDefault(scheme=" + scheme + ')';
    }

}
