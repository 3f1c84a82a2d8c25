/*
 * Forwards the date picker's positive-button selection, a Long, to one stored target, and kind
 * picks how target is cast and called.
 */
package app.datepicker;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import app.calendar.editevent.DatePickedListener;

public final class SelectionForwarder implements MaterialPickerOnPositiveButtonClickListener<Long> {
    public final int kind;
    public final Object target;

    public SelectionForwarder(int kind, Object eventFilter) {
        this.kind = kind;
        this.target = eventFilter;
    }

    @Override
    public final void onPositiveButtonClick(Long l) {
        // Kind 0 needs a DateMillisCallback target and any other kind a DatePickedListener; a
        // mismatched target throws ClassCastException on click.
        switch (this.kind) {
            case 0:
                ((DateMillisCallback) this.target).invoke(l);
                return;
            default:
                DatePickedListener datePickedListener = (DatePickedListener) this.target;
                datePickedListener.onDatePicked(l);
                return;
        }
    }
}
