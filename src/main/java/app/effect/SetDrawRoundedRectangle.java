/*
 * Wraps the boolean for drawing rounded rectangles as a SetSettingAction value. It is read through
 * the final field or getDrawRoundedRectangle, and equality compares only that flag.
 */
package app.effect;

public final class SetDrawRoundedRectangle implements SetSettingAction {

    public final boolean drawRoundedRectangle;

    public SetDrawRoundedRectangle(boolean drawRoundedRectangle) {
        this.drawRoundedRectangle = drawRoundedRectangle;
    }

    public final boolean getDrawRoundedRectangle() {
        return drawRoundedRectangle;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetDrawRoundedRectangle)) return false;

        SetDrawRoundedRectangle other = (SetDrawRoundedRectangle) o;
        return drawRoundedRectangle == other.drawRoundedRectangle;
    }

    @Override
    public final int hashCode() {
        // The hash follows Boolean.hashCode, so the two possible values hash to 1231 for true and
        // 1237 for false.
        return (drawRoundedRectangle ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "SetDrawRoundedRectangle(drawRoundedRectangle=" + drawRoundedRectangle + ')';
    }

}
