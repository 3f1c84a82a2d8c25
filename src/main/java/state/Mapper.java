/*
 * Single-method contract that turns one object into another.
 */
package state;

public interface Mapper {
    Object map(Object input);
}
