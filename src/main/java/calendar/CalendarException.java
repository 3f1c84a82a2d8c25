/*
 * Unchecked exception that carries only a message string.
 */
package calendar;

public final class CalendarException extends RuntimeException {
    public CalendarException(String message) {
        super(message);
    }
}
