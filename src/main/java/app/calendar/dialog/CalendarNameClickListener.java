/*
 * Handles the confirm button of a dialog that picks a calendar for a quick-added event. It copies
 * the chosen calendar id and the typed title into the event record, then passes the record and the
 * activity to the parser's saveEvent.
 */
package app.calendar.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.calendar.event.LongPressAddView;

import app.calendar2.EventRecord2;

public final class CalendarNameClickListener implements DialogInterface.OnClickListener {
    public final LongPressAddView calendarView;
    public final EventRecord2 eventModel;
    public final EditText titleField;
    public final QuickAddParser saver;
    public final AppCompatActivity activity;

    public CalendarNameClickListener(LongPressAddView longPressAddView, EventRecord2 eventRecord, EditText editText, QuickAddParser quickAddParser, AppCompatActivity appCompatActivity) {
        this.calendarView = longPressAddView;
        this.eventModel = eventRecord;
        this.titleField = editText;
        this.saver = quickAddParser;
        this.activity = appCompatActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        String selectedCalendarId;
        selectedCalendarId = this.calendarView.getSelectedCalendarId();
        dialog.dismiss();
        // A null id means no calendar was chosen; the dialog still closes but nothing is saved.
        // The id must be a decimal integer string or parseInt throws.
        if (selectedCalendarId != null) {
            this.eventModel.calendarId = Integer.parseInt(selectedCalendarId);
            EventRecord2 eventRecord = this.eventModel;
            String title = this.titleField.getText().toString();
            eventRecord.title = title;
            this.saver.saveEvent(this.activity, this.eventModel);
        }
    }
}
