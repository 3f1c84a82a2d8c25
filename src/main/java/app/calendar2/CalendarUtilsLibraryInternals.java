package app.calendar2;

import app.di.ModuleDefinitions;

/** Member of CalendarUtils moved here verbatim: nothing calls it and its type (app.di.ModuleDefinitions) is not in the build. */
final class CalendarUtilsLibraryInternals {
    public static final ModuleDefinitions PRIORITY_SEPARATOR_CONFIG = new ModuleDefinitions(23);
}
