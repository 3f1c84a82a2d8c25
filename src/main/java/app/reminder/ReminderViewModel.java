package app.reminder;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.datepicker.RecurrencePickerDialog;

/**
 * Kind 12 (the only one called): the end date picked in the recurrence picker's date picker
 * (ActionClickListener kind 4) is handed to the picker.
 */
public final class ReminderViewModel implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final Object target;

    public ReminderViewModel(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        RecurrencePickerDialog.onEndDateSet((RecurrencePickerDialog) this.target, year, monthOfYear, dayOfMonth);
    }
}
