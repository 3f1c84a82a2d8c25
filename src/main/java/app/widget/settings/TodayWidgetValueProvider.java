/*
 * Lazy value supplier for the Today widget settings activity. Mode 0 resolves the Material
 * colorOnSurfaceVariant color from the activity's theme. Any other mode looks up the home time
 * zone through the activity's data provider.
 */
package app.widget.settings;

import com.google.android.material.R;
import app.calendar4.HomeTimeZone;
import app.calendar2.WeekSettings;
import app.calendar.data.CalendarAccount;
import app.theme.ThemeAttributes;
import com.jalvivex.widgets.presentation.activities.TodayWidgetSettingsActivity;

public final class TodayWidgetValueProvider implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final TodayWidgetSettingsActivity activity;

    public TodayWidgetValueProvider(TodayWidgetSettingsActivity todayWidgetSettingsActivity, int mode) {
        this.mode = mode;
        this.activity = todayWidgetSettingsActivity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        TodayWidgetSettingsActivity todayWidgetSettingsActivity = this.activity;
        switch (mode) {
            case 0: {
                int defaultValue = TodayWidgetSettingsActivity.DEFAULT_VALUE;
                // Resolved with the activity as the context, so the activity's own theme decides
                // the color.
                return ThemeAttributes.resolveThemeColor(todayWidgetSettingsActivity, R.attr.colorOnSurfaceVariant);
            }
            // Reads the lazy dataProvider, which computes its value on first use, then passes its
            // context and null to getHomeTimeZone.
            default:
                // The casts throw ClassCastException unless the provider's value is a
                // CalendarAccount (the Koin WeekSettings).
                return HomeTimeZone.getHomeTimeZone(((CalendarAccount) (WeekSettings) ((kotlin.Lazy) todayWidgetSettingsActivity.dataProvider).getValue()).context, null);
        }
    }
}
