/*
 * Immutable SetAction carrying one boolean for auto advancing at midnight. Equality and hash
 * follow that flag alone, which gives exactly two distinct values.
 */
package app.calendar.action;

public final class SetAutoAdvancingAtMidnight implements SetAction {
    public final boolean autoAdvancingAtMidnight;

    public SetAutoAdvancingAtMidnight(boolean autoAdvancingAtMidnight) {
        this.autoAdvancingAtMidnight = autoAdvancingAtMidnight;
    }

    public int hashCode() {
        // Gives 1231 when true and 1237 when false, per Boolean.hashCode.
        return Boolean.hashCode(this.autoAdvancingAtMidnight);
    }

    public String toString() {
        return new StringBuilder("SetAutoAdvancingAtMidnight(autoAdvancingAtMidnight=").append(this.autoAdvancingAtMidnight).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetAutoAdvancingAtMidnight) && this.autoAdvancingAtMidnight == ((SetAutoAdvancingAtMidnight) obj).autoAdvancingAtMidnight;
    }

    public final boolean getAutoAdvancingAtMidnight() {
        return this.autoAdvancingAtMidnight;
    }
}
