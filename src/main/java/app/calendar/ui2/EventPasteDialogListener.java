/*
 * Handles the two-button choice shown for an empty slot in the day or week view. Every press first
 * dismisses the dialog and refreshes a DayAndWeekView. Button 0 opens the new-event dialog for the
 * slot's start, end and all-day flag. Button 1 pastes the clipboard event at the slot start, in
 * the activity's home zone. Other button indexes stop after the refresh.
 */
package app.calendar.ui2;

import java.util.TimeZone;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;
import com.jalvivex.vera.calendarplus.view.DayAndWeekView;

import app.calendar.data.EventClipboard;

import app.calendar2.SettingsStore;

import app.calendar.dialog.EventDialogFactory;

import i4.CalendarUtils;

import kotlin.Lazy;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;


public final class EventPasteDialogListener implements DialogInterface.OnClickListener {
    public final CalendarPlusActivity activity;
    public final View view;
    public final long startMillis;
    public final long endMillis;
    public final boolean allDay;

    public EventPasteDialogListener(CalendarPlusActivity calendarPlusActivity, View view, long startMillis, long endMillis, boolean allDay) {
        this.activity = calendarPlusActivity;
        this.view = view;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.allDay = allDay;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The lazy store is only resolved if the paste branch reaches getValue.
        Lazy settingsStoreLazy = activity.settingsStore;
        boolean flag = CalendarPlusActivity.companionFlag;

        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
        View view2 = this.view;
        boolean isDayAndWeekView = view2 instanceof DayAndWeekView;
        if (isDayAndWeekView) {
            ((DayAndWeekView) view2).refresh();
        }
        long j = this.startMillis;
        if (i != 0) {
            if (i == 1) {
                String str = activity.timezone;
                if (str != null) {
                    Calendar calendar = dates.CalendarUtils.toCalendar(j, str);
                    // Keeping the minute is on by default. If the copied event begins at a
                    // non-zero minute and the slot starts on the hour, the copied minute is
                    // applied. For example, a copy at 09:45 pasted into a 14:00 slot lands at
                    // 14:45, while a 14:30 slot stays 14:30.
                    if (activity.getAppPreferences().getBoolean("preferences_keep_event_minute_when_pasting", true)) {
                        SettingsStore store = (SettingsStore) settingsStoreLazy.getValue();
                        String str2 = activity.timezone;
                        if (str2 != null) {
                            ((EventClipboard) store).getClass();
                            // The copied event is read from EventClipboard.INSTANCE. An empty
                            // clipboard gives minute 0, which leaves the slot time unchanged.
                            app.calendar2.EventClipboard copiedEvent = EventClipboard.INSTANCE.getClipboardEvent();
                            int minute;
                            if (copiedEvent != null) {
                                Calendar copiedCalendar = Calendar.getInstance(TimeZone.getTimeZone(str2));
                                copiedCalendar.setTimeInMillis(copiedEvent.begin);
                                minute = CalendarUtils.getMinute(copiedCalendar);
                            } else {
                                minute = 0;
                            }
                            if (minute != 0 && CalendarUtils.getMinute(calendar) == 0) {
                                // Field 12 is Calendar.MINUTE.
                                calendar.set(12, minute);
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("timezone");
                            throw null;
                        }
                    }
                    ((EventClipboard) (SettingsStore) settingsStoreLazy.getValue()).pasteClipboard(calendar);
                    // A second refresh after pasting makes the new event visible.
                    if (isDayAndWeekView) {
                        ((DayAndWeekView) view2).refresh();
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("timezone");
                    throw null;
                }
            }
        } else {
            EventDialogFactory factory = EventDialogFactory.INSTANCE;
            String str3 = activity.timezone;
            if (str3 != null) {
                Dialog dayAndWeekPasteDialog = EventDialogFactory.createEventDialog(activity, j, this.endMillis, this.allDay, str3);
                // The new dialog refreshes the same view when it is dismissed, using
                // DialogDismissListener type 1.
                dayAndWeekPasteDialog.setOnDismissListener(new DialogDismissListener(activity, view2, 1));
                dayAndWeekPasteDialog.show();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("timezone");
            throw null;
        }
    }
}
