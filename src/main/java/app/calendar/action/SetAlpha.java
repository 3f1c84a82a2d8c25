/*
 * Immutable SetAction wrapping one int alpha value. Equality and hash depend only on that value,
 * which is stored without any range check.
 */
package app.calendar.action;

public final class SetAlpha implements SetAction {
    public final int alpha;

    public SetAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int hashCode() {
        return Integer.hashCode(this.alpha);
    }

    public String toString() {
        return new StringBuilder("SetAlpha(alpha=").append(this.alpha).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetAlpha) && this.alpha == ((SetAlpha) obj).alpha;
    }
}
