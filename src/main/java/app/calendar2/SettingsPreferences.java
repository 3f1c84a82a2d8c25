package app.calendar2;

/**
 * Common type of stored drawing preferences such as DayViewSettings. It has no members of its own.
 */
public interface SettingsPreferences {
}
