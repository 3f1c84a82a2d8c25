package weekview;

/**
 * Layout case of an event bar that starts on a hidden column and ends on a visible one.
 */
public final class EndsInWeek {
}
