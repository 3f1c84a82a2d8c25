/*
 * Each invoke does a fresh Koin scope lookup on the widget size tracking activity, with no
 * qualifier and no parameters. The branch is chosen by the mode fixed at construction.
 */
package app.widget.settings;

import android.content.SharedPreferences;

import app.calendar.async.WidgetSource;
import com.jalvivex.widgets.presentation.activities.WidgetSizeTrackActivity;

/**
 * Lazily looks up the widget providers (WidgetSource) for mode 0, and SharedPreferences for any other mode.
 */
public final class WidgetSizeDependencyProvider implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final WidgetSizeTrackActivity activity;

    public WidgetSizeDependencyProvider(WidgetSizeTrackActivity widgetSizeTrackActivity, int mode) {
        this.mode = mode;
        this.activity = widgetSizeTrackActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The lookup waits until invoke, so the activity's Koin scope must be available by
                // then. A missing definition makes Koin throw.
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.activity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WidgetSource.class), null, null);
            default:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.activity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        }
    }
}
