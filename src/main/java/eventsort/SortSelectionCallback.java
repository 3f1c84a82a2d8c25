/*
 * Receives the chosen sort order string, or null when the dialog's default button is pressed.
 */
package eventsort;

public interface SortSelectionCallback {
    void onSortOrderSelected(String sortOrder);
}
