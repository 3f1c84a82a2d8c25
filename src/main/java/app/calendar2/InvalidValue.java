/*
 * Stateless marker: any two instances are equal, hash to 2 and print as INVALID(type=2).
 */
package app.calendar2;

public final class InvalidValue {
    @Override
    public boolean equals(Object o) {
        return o instanceof InvalidValue;
    }
    @Override
    public int hashCode() {
        return 2;
    }
    @Override
    public String toString() {
        return "INVALID(type=2)";
    }
}
