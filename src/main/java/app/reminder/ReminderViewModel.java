package app.reminder;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.datepicker.RecurrencePickerDialog;
import calendar.ScanRepository;

/**
 * Kind 12: the end date picked in the recurrence picker's date picker (ActionClickListener kind 4)
 * is handed to the picker. Kind 0: the search screen's view model (SearchActivity), whose target is
 * the ScanRepository its searches run through (ReminderScanCoroutine).
 */
public final class ReminderViewModel implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final Object target;

    public ReminderViewModel(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final ScanRepository getScanRepository() {
        return (ScanRepository) this.target;
    }

    @Override
    public final void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        RecurrencePickerDialog.onEndDateSet((RecurrencePickerDialog) this.target, year, monthOfYear, dayOfMonth);
    }
}
