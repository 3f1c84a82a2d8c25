package app.prefs;

/**
 * Marks an object that gives the app's SharedPreferences resolved from Koin (see
 * app.calendar.di.PreferencesBinding).
 */
public interface PreferencesProvider {
}
