/*
 * Receives the comma-joined selection DialogButtonListener builds, or null.
 */
package app.calendar.selector;

public interface SelectionCallback {
    void onSelectionChanged(String selectedIds);
}
