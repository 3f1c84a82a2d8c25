/*
 * An immutable pixel width and height compared by value, so sizes with equal numbers match as keys
 * in hash-based collections.
 */
package month;

/**
 * A width and height in pixels.
 */
public final class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Size)) {
            return false;
        }
        Size other = (Size) o;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        // Width 2, height 3 hashes to 65; (1, 0) and (0, 31) both give 31, and equals tells them
        // apart.
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return "Size(width=" + width + ", height=" + height + ")";
    }
}
