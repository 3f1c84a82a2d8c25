package app.calendar.data;

/**
 * Koin key of the colour source (KoinDependencyProvider), defined by app.di.ModuleDefinitions kind 12;
 * its users call no member yet.
 */
public final class ColorProvider {
    public static final ColorProvider INSTANCE = new ColorProvider();

    private ColorProvider() {
    }
}
