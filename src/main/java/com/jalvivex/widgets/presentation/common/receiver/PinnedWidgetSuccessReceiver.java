/*
 * Throws if the context or intent is null, then reads the "appWidgetId" extra (0 when absent) and
 * discards it.
 */
package com.jalvivex.widgets.presentation.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class PinnedWidgetSuccessReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        intent.getIntExtra("appWidgetId", 0);
    }
}
