package factories;

/**
 * Decides whether a month grid paints the background of a day cell itself; when it answers false
 * the host (e.g. a widget drawing its own background) leaves the cell transparent.
 */
public interface BackgroundDrawingPredicate {
    boolean shouldDrawBackground(int julianDay);
}
