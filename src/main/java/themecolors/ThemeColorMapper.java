package themecolors;

import android.content.Context;

/**
 * Koin singleton of the theme colour mapper over the application Context (app.di.ModuleDefinitions kind 28). It declares no other members;
 * nothing in the build calls one.
 */
public final class ThemeColorMapper {
    public final Context context;

    public ThemeColorMapper(Context context) {
        this.context = context;
    }
}
