package notifications;

import app.calendar.editevent.CustomNotificationDialog;
import app.calendar.editevent.EventEditor;

/**
 * The editor's custom reminder (DialogClickHandler kind 11 opens CustomNotificationDialog with it):
 * the reminder set there is added to editor as a row, for an all-day event when allDay is set.
 */
public final class CustomNotificationListener implements CustomNotificationDialog.NotificationListener {
    public boolean allDay;
    public EventEditor editor;

    @Override
    public final void onNotificationSet(int minutes, int method) {
        this.editor.addReminder(minutes, method, this.allDay);
    }
}
