/*
 * Immutable SideEffect carrying an app widget id, with a getter and equality on that id alone.
 */
package app.effect;

public final class StartSizeTrackingActivity implements SideEffect {
    public final int appWidgetId;

    public StartSizeTrackingActivity(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public final int getAppWidgetId() {
        return this.appWidgetId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartSizeTrackingActivity)) {
            return false;
        }
        // The cast cannot fail here because the instanceof test above has already returned for
        // other types.
        if (this.appWidgetId != ((StartSizeTrackingActivity) obj).appWidgetId) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Integer.hashCode returns the id itself.
        return Integer.hashCode(this.appWidgetId);
    }

    public String toString() {
        return "StartSizeTrackingActivity(appWidgetId=" + this.appWidgetId + ')';
    }
}
