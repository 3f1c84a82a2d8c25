package display;

/**
 * Koin singleton of the screen density (app.di.ModuleDefinitions kind 22), bound as app.sync.SyncViewModel
 * by app.support.ServiceRegistry. It declares no members; nothing in the build calls one.
 */
public final class ScreenDensity implements app.sync.SyncViewModel {
    public static final ScreenDensity INSTANCE = new ScreenDensity();

    private ScreenDensity() {
    }
}
