package app.calendar2;

/**
 * Holds the navigation bar height the launcher's insets listener last measured (in px), shared
 * for the drawer's bottom padding, the floating button's margin and the month pages.
 */
public final class ComposableToNodeAdapter {
    public static int nextId;
}
