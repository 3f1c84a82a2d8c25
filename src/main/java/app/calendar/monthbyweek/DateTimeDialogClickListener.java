/*
 * Handles clicks in a dialog tied to one time in milliseconds, for either of two fragments. Kind 0
 * serves MonthByWeekFragment and kind 1 serves MonthByWeekListFragment, each fixed by its
 * constructor. A click first dismisses the dialog. Button 0 then opens a new-event dialog built
 * from the time, button 1 pastes the clipboard event at that time, and other buttons only dismiss.
 * The two branches differ only in where they find the time zone and the settings store.
 */
package app.calendar.monthbyweek;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;

import app.calendar.data.EventClipboard;
import app.calendar.dialog.EventDialogFactory;
import app.calendar.editevent.RecurrenceBuilder;
import app.calendar.prompt.DialogLauncher;
import app.calendar.ui3.DismissListener;
import dates.CalendarUtils;
import app.calendar2.SettingsStore;
import kotlin.Lazy;

public final class DateTimeDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * onClick treats any value other than 0 as the list-fragment branch.
     */
    public final int kind;
    public final long timeMillis;
    public final androidx.fragment.app.Fragment owner;

    public DateTimeDialogClickListener(long j, MonthByWeekFragment monthByWeekFragment) {
        this.kind = 0;
        this.timeMillis = j;
        this.owner = monthByWeekFragment;
    }

    public DateTimeDialogClickListener(MonthByWeekListFragment monthByWeekListFragment, long j) {
        this.kind = 1;
        this.owner = monthByWeekListFragment;
        this.timeMillis = j;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int kind = this.kind;
        long timeMillis = this.timeMillis;
        androidx.fragment.app.Fragment owner = this.owner;
        switch (kind) {
            case 0: {
                MonthByWeekFragment monthByWeekFragment = (MonthByWeekFragment) owner;
                // Resolved through Koin on every click instead of kept on the fragment, unlike the
                // list branch, which reuses eventSettingsLazy.
                Object clipboardLazy = org.koin.java.KoinJavaComponent.inject(SettingsStore.class);
                // The dialog may be null; dismissal is then skipped, but the chosen action still
                // runs.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (i != 0) {
                    if (i == 1) {
                        // The time is read in the fragment's zone. The same Calendar instance then
                        // goes to adjustToClipboardTimeZone and afterwards to pasteClipboard, so
                        // the paste sees whatever the first call changed. The resolved
                        // SettingsStore must also be an EventClipboard, or the cast throws
                        // ClassCastException.
                        Calendar calendar = CalendarUtils.toCalendar(timeMillis, monthByWeekFragment.getTimeZoneId());
                        ((EventClipboard) (SettingsStore) ((Lazy) clipboardLazy).getValue()).adjustToClipboardTimeZone(calendar);
                        ((EventClipboard) (SettingsStore) ((Lazy) clipboardLazy).getValue()).pasteClipboard(calendar);
                    }
                } else {
                    RecurrenceBuilder recurrenceBuilder = new RecurrenceBuilder();
                    // setTime has to run before the getters below, which read the start, end and
                    // all-day values it set up.
                    recurrenceBuilder.setTime(timeMillis, monthByWeekFragment.getTimeZoneId());
                    long start = recurrenceBuilder.getStartMillis();
                    long end = recurrenceBuilder.getEndMillis();
                    boolean allDay = recurrenceBuilder.isAllDay();
                    EventDialogFactory.INSTANCE.getClass();
                    Dialog eventDialog = EventDialogFactory.createEventDialog(monthByWeekFragment.requireActivity(), start, end, allDay, monthByWeekFragment.getTimeZoneId());
                    eventDialog.setOnDismissListener(new DismissListener(1));
                    eventDialog.show();
                }
                return;
            }
            default: {
                MonthByWeekListFragment monthByWeekListFragment = (MonthByWeekListFragment) owner;
                // The list fragment's own lazy, reused across clicks rather than injected each
                // time.
                Object clipboardLazy2 = monthByWeekListFragment.eventSettingsLazy;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (i != 0) {
                    if (i == 1) {
                        // Same order as the grid branch: convert using the fragment's timezone
                        // field, adjust, then paste into the same Calendar.
                        Calendar calendar2 = CalendarUtils.toCalendar(timeMillis, monthByWeekListFragment.timezone);
                        ((EventClipboard) (SettingsStore) ((Lazy) clipboardLazy2).getValue()).adjustToClipboardTimeZone(calendar2);
                        ((EventClipboard) (SettingsStore) ((Lazy) clipboardLazy2).getValue()).pasteClipboard(calendar2);
                    }
                } else {
                    RecurrenceBuilder recurrenceBuilder2 = new RecurrenceBuilder();
                    recurrenceBuilder2.setTime(timeMillis, monthByWeekListFragment.timezone);
                    long start2 = recurrenceBuilder2.getStartMillis();
                    long end2 = recurrenceBuilder2.getEndMillis();
                    DialogLauncher.INSTANCE.getClass();
                    FragmentActivity activity = monthByWeekListFragment.requireActivity();
                    boolean allDay2 = recurrenceBuilder2.isAllDay();
                    String timezone = monthByWeekListFragment.timezone;
                    // createEventDialog takes the activity, the start and end millis, the all-day
                    // flag and the zone id, in that order.
                    Dialog eventDialog2 = EventDialogFactory.createEventDialog(activity, start2, end2, allDay2, timezone);
                    eventDialog2.setOnDismissListener(new DismissListener(1));
                    eventDialog2.show();
                }
                return;
            }
        }
    }
}
