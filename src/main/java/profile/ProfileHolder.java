package profile;

/**
 * Process-wide profile state of the main screen: the calendars the drawer shows, as the
 * comma-separated text CalendarVisibilityListener builds.
 */
public final class ProfileHolder {
    public static final ProfileHolder INSTANCE = new ProfileHolder();

    /** Null until the drawer's calendar visibility has been written once. */
    public static String calendarsToDisplay;

    private ProfileHolder() {
    }
}
