/*
 * Immutable value of a theme int, a scheme int and a doubleLine flag, compared and hashed on all
 * three fields.
 */
package app.background;

public final class ThemeAndScheme {
    public final int theme;
    public final boolean doubleLine;
    public final int scheme;

    /**
     * The constructor takes scheme before doubleLine, while the fields declare doubleLine before
     * scheme.
     */
    public ThemeAndScheme(int theme, int scheme, boolean doubleLine) {
        this.theme = theme;
        this.doubleLine = doubleLine;
        this.scheme = scheme;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ThemeAndScheme)) {
            return false;
        }
        ThemeAndScheme other = (ThemeAndScheme) o;
        if (theme != other.theme) {
            return false;
        }
        if (doubleLine != other.doubleLine) {
            return false;
        }
        return scheme == other.scheme;
    }

    @Override
    public final int hashCode() {
        // The flag contributes 1231 or 1237. Theme 2, doubleLine true and scheme 3 give
        // (62+1231)*31+3 = 40086.
        return (theme * 31 + (doubleLine ? 1231 : 1237)) * 31 + scheme;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ThemeAndScheme(theme=").append(theme).append(", doubleLine=").append(doubleLine)
                .append(", scheme=").append(scheme).append(')').toString();
    }
}
