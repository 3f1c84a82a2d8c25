/*
 * SideEffect whose color field is fixed at Integer.MIN_VALUE, so every instance equals every other
 * and all share one hash.
 */
package app.effect;

public final class UpdateDefaultBackgroundColorPanel implements SideEffect {
    private final int color = Integer.MIN_VALUE;

    public UpdateDefaultBackgroundColorPanel() {
    }

    // The argument is ignored; the color is always Integer.MIN_VALUE.
    public UpdateDefaultBackgroundColorPanel(int color) {
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateDefaultBackgroundColorPanel)) {
            return false;
        }
        if (this.color != ((UpdateDefaultBackgroundColorPanel) obj).color) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is always Integer.MIN_VALUE and
        // toString prints -2147483648.
        return Integer.hashCode(this.color);
    }

    public String toString() {
        return "UpdateDefaultBackgroundColorPanel(color=" + this.color + ')';
    }
}
