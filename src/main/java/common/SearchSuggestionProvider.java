package common;

import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;

/**
 * The recent-search suggestions of the event search, kept by the platform's
 * SearchRecentSuggestionsProvider (queries only) under this app's authority; the general settings
 * screen clears them.
 */
public final class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {

    /** The provider's authority, as the manifest declares it: the package name plus ".search". */
    public static String getSearchAuthority(Context context) {
        return context.getPackageName() + ".search";
    }

    @Override
    public boolean onCreate() {
        setupSuggestions(getSearchAuthority(getContext()), DATABASE_MODE_QUERIES);
        return super.onCreate();
    }
}
