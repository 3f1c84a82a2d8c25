package weekview;

/**
 * Layout case of an event bar that starts and ends on visible columns.
 */
public final class SpansWeek {
}
