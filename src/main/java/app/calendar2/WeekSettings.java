package app.calendar2;

/**
 * Koin key of the week and home-time-zone settings. Callers cast the bound object to its
 * implementation for the values they read.
 */
public interface WeekSettings {
    /** The home time zone id; callback runs when it changes. */
    String getHomeTimeZone(Runnable callback);
}
