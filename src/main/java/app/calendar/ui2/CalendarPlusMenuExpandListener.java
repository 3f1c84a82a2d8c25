/*
 * Listens for a menu action view expanding and collapsing, with behaviour chosen by type.
 * Expanding is always allowed. On collapse, type 0 posts a CalendarPlusTask of type 4 to the main
 * thread, and that task's default branch invalidates the options menu. Any other type clears the
 * search state of a SearchActivity.
 */
package app.calendar.ui2;

import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;
import com.jalvivex.vera.calendarplus.activities.SearchActivity;

import app.calendar.event.EditorPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarPlusMenuExpandListener implements MenuItem.OnActionExpandListener {
    public final int type;

    /**
     * Stored as AppCompatActivity but cast by type: type 0 needs a CalendarPlusActivity and other
     * types need a SearchActivity, or the cast throws ClassCastException.
     */
    public final AppCompatActivity activity;

    public CalendarPlusMenuExpandListener(AppCompatActivity appCompatActivity, int i) {
        this.type = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(menuItem, "item");
                try {
                    // Posting to the main looper defers the menu rebuild until the collapse in
                    // progress has finished. Any exception from posting is swallowed and the
                    // collapse still goes ahead.
                    new Handler(Looper.getMainLooper()).post(new CalendarPlusTask((CalendarPlusActivity) activity, 4));
                    return true;
                } catch (Exception unused) {
                    return true;
                }
            default:
                Intrinsics.checkNotNullParameter(menuItem, "item");
                EditorPreferences.clearSearch((SearchActivity) activity);
                // Returning false tells the framework not to collapse the action view.
                return false;
        }
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        switch (this.type) {
            default:
                Intrinsics.checkNotNullParameter(menuItem, "item");
                return true;
        }
    }
}
