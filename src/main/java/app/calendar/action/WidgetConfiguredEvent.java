/*
 * Settings event carrying one appWidgetId; equality and the hash depend on that id alone.
 */
package app.calendar.action;

public final class WidgetConfiguredEvent implements SettingsEvent {
    public final int appWidgetId;

    public WidgetConfiguredEvent(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WidgetConfiguredEvent)) return false;

        WidgetConfiguredEvent that = (WidgetConfiguredEvent) other;

        if (this.appWidgetId != that.appWidgetId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // The hash is appWidgetId itself, e.g. 42 gives 42.
        result = 31 * result + this.appWidgetId;

        return result;
    }

    @Override
    public String toString() {
        // The text form is labelled FinishActivity.
        return "FinishActivity(" +
                "appWidgetId=" + appWidgetId + ')';
    }
}
