/*
 * Side effect carrying one int widget id; equals compares only that id and hashCode returns the id
 * unchanged, so FinishActivity(7) equals any other FinishActivity(7) and hashes to 7.
 */
package app.effect;

public final class FinishActivity implements SideEffect {
    public final int appWidgetId;

    public FinishActivity(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also rejects null, so equals(null) returns false without reaching
        // the cast.
        if (!(o instanceof FinishActivity)) return false;

        final FinishActivity that = (FinishActivity) o;

        return this.appWidgetId == that.appWidgetId;
    }

    @Override
    public int hashCode() {
        return appWidgetId;
    }

    @Override
    public String toString() {
        return "FinishActivity(" +
                "appWidgetId=" + appWidgetId +
                ')';
    }
}
