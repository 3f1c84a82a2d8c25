/*
 * Flips the checked state of one CheckableCalendarAdapter row when the row view or its check box
 * is clicked. The position is the one captured when the row was bound. Each click reads the row's
 * current checked value and passes its negation to setChecked.
 */
package app.calendar.selector;

import android.view.View;

import java.util.List;

public final class ToggleClickListener
        implements View.OnClickListener {
    public final CheckableCalendarAdapter adapter;
    public final int position;
    /**
     * 0 for the row view and 1 for the check box, as CheckableCalendarAdapter assigns them; both
     * branches of onClick perform the same toggle.
     */
    public final int mode;

    public ToggleClickListener(
                    CheckableCalendarAdapter checkableCalendarAdapter,
                    int n,
                    int n2) {
        this.mode = n2;
        this.adapter = checkableCalendarAdapter;
        this.position = n;
    }

    @Override
    public final void onClick(
                    View view) {
        switch (
                this.mode) {
            case 0:
                CheckableCalendarAdapter checkableCalendarAdapter;
                int n;
                List rows;
                checkableCalendarAdapter = this.adapter;
                rows = checkableCalendarAdapter.rows;
                n = this.position;
                // XOR with true negates the value, so a row that is unchecked becomes checked and
                // the payload bind then shows it. On a check-box click, the box has already
                // toggled itself, and the bind sets it to the row's new value, which matches.
                checkableCalendarAdapter
                        .setChecked(
                                n,
                                true ^ ((CalendarRow) rows.get(
                                                n)).checked);
                break;
            default:
                CheckableCalendarAdapter checkableCalendarAdapter2;
                int n2;
                List rows2;
                checkableCalendarAdapter2 = this.adapter;
                rows2 = checkableCalendarAdapter2.rows;
                n2 = this.position;
                checkableCalendarAdapter2
                        .setChecked(
                                n2,
                                true ^ ((CalendarRow) rows2.get(
                                                n2)).checked);
                break;
        }
    }
}
