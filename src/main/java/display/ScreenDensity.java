package display;

/**
 * Koin singleton of the screen density (app.di.ModuleDefinitions kind 22). It declares no members; nothing in the build calls one.
 */
public final class ScreenDensity {
    public static final ScreenDensity INSTANCE = new ScreenDensity();

    private ScreenDensity() {
    }
}
