/*
 * Immutable SetAction carrying an int scheme value, compared and hashed by value. It can be read
 * through both the public field and getScheme, and the int serves as its own hash.
 */
package app.calendar.action;

public final class SetScheme implements SetAction {
    public final int scheme;

    public SetScheme(int scheme) {
        this.scheme = scheme;
    }

    public int hashCode() {
        return Integer.hashCode(this.scheme);
    }

    public String toString() {
        return new StringBuilder("SetScheme(scheme=").append(this.scheme).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetScheme) && this.scheme == ((SetScheme) obj).scheme;
    }

    public final int getScheme() {
        return this.scheme;
    }
}
