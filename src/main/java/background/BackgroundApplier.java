package background;

import android.appwidget.AppWidgetManager;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

import app.calendar.action.SetPrimaryBgColor;

/** Sets the widget's background colour from a settings screen; reset puts back the theme's own colour. */
public final class BackgroundApplier {
    private BackgroundApplier() {
    }

    public static void apply(DayAndWeekWidgetSettingsActivityBase activity, boolean resetColor, int backgroundColor) {
        activity.dispatchEvent(new SetPrimaryBgColor(resetColor ? Integer.MIN_VALUE : backgroundColor));
    }
}
