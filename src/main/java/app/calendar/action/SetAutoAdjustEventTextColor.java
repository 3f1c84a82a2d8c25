/*
 * Immutable SetAction wrapping one boolean flag. Two instances are equal exactly when their flags
 * match, so at most two distinct values exist.
 */
package app.calendar.action;

public final class SetAutoAdjustEventTextColor implements SetAction {
    public final boolean autoAdjustEventTextColor;

    public SetAutoAdjustEventTextColor(boolean autoAdjustEventTextColor) {
        this.autoAdjustEventTextColor = autoAdjustEventTextColor;
    }

    public int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(this.autoAdjustEventTextColor);
    }

    public String toString() {
        return new StringBuilder("SetAutoAdjustEventTextColor(autoAdjustEventTextColor=").append(this.autoAdjustEventTextColor).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetAutoAdjustEventTextColor) && this.autoAdjustEventTextColor == ((SetAutoAdjustEventTextColor) obj).autoAdjustEventTextColor;
    }

    /**
     * Returns the same value as the public final field, so either can be read.
     */
    public final boolean getAutoAdjustEventTextColor() {
        return this.autoAdjustEventTextColor;
    }
}
