/*
 * Immutable side-effect value that carries four independent boolean header flags with value
 * semantics. equals compares all four fields and stops at the first mismatch, hashCode combines
 * them in the same order, and toString prints each flag by name. Effects built from equal flags
 * therefore compare and hash alike.
 */
package app.effect;

public final class AdjustHeader implements SideEffect {
    public final boolean useDoubleLine;
    public final boolean animateTransition;
    public final boolean adjustTextScale;
    public final boolean isRTL;

    public AdjustHeader(boolean useDoubleLine, boolean animateTransition, boolean adjustTextScale, boolean isRTL) {
        this.useDoubleLine = useDoubleLine;
        this.animateTransition = animateTransition;
        this.adjustTextScale = adjustTextScale;
        this.isRTL = isRTL;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdjustHeader)) return false;

        final AdjustHeader that = (AdjustHeader) o;

        if (this.useDoubleLine != that.useDoubleLine) return false;
        if (this.animateTransition != that.animateTransition) return false;
        if (this.adjustTextScale != that.adjustTextScale) return false;
        return this.isRTL == that.isRTL;
    }

    @Override
    public int hashCode() {
        // Each flag adds 1231 when true or 1237 when false, the same values Boolean.hashCode
        // gives, and then result = 31 * result + next. With four false flags the result goes 1237,
        // 39584, 1228341 and finally 38079808.
        int result = useDoubleLine ? 1231 : 1237;
        result = 31 * result + (animateTransition ? 1231 : 1237);
        result = 31 * result + (adjustTextScale ? 1231 : 1237);
        result = 31 * result + (isRTL ? 1231 : 1237);
        return result;
    }

    @Override
    public String toString() {
        return "AdjustHeader(useDoubleLine=" + useDoubleLine +
                ", animateTransition=" + animateTransition +
                ", adjustTextScale=" + adjustTextScale +
                ", isRTL=" + isRTL +
                ')';
    }
}
