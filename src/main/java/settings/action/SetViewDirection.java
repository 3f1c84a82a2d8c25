/*
 * Immutable settings action carrying one int view direction. equals, hashCode and toString all
 * read only that value.
 */
package settings.action;

public final class SetViewDirection implements SettingsAction {
    public final int direction;

    public SetViewDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetViewDirection))
            return false;
        return (direction == ((SetViewDirection)other).direction);
    }

    @Override
    public final int hashCode() {
        // Returns the direction unchanged, so equal directions always share a hash.
        return direction;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetViewDirection(direction=").append(direction).append(')').toString();
    }
}
