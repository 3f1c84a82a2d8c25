/*
 * Shared base for the fixed-size week providers and the type-driven provider. Both click intents
 * are returned as null. It also builds the broadcast PendingIntent that targets the concrete
 * provider class for its timed update.
 */
package com.jalvivex.widgets.presentation.monthbyweek.providers;

import app.compat.AdLoader;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

public abstract class MonthByWeekWidgetProviderKoinBase extends MonthByWeekWidgetProviderBase {

    @Override
    public Intent buildBaseIntent(Context context, int appWidgetId) {
        return null;
    }

    @Override
    public Intent buildAlternateIntent(Context context, int appWidgetId) {
        return null;
    }

    @Override
    public final PendingIntent buildAlarmPendingIntent(Context context) {
        Intent updateIntent = new Intent("com.jalvivex.vera.calendarplus.widgets.APPWIDGET_MIDNIGHT_UPDATE");
        updateIntent.setDataAndType(CalendarContract.CONTENT_URI, "vnd.android.data/update");
        // Targeting getClass() sends the broadcast to the running subclass. Because PendingIntent
        // matching compares the component, each provider class gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT reuses it on later calls.
        updateIntent.setClass(context, this.getClass());
        int flags;
        // The checks run newest first. Immutable plus update-current is used when
        // isUpsideDownCakeOrLater is true, and mutable plus update-current when only isSOrLater is
        // true.
        if (AdLoader.isUpsideDownCakeOrLater()) {
            flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else if (AdLoader.isSOrLater()) {
            flags = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent pendingIntentUpdate = PendingIntent.getBroadcast(context, 0, updateIntent, flags);
        return pendingIntentUpdate;
    }
}
