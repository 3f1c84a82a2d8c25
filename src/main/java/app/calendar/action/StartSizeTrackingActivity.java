/*
 * Immutable SettingsEvent carrying an app widget id int, with no check on its value. Two events
 * for the same id are equal and share a hash equal to the id itself.
 */
package app.calendar.action;

public final class StartSizeTrackingActivity implements SettingsEvent {
    public final int appWidgetId;

    public StartSizeTrackingActivity(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public int hashCode() {
        return Integer.hashCode(this.appWidgetId);
    }

    public String toString() {
        return new StringBuilder("StartSizeTrackingActivity(appWidgetId=").append(this.appWidgetId).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof StartSizeTrackingActivity) && this.appWidgetId == ((StartSizeTrackingActivity) obj).appWidgetId;
    }
}
