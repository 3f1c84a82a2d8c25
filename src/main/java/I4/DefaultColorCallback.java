package I4;

import afzkl.development.colorpickerview.view.ColorPanelView;
import android.content.DialogInterface;
import android.graphics.Color;
import app.calendar.monthbyweek.ColorSelectedCallback;
import app.effect.SetSettingAction;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

/**
 * The colour picker's default button: the panel's setting goes back to "no colour of its own"
 * (transparent, 0), which the widget draws with the theme's colour. The kind tells call sites apart.
 */
public final class DefaultColorCallback implements DialogInterface.OnClickListener {
    public final int kind;
    public final ColorPanelView panel;
    public final MonthByWeekWidgetSettingsActivityBase activity;

    public DefaultColorCallback(int kind, ColorPanelView panel, MonthByWeekWidgetSettingsActivityBase activity) {
        this.kind = kind;
        this.panel = panel;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        panel.setColor(Color.TRANSPARENT);
        SetSettingAction action = ColorSelectedCallback.actionFor(activity.getBinding(), panel, Color.TRANSPARENT);
        if (action != null) {
            activity.dispatchEvent(action);
        }
    }
}
