/*
 * Immutable snapshot of everything one widget draw works from. It holds the manager and id, the
 * time window, size, week count, timezone, theme, the two RemoteViews, the intents, the language
 * and the layout flags. Equality and hashing cover all fifteen fields, so two states are equal
 * only when every input matches. toString prints a multi-line summary that leaves out the intents,
 * interactiveRemoteViews, language and flags.
 */
package app.background;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetState {
    public final AppWidgetManager appWidgetManager;
    public final int appWidgetId;
    public final RemoteViews interactiveRemoteViews;
    public final boolean isInteractive;
    public final WidgetIntents intents;
    public final RemoteViews remoteViews;
    public final String language;
    public final boolean isRtl;
    public final boolean isCompact;
    public final boolean showLoader;
    public final WidgetDimension widgetSize;
    public final WidgetTime time;
    public final int theme;
    public final String timezone;
    public final int weekCount;

    public WidgetState(AppWidgetManager appWidgetManager, int appWidgetId, WidgetTime widgetTime, WidgetDimension widgetSize, int weekCount, String timezone, int theme, RemoteViews remoteViews, RemoteViews interactiveRemoteViews, WidgetIntents widgetIntents, String language, boolean isRtl, boolean isCompact, boolean showLoader, boolean isInteractive) {
        // Only interactiveRemoteViews is null-checked. remoteViews may be null and is compared
        // with areEqual, while the other object fields are dereferenced by equals and hashCode.
        Intrinsics.checkNotNullParameter(interactiveRemoteViews, "interactiveRemoteViews");
        this.appWidgetManager = appWidgetManager;
        this.appWidgetId = appWidgetId;
        this.time = widgetTime;
        this.widgetSize = widgetSize;
        this.weekCount = weekCount;
        this.timezone = timezone;
        this.theme = theme;
        this.remoteViews = remoteViews;
        this.interactiveRemoteViews = interactiveRemoteViews;
        this.intents = widgetIntents;
        this.language = language;
        this.isRtl = isRtl;
        this.isCompact = isCompact;
        this.showLoader = showLoader;
        this.isInteractive = isInteractive;
    }

    /**
     * Identity returns true at once; otherwise fields are compared in constructor order, and the
     * first mismatch ends the check.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WidgetState) {
                WidgetState widgetState = (WidgetState) obj;
                if (appWidgetManager.equals(widgetState.appWidgetManager) && appWidgetId == widgetState.appWidgetId && time.equals(widgetState.time) && widgetSize.equals(widgetState.widgetSize) && weekCount == widgetState.weekCount && timezone.equals(widgetState.timezone) && theme == widgetState.theme && Intrinsics.areEqual(remoteViews, widgetState.remoteViews) && Intrinsics.areEqual(interactiveRemoteViews, widgetState.interactiveRemoteViews) && intents.equals(widgetState.intents) && language.equals(widgetState.language) && isRtl == widgetState.isRtl && isCompact == widgetState.isCompact && showLoader == widgetState.showLoader && isInteractive == widgetState.isInteractive) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the fields in constructor order with multiplier 31. It adds 0 for a null
     * remoteViews and 1231 or 1237 for each flag, the values Boolean.hashCode uses for true and
     * false.
     */
    @Override
    public final int hashCode() {
        int iHashCode = ((appWidgetManager.hashCode() * 31) + appWidgetId) * 31;
        int iHashCode2 = (time.hashCode() + iHashCode) * 31;
        int iCombineHash = ((((((widgetSize.hashCode() + iHashCode2) * 31) + weekCount) * 31 + timezone.hashCode()) * 31) + theme) * 31;
        int iHashCode3 = (iCombineHash + (remoteViews == null ? 0 : remoteViews.hashCode())) * 31;
        int iHashCode4 = (interactiveRemoteViews.hashCode() + iHashCode3) * 31;
        return ((((((((((intents.hashCode() + iHashCode4) * 31 + language.hashCode()) * 31) + (isRtl ? 1231 : 1237)) * 31) + (isCompact ? 1231 : 1237)) * 31) + (showLoader ? 1231 : 1237)) * 31) + (isInteractive ? 1231 : 1237));
    }

    /**
     * begin, end, startTimeInMillis and selectedTimeInMillis are the time window's first-day
     * start, last-day end, base time and user selection time. Each line ends with a newline,
     * including the last.
     */
    @Override
    public final String toString() {
        return "appWidgetManager:" + appWidgetManager + "\nremoteViews:" + remoteViews + "\nappWidgetId:" + appWidgetId + "\ntheme:" + theme + "\nbegin:" + time.firstDayStartTimeInMillis + "\nend:" + time.lastDayEndTimeInMillis + "\nstartTimeInMillis:" + time.baseTimeInMillis + "\nselectedTimeInMillis:" + time.userSelectionTimeInMillis + "\nwidgetWidth:" + widgetSize.width + "\nwidgetHeight:" + widgetSize.height + "\nweekCount:" + weekCount + "\ntimezone:" + timezone + "\n";
    }
}
