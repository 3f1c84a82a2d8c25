package app.calendar.di;

/**
 * Koin key of the settings store the setup wizard pages read and write. It declares no members;
 * callers cast the bound object to its implementation.
 */
public interface WizardPreferences {
}
