/*
 * A callback that receives the position of a clicked item in a list.
 */
package app.calendar.selector;

public interface OnItemClickListener {
    void onItemClick(int itemPosition);
}
