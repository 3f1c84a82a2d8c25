package app.format;

/**
 * Koin key of the date and time display format settings. It declares no members; callers cast to
 * the implementation.
 */
public interface DateFormatSettings {
}
