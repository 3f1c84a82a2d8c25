package app.calendar.selector;

/**
 * Receives the result of CalendarPriorityDialog: submit gets the comma-separated calendar ids
 * (or the account key, or null) when a button confirms; onDismissed gets the account key when the
 * dialog goes away without a confirming button.
 */
public interface EventSink {
    void submit(String value);

    void onDismissed(String accountKey);
}
