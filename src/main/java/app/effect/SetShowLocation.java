/*
 * Immutable SetSettingAction holding one boolean showLocation. Equality depends on that flag only,
 * and hashCode maps true to 1231 and false to 1237, as Boolean.hashCode does.
 */
package app.effect;

public final class SetShowLocation implements SetSettingAction {
    public final boolean showLocation;

    public SetShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
    }

    public boolean getShowLocation() {
        return showLocation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetShowLocation)) return false;

        final SetShowLocation that = (SetShowLocation) o;

        return this.showLocation == that.showLocation;
    }

    @Override
    public int hashCode() {
        return showLocation ? 1231 : 1237;
    }

    @Override
    public String toString() {
        return "SetShowLocation(" +
                "showLocation=" + showLocation +
                ')';
    }
}
