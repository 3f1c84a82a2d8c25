package app.time;

/**
 * Thrown when a date-time string is not in the "yyyyMMdd" or "yyyyMMddTHHmmss[Z]" form.
 */
public class DateTimeFormatException extends IllegalArgumentException {
    public DateTimeFormatException(String message) {
        super(message);
    }
}
