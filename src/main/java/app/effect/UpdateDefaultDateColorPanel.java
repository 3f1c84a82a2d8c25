/*
 * SideEffect with its color fixed at Integer.MIN_VALUE by the field initializer, making all
 * instances equal under equals.
 */
package app.effect;

public final class UpdateDefaultDateColorPanel implements SideEffect {
    private final int color = Integer.MIN_VALUE;

    public UpdateDefaultDateColorPanel() {
    }

    // The argument is ignored; the color is always Integer.MIN_VALUE.
    public UpdateDefaultDateColorPanel(int color) {
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateDefaultDateColorPanel)) {
            return false;
        }
        if (this.color != ((UpdateDefaultDateColorPanel) obj).color) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Always Integer.MIN_VALUE, since the field never changes and Integer.hashCode returns its
        // argument.
        return Integer.hashCode(this.color);
    }

    public String toString() {
        return "UpdateDefaultDateColorPanel(color=" + this.color + ')';
    }
}
