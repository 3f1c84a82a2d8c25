/*
 * Stateless marker: all instances are equal, hash to 2 and print with type 2.
 */
package app.calendar2;

public final class StartIndexInvalid {
    @Override
    public boolean equals(Object other) {
        return other instanceof StartIndexInvalid;
    }
    @Override
    public int hashCode() {
        return 2;
    }
    @Override
    public String toString() {
        return "StartIndexInvalid(type=2)";
    }
}
