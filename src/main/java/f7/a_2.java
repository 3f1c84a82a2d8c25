/*
 * Enum with a single constant, VIEWMODEL_SCOPE_FACTORY, and no other members.
 */
package f7;

public enum a_2 {
    VIEWMODEL_SCOPE_FACTORY
}
