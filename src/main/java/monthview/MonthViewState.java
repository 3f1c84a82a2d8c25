package monthview;

/**
 * Koin singleton of the month view's state (app.di.ModuleDefinitions kind 1). It declares no members; nothing in the build calls one.
 */
public final class MonthViewState {
    public static final MonthViewState INSTANCE = new MonthViewState();

    private MonthViewState() {
    }
}
