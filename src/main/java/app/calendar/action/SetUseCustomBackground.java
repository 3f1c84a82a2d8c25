/*
 * Immutable action holding one flag that turns a custom background on or off. Instances with the
 * same flag are equal.
 */
package app.calendar.action;

public final class SetUseCustomBackground implements SetAction {
    public final boolean useCustomBackground;

    public SetUseCustomBackground(boolean useCustomBackground) {
        this.useCustomBackground = useCustomBackground;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetUseCustomBackground))
            return false;
        return (useCustomBackground == ((SetUseCustomBackground)other).useCustomBackground);
    }

    @Override
    public final int hashCode() {
        boolean value = useCustomBackground;
        // Follows Boolean.hashCode, giving 1231 when useCustomBackground is true and 1237 when it
        // is false. This keeps the hash consistent with equals.
        return (value ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetUseCustomBackground(useCustomBackground=").append(useCustomBackground).append(')').toString();
    }
}
