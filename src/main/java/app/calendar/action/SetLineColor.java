/*
 * Immutable SetAction wrapping a single int line color, stored as given. Equality, hash and the
 * getter all read that one field.
 */
package app.calendar.action;

public final class SetLineColor implements SetAction {
    public final int lineColor;

    public SetLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int hashCode() {
        // The int is its own hash, so lineColor 5 hashes to 5.
        return Integer.hashCode(this.lineColor);
    }

    public String toString() {
        return new StringBuilder("SetLineColor(lineColor=").append(this.lineColor).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetLineColor) && this.lineColor == ((SetLineColor) obj).lineColor;
    }

    public final int getLineColor() {
        return this.lineColor;
    }
}
