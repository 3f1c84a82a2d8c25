/*
 * A marker interface with no members; implementing it adds no methods.
 */
package app.calendar2;

public interface Tag {
}
