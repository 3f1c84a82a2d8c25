/*
 * Stateless marker: all instances compare equal, hash to 1 and print with type 1.
 */
package app.calendar2;

public final class EndIndexInvalid {
    @Override
    public boolean equals(Object o) {
        return o instanceof EndIndexInvalid;
    }
    @Override
    public int hashCode() {
        return 1;
    }
    @Override
    public String toString() {
        return "EndIndexInvalid(type=1)";
    }
}
