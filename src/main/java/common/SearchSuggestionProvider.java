package common;

import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;

/**
 * The recent-search suggestions of the event search, kept by the platform's
 * SearchRecentSuggestionsProvider (queries only) under this app's authority; the general settings
 * screen clears them. It also turns the stored header colour index into its colour.
 */
public final class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {

    /** The provider's authority, as the manifest declares it: the package name plus ".search". */
    public static String getSearchAuthority(Context context) {
        return context.getPackageName() + ".search";
    }

    /** The header colour stored as index [index] of HeaderColors ("headerA_theme"). */
    public static int getThemeColor(int index) {
        return HeaderColors.COLORS[index];
    }

    @Override
    public boolean onCreate() {
        setupSuggestions(getSearchAuthority(getContext()), DATABASE_MODE_QUERIES);
        return super.onCreate();
    }
}
