package weekview;

/**
 * Layout case of an event bar that starts and ends on hidden columns.
 */
public final class OutsideWeek {
}
