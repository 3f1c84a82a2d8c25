/*
 * A value event carrying a preview's width and height. Two events are equal only when both
 * dimensions match.
 */
package app.widget.events;

public final class PreviewLayoutUpdated implements WidgetEvent {
    public final int width;
    public final int height;

    public PreviewLayoutUpdated(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreviewLayoutUpdated)) {
            return false;
        }
        PreviewLayoutUpdated that = (PreviewLayoutUpdated) other;
        if (this.width != that.width) {
            return false;
        }
        if (this.height != that.height) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, 100 by 200 gives 100*31+200 = 3300, while 200 by 100 gives 6300. Large
        // values wrap around in int arithmetic, which still agrees with equals.
        return (this.width * 31) + this.height;
    }

    @Override
    public final String toString() {
        return new StringBuilder("PreviewLayoutUpdated(width=").append(this.width).append(", height=").append(this.height).append(')').toString();
    }
}
