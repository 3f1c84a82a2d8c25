/*
 * Handles the VisibleCalendarsFragment dialog buttons by reporting a selection string to the
 * fragment's SelectionCallback. Mode 0, used for the positive button, reports the checked rows.
 * Any other mode, used for the neutral button, reports null. When no callback is set, the click
 * reports nothing.
 */
package app.calendar.selector;

import android.content.DialogInterface;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import mapping.ItemMapper;

public final class DialogButtonListener
        implements DialogInterface.OnClickListener {
    public final VisibleCalendarsFragment fragment;
    public final int mode;

    public DialogButtonListener(VisibleCalendarsFragment visibleCalendarsFragment, int n) {
        this.mode = n;
        this.fragment = visibleCalendarsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.mode) {
            case 0:
                {
                    VisibleCalendarsFragment visibleCalendarsFragment = this.fragment;
                    SelectionCallback selectionCallback = visibleCalendarsFragment.selectionCallback;
                    if (selectionCallback != null) {
                        String string = null;
                        CheckableCalendarAdapter checkableCalendarAdapter2 = visibleCalendarsFragment.adapter;
                        // A missing adapter or an empty row list reports null, while rows with
                        // none checked report a zero-length string, so the callback can tell the
                        // two cases apart.
                        if (checkableCalendarAdapter2 != null && !checkableCalendarAdapter2.rows.isEmpty()) {
                            ArrayList<CalendarRow> list = checkableCalendarAdapter2.rows;
                            ArrayList<CalendarRow> arrayList = new ArrayList<>();
                            for (CalendarRow calendarRow : list) {
                                if (calendarRow.checked) arrayList.add(calendarRow);
                            }
                            if (arrayList.isEmpty()) {
                                string = "";
                            } else {
                                // Only checked rows are joined, in row order, with "," and no
                                // prefix or suffix; each row is turned into text by ItemMapper(5).
                                // A limit of -1 means the "..." truncation never applies.
                                string = CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", new ItemMapper(5));
                            }
                        }
                        selectionCallback.onSelectionChanged(string);
                    }
                    break;
                }
            // Reports null whatever the rows and their checked states are.
            default:
                {
                    VisibleCalendarsFragment visibleCalendarsFragment2 = this.fragment;
                    SelectionCallback selectionCallback2 = visibleCalendarsFragment2.selectionCallback;
                    if (selectionCallback2 != null) {
                        selectionCallback2.onSelectionChanged(null);
                    }
                    break;
                }
        }
    }
}
