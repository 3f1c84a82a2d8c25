/*
 * SideEffect whose only field is the constant color Integer.MIN_VALUE; both constructors leave it
 * at that value, so all instances are equal.
 */
package app.effect;

public final class UpdateDefaultLabelColorPanel implements SideEffect {
    private final int color = Integer.MIN_VALUE;

    public UpdateDefaultLabelColorPanel() {
    }

    // The argument is ignored; the color is always Integer.MIN_VALUE.
    public UpdateDefaultLabelColorPanel(int color) {
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateDefaultLabelColorPanel)) {
            return false;
        }
        if (this.color != ((UpdateDefaultLabelColorPanel) obj).color) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The same hash for every instance, matching equals.
        return Integer.hashCode(this.color);
    }

    public String toString() {
        // Prints color=-2147483648 for every instance.
        return "UpdateDefaultLabelColorPanel(color=" + this.color + ')';
    }
}
