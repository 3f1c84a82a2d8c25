/*
 * One object answers four kinds of callback from the month-by-week settings screen and turns each
 * result into an event for the activity's dispatchEvent. Each string goes through unchanged inside
 * a wrapper event, and so does the picked image Uri. A dismissal sends nothing.
 */
package app.widget.settings;

import android.net.Uri;

import app.calendar.selector.EventSink;
import app.calendar.selector.SelectionCallback;
import app.effect.ImageSelectedEvent;
import app.effect.NameChangedEvent;
import app.effect.TextChangedEvent;
import app.effect.TitleChangedEvent;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;
import eventsort.SortSelectionCallback;

public final class MonthWeekSettingsCallbacks implements SelectionCallback, SortSelectionCallback, androidx.activity.result.ActivityResultCallback<Uri>, EventSink {
    public final MonthByWeekWidgetSettingsActivityBase activity;

    public MonthWeekSettingsCallbacks(MonthByWeekWidgetSettingsActivityBase activity) {
        this.activity = activity;
    }

    /**
     * The string is wrapped as given, with no trimming or checks here.
     */
    @Override // app.calendar.selector.SelectionCallback
    public void onSelectionChanged(String str) {
        this.activity.dispatchEvent(new NameChangedEvent(str));
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Uri obj) {
        // The argument is the Uri the image picker returned.
        this.activity.dispatchEvent(new ImageSelectedEvent((Uri) obj));
    }

    @Override // eventsort.SortSelectionCallback
    public void onSortOrderSelected(String str) {
        this.activity.dispatchEvent(new TextChangedEvent(str));
    }

    /**
     * Submitting dispatches a TitleChangedEvent; of the two EventSink methods, only this one sends
     * anything.
     */
    @Override // app.calendar.selector.EventSink
    public void submit(String str) {
        this.activity.dispatchEvent(new TitleChangedEvent(str));
    }

    @Override // app.calendar.selector.EventSink
    public void onDismissed(String accountKey) {
        // Closing the priority dialog without confirming keeps the stored priorities.
    }
}
