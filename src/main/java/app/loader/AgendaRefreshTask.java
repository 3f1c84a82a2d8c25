/*
 * Runnable that acts on an AgendaListView according to an action code fixed at construction. Code
 * 0 refreshes the list and reschedules itself through EditorPreferences.scheduleRefresh, using the
 * view's handler and time zone. Any other code re-reads the home time zone, stores it on the view
 * and applies it to the view's calendar.
 */
package app.loader;

import com.android.calendar.agenda.AgendaListView;

import app.calendar.event.CalendarController;

import app.calendar.event.EditorPreferences;


import app.calendar4.HomeTimeZone;

public final class AgendaRefreshTask implements Runnable {
    public final int action;
    public final AgendaListView listView;

    public AgendaRefreshTask(AgendaListView agendaListView, int i) {
        this.action = i;
        this.listView = agendaListView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every value other than 0 falls into the default branch, so the code only needs to tell
        // refresh apart from time-zone update.
        int i = this.action;
        AgendaListView agendaListView = this.listView;
        switch (i) {
            case 0:
                // Refresh the list, then schedule this task again
                agendaListView.refresh();
                EditorPreferences.scheduleRefresh(AgendaListView.getHandler(agendaListView), this, agendaListView.timeZone);
                return;
            default:
                // The string stored here becomes a zone ID on the next line; TimeZone.getTimeZone
                // maps an unrecognised ID to GMT rather than failing.
                agendaListView.timeZone = HomeTimeZone.getHomeTimeZone(((CalendarController) AgendaListView.getController(agendaListView)).context, this);
                AgendaListView.getCalendar(agendaListView).setTimeZone(java.util.TimeZone.getTimeZone(agendaListView.timeZone));
                return;
        }
    }
}
