/*
 * Immutable width and height pair with value equality, a 31-based hash and a readable text form.
 */
package app.background;

public final class WidgetDimension {
    public final int width;
    public final int height;

    public WidgetDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WidgetDimension)) {
            return false;
        }
        WidgetDimension other = (WidgetDimension) o;
        if (width != other.width) {
            return false;
        }
        return height == other.height;
    }

    @Override
    public final int hashCode() {
        // 100 by 50 hashes to 100*31+50 = 3150, while 50 by 100 hashes to 1650, so the order of
        // the two values matters.
        return width * 31 + height;
    }

    @Override
    public final String toString() {
        return new StringBuilder("WidgetDimension(width=").append(width).append(", height=").append(height).append(')').toString();
    }
}
