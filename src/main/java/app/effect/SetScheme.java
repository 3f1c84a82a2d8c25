/*
 * Immutable SetSettingAction holding one int scheme value. equals is true exactly when the ints
 * match, and hashCode returns the int unchanged, which keeps the two consistent.
 */
package app.effect;

public final class SetScheme implements SetSettingAction {
    public final int scheme;

    public SetScheme(int scheme) {
        this.scheme = scheme;
    }

    public int getScheme() {
        return scheme;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetScheme)) return false;

        final SetScheme that = (SetScheme) o;

        return this.scheme == that.scheme;
    }

    @Override
    public int hashCode() {
        return scheme;
    }

    @Override
    public String toString() {
        return "SetScheme(" +
                "scheme=" + scheme +
                ')';
    }
}
