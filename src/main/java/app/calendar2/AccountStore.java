/*
 * Reports an account's access level and its read-only, visible and writable flags.
 */
package app.calendar2;

public interface AccountStore {
    int getAccessLevel();
    boolean isReadOnly();
    boolean isVisible();
    boolean isWritable();
}
