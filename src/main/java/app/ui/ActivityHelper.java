package app.ui;

import android.app.Activity;
import android.content.Context;

/**
 * A helper bound to one screen: the search, settings and month-by-week widget settings screens and
 * the launcher make one lazily (SearchActivityProvider, PreferencesObjectProvider,
 * MonthByWeekWidgetProvider, CalendarPlusProvider, whose first-commit import names it
 * e5.EventSourceProvider); nothing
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
