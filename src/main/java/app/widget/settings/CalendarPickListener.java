/*
 * Turns two kinds of input, a text selection and a returned activity-result Uri, into events on
 * the day-and-week settings activity, so the activity handles both through its single
 * dispatchEvent path.
 */
package app.widget.settings;

import android.net.Uri;

import app.calendar.action.TextChangedEvent;
import app.calendar.action.UriChangedEvent;
import app.calendar.selector.SelectionCallback;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

public final class CalendarPickListener implements SelectionCallback, androidx.activity.result.ActivityResultCallback<Uri> {
    public final DayAndWeekWidgetSettingsActivityBase activity;

    public CalendarPickListener(DayAndWeekWidgetSettingsActivityBase dayAndWeekWidgetSettingsActivityBase) {
        this.activity = dayAndWeekWidgetSettingsActivityBase;
    }

    @Override
    public void onSelectionChanged(String value) {
        int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
        // The text is passed on unchanged inside a TextChangedEvent; no trimming or null check
        // happens here.
        this.activity.dispatchEvent(new TextChangedEvent(value));
    }

    @Override
    public void onActivityResult(Uri result) {
        // The picker hands back a Uri; a null result (nothing picked) is forwarded as null.
        Uri uri = (Uri) result;
        int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
        this.activity.dispatchEvent(new UriChangedEvent(uri));
    }
}
