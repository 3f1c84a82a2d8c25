package weekview;

/**
 * Layout case of an event bar that starts on a visible column and ends on a hidden one.
 */
public final class StartsInWeek {
}
