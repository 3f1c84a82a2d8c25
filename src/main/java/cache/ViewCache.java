package cache;

/**
 * Koin singleton of the view cache (app.di.ModuleDefinitions kind 0). It declares no members; nothing in the build calls one.
 */
public final class ViewCache {
    public static final ViewCache INSTANCE = new ViewCache();

    private ViewCache() {
    }
}
