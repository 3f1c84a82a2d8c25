package app.widget.settings;

import android.content.SharedPreferences;

import app.calendar.async.WidgetSizeRepository;
import com.jalvivex.widgets.presentation.activities.WidgetSizeTrackActivity;

/**
 * Lazily looks up WidgetSizeRepository for mode 0, and SharedPreferences for any other mode.
 */
public final class WidgetSizeDependencyProvider implements v6.a_2 {
    public final int mode;
    public final WidgetSizeTrackActivity activity;

    public WidgetSizeDependencyProvider(WidgetSizeTrackActivity widgetSizeTrackActivity, int mode) {
        this.mode = mode;
        this.activity = widgetSizeTrackActivity;
    }

    @Override
    public final Object c() {
        switch (this.mode) {
            case 0:
                // Every call repeats the lookup against the activity.
                return Z1.f_2.x(this.activity).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WidgetSizeRepository.class));
            default:
                return Z1.f_2.x(this.activity).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class));
        }
    }
}
