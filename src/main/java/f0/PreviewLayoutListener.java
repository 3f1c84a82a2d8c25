/*
 * Reports the settings preview's size to one of two widget settings activities. Each constructor
 * fills exactly one activity field and sets the other to null, and onGlobalLayout picks its branch
 * by which field is set.
 */
package f0;

import android.view.ViewTreeObserver;
import app.widget.events.PreviewLayoutUpdated;
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

/**
 * Layout listener on the widget settings preview: each layout pass tells the view model that the
 * preview area was laid out, with its size. The kind tells call sites apart.
 */
public final class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MonthByWeekWidgetSettingsActivityBase activity;
    public final DayAndWeekWidgetSettingsActivityBase dayActivity;
    public final int kind;

    public PreviewLayoutListener(MonthByWeekWidgetSettingsActivityBase activity, int kind) {
        this.activity = activity;
        this.dayActivity = null;
        this.kind = kind;
    }

    public PreviewLayoutListener(DayAndWeekWidgetSettingsActivityBase dayActivity, int kind) {
        this.activity = null;
        this.dayActivity = dayActivity;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        // Before the day activity's binding exists, a layout pass sends nothing, and a later pass
        // reports the size once it is bound.
        if (dayActivity != null && dayActivity.binding != null) {
            android.view.View preview = (android.view.View) dayActivity.binding.getPreview().container;
            dayActivity.dispatchWidgetEvent(new PreviewLayoutUpdated(preview.getWidth(), preview.getHeight()));
        } else if (activity != null && activity.getViewsBound()) {
            android.view.View preview = activity.getBinding().preview.container;
            activity.sendWidgetEvent(new PreviewLayoutUpdated(preview.getWidth(), preview.getHeight()));
        }
    }
}
