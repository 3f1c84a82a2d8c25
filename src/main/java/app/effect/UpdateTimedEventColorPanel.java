/*
 * Side effect carrying one int color, read through the public final field. Two instances are equal
 * when the colors match, and the color itself is the hash code.
 */
package app.effect;

public final class UpdateTimedEventColorPanel implements SideEffect {
    public final int color;

    public UpdateTimedEventColorPanel(int color) {
        this.color = color;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UpdateTimedEventColorPanel)) return false;

        final UpdateTimedEventColorPanel that = (UpdateTimedEventColorPanel) o;

        return this.color == that.color;
    }

    @Override
    public int hashCode() {
        return color;
    }

    @Override
    public String toString() {
        return "UpdateTimedEventColorPanel(" +
                "color=" + color +
                ')';
    }
}
