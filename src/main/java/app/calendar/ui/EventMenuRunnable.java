/*
 * A Runnable on a DayAndWeekView with two modes. Mode 0 promotes pendingClickedEvent to
 * clickedEvent and redraws. Any other mode builds an action menu for the clicked event and shows
 * it as a single-choice dialog, then clears clickedEvent. The menu is two parallel lists: the
 * label at position i in entries belongs to the action id at position i in actions.
 * EventMenuClickListener receives those ids together with a copy of the event.
 */
package app.calendar.ui;

import android.content.res.Resources;
import android.provider.CalendarContract.Calendars;
import android.widget.ArrayAdapter;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.view.DayAndWeekView;

import app.calendar.event.EventModel;
import dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

public final class EventMenuRunnable implements Runnable {

    public EventMenuRunnable(DayAndWeekView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                view.clickedEvent = view.pendingClickedEvent;
                // Clearing the pending event means a second run of mode 0 cannot promote the same
                // event again.
                view.pendingClickedEvent = null;
                view.invalidate();
                break;
            }

            default: {
                // With no clicked event, the menu is skipped, but clickedEvent is still cleared
                // and the view redrawn.
                if (view.clickedEvent != null) {
                    // If cloning throws, event stays null and no menu is built.
                    EventModel event = null;
                    try {
                        // The menu works on a copy. title, ownerAccount and eventId (which clone
                        // leaves out) are assigned from the clicked event explicitly after cloning.
                        event = (EventModel) view.clickedEvent.clone();
                        event.title = view.clickedEvent.title;
                        event.ownerAccount = view.clickedEvent.ownerAccount;
                        event.eventId = view.clickedEvent.eventId;
                    } catch (Exception e) {
                        // No menu is shown when the event cannot be copied.
                    }

                    if (event != null) {
                        ArrayList entries = new ArrayList();
                        ArrayList actions = new ArrayList();
                        Resources res = view.getContext().getResources();

                        String string;

                        boolean canEdit = false;
                        int accessLevel = event.accessLevel;
                        // Editing needs at least contributor access, as defined by
                        // CalendarContract.Calendars.
                        if (accessLevel >= Calendars.CAL_ACCESS_CONTRIBUTOR) {
                            canEdit = true;
                        }

                        // A null owner becomes an empty string so that equalsIgnoreCase can run. A
                        // null organizer then makes isOwner false.
                        String owner = event.ownerAccount == null ? "" : event.ownerAccount;
                        boolean isOwner = owner.equalsIgnoreCase(event.organizer);
                        boolean canDelete = false;
                        // canDelete feeds only canCut below; the delete entry itself is added
                        // under canEdit.
                        if (canEdit && isOwner) {
                            canDelete = true;
                        }

                        // Example: a contributor who is not the organizer, on an event with
                        // guestsCanModify false, gets View, Edit, Delete, Duplicate, Copy and Copy
                        // To, but no Cut.
                        boolean canCut = (canDelete || event.guestsCanModify);

                        // View
                        string = res.getString(R.string.event_view);
                        entries.add(string);
                        // Action 0 is the View entry. Every other entry uses an item id taken from
                        // the view.
                        actions.add(0);

                        if (canEdit) {
                            // Edit
                            string = res.getString(R.string.event_edit);
                            entries.add(string);
                            actions.add(view.editItemId);

                            string = res.getString(R.string.event_delete);
                            entries.add(string);
                            actions.add(view.deleteItemId);
                        }

                        // Duplicate
                        string = res.getString(R.string.action_duplicate);
                        entries.add(string);
                        actions.add(view.duplicateItemId);

                        if (canEdit) {
                            // Copy
                            string = res.getString(android.R.string.copy);
                            entries.add(string);
                            actions.add(view.copyItemId);

                            // Copy To
                            string = res.getString(com.jalvivex.core.shared.R.string.action_copy_to);
                            entries.add(string);
                            actions.add(view.copyToItemId);
                        }

                        if (canCut) {
                            // Cut
                            string = res.getString(android.R.string.cut);
                            entries.add(string);
                            actions.add(view.cutItemId);
                        }

                        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(
                                view.getContext());

                        ArrayAdapter arrayAdapter = new ArrayAdapter<Object>(
                                view.getContext(), android.R.layout.simple_list_item_1,
                                entries);

                        // -1 leaves no row preselected. The listener also receives accessLevel,
                        // read from the copy before any menu action runs.
                        dialog.setSingleChoiceAdapter(
                                arrayAdapter, -1, new EventMenuClickListener(actions,
                                        view, event, accessLevel));
                        dialog.show().setCanceledOnTouchOutside(true);
                    }
                }

                // clickedEvent is cleared as soon as the dialog is shown, or skipped, so the view
                // redraws without that event marked as clicked.
                view.clickedEvent = null;
                view.invalidate();
                break;
            }

        }

    }

    public final int mode;
    public final DayAndWeekView view;

}
