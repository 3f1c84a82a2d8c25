package app.calendar.editevent;

/** Told the day a date picker chose, as UTC midnight millis. */
public interface DatePickedListener {
    void onDatePicked(Long utcMillis);
}
