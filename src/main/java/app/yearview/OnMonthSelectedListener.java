/*
 * Receives a selected month's time value; YearListFragment implements it with an empty body.
 */
package app.yearview;

public interface OnMonthSelectedListener {
    void onMonthSelected(long monthTime);
}
