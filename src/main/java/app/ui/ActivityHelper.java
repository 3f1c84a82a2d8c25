package app.ui;

import android.app.Activity;
import android.content.Context;

/**
 * A helper bound to one screen: the search, settings and month-by-week widget settings screens make
 * one lazily (SearchActivityProvider, PreferencesObjectProvider, MonthByWeekWidgetProvider); nothing
 * in the build calls a member of it yet.
 */
public final class ActivityHelper {
    public final Context context;
    public final Activity activity;

    public ActivityHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
}
