/*
 * Immutable SetAction holding an int theme value. Equality, hash and string form all use that
 * single int, which is stored without validation.
 */
package app.calendar.action;

public final class SetTheme implements SetAction {
    public final int theme;

    public SetTheme(int theme) {
        this.theme = theme;
    }

    public int hashCode() {
        return Integer.hashCode(this.theme);
    }

    public String toString() {
        return new StringBuilder("SetTheme(theme=").append(this.theme).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetTheme) && this.theme == ((SetTheme) obj).theme;
    }
}
