package app.calendar.action;

import app.support.PaletteHelper;

/**
 * Identified by appWidgetId alone; two requests for the same widget id compare equal.
 */
public final class StartSizeTrackingActivity implements SettingsEvent {
    public final int appWidgetId;

    public StartSizeTrackingActivity(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public int hashCode() {
        // The hash equals appWidgetId.
        return Integer.hashCode(this.appWidgetId);
    }

    public String toString() {
        return PaletteHelper.appendIntWithSuffix(new StringBuilder("StartSizeTrackingActivity(appWidgetId="), this.appWidgetId, ')');
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof StartSizeTrackingActivity) && this.appWidgetId == ((StartSizeTrackingActivity) obj).appWidgetId;
    }
}
