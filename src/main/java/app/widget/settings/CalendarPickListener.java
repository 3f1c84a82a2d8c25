package app.widget.settings;

import android.net.Uri;

import app.calendar.action.TextChangedEvent;
import app.calendar.action.UriChangedEvent;
import app.calendar.selector.SelectionCallback;
import app.result.FileSelectCallback;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

/**
 * Turns a chosen selection string into a TextChangedEvent and a chosen file into a
 * UriChangedEvent, both sent to the activity.
 */
public final class CalendarPickListener implements SelectionCallback, FileSelectCallback {
    public final DayAndWeekWidgetSettingsActivityBase activity;

    public CalendarPickListener(DayAndWeekWidgetSettingsActivityBase dayAndWeekWidgetSettingsActivityBase) {
        this.activity = dayAndWeekWidgetSettingsActivityBase;
    }

    @Override
    public void onSelectionChanged(String value) {
        int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
        this.activity.dispatchEvent(new TextChangedEvent(value));
    }

    @Override
    public void onFileSelected(Object result) {
        // Any result that is not a Uri throws ClassCastException here; a null result passes the
        // cast and is forwarded as null.
        Uri uri = (Uri) result;
        int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
        this.activity.dispatchEvent(new UriChangedEvent(uri));
    }
}
