/*
 * Immutable action with a single flag for drawing the background over the skin. Equality and
 * hashing rest on that flag only.
 */
package app.calendar.action;

public final class SetDrawBgOverSkin implements SetAction {
    public final boolean drawBgOverSkin;

    public SetDrawBgOverSkin(boolean drawBgOverSkin) {
        this.drawBgOverSkin = drawBgOverSkin;
    }

    public final boolean getDrawBgOverSkin() {
        return drawBgOverSkin;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetDrawBgOverSkin))
            return false;
        return (drawBgOverSkin == ((SetDrawBgOverSkin)other).drawBgOverSkin);
    }

    @Override
    public final int hashCode() {
        boolean value = drawBgOverSkin;
        // Uses the Boolean.hashCode constants: 1231 when the flag is true and 1237 when it is
        // false. Only two hash values are possible.
        return (value ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetDrawBgOverSkin(drawBgOverSKin=").append(drawBgOverSkin).append(')').toString();
    }
}
