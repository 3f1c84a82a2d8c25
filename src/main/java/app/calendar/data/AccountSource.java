package app.calendar.data;

/**
 * Koin singleton of the calendar accounts (app.di.ModuleDefinitions kind 16). It declares no members; nothing in the build calls one.
 */
public final class AccountSource {
    public static final AccountSource INSTANCE = new AccountSource();

    private AccountSource() {
    }
}
