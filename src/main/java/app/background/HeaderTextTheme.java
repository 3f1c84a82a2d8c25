/*
 * Immutable value of three ints, theme, scheme and header text color, with equality, hashing and a
 * text form that all cover every field.
 */
package app.background;

public final class HeaderTextTheme {
    public final int theme;
    public final int scheme;
    public final int headerTextColor;

    public HeaderTextTheme(int theme, int scheme, int headerTextColor) {
        this.theme = theme;
        this.scheme = scheme;
        this.headerTextColor = headerTextColor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(o instanceof HeaderTextTheme)) {
            return false;
        }
        HeaderTextTheme other = (HeaderTextTheme) o;
        if (theme != other.theme) {
            return false;
        }
        if (scheme != other.scheme) {
            return false;
        }
        return headerTextColor == other.headerTextColor;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31; theme 1, scheme 2 and color 3
        // give (1*31+2)*31+3 = 1026.
        return (theme * 31 + scheme) * 31 + headerTextColor;
    }

    @Override
    public final String toString() {
        return new StringBuilder("HeaderTextTheme(theme=").append(theme).append(", scheme=").append(scheme)
                .append(", headerTextColor=").append(headerTextColor).append(')').toString();
    }
}
