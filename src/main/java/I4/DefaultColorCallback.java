package I4;

import afzkl.development.colorpickerview.view.ColorPanelView;
import android.content.DialogInterface;
import android.graphics.Color;
import app.calendar.monthbyweek.ColorSelectedCallback;
import app.effect.SetSettingAction;
import app.widget.settings.ListThemeCopyKt;
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

/**
 * The colour picker's default button: the panel's setting goes back to "no colour of its own",
 * which the widget draws with the theme's colour. Kind 8: the list widget screen's panels
 * (WidgetClickListener; Int.MIN_VALUE, as the list widget reads it); kind 9: the month-by-week
 * screen's (its stored colour dropped, so the widget's default shows, and the panel with it).
 */
public final class DefaultColorCallback implements DialogInterface.OnClickListener {
    public final int kind;
    public final ColorPanelView panel;
    public final Object activity;

    public DefaultColorCallback(int kind, ColorPanelView panel, Object activity) {
        this.kind = kind;
        this.panel = panel;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 8) {
            ListThemeCopyKt.setPanelColor((ListWidgetSettingsActivityBase) activity, panel, Integer.MIN_VALUE);
            return;
        }
        MonthByWeekWidgetSettingsActivityBase screen = (MonthByWeekWidgetSettingsActivityBase) activity;
        SetSettingAction action = ColorSelectedCallback.actionFor(screen.getBinding(), panel, Color.TRANSPARENT);
        if (action != null) {
            screen.getViewModel().resetSetting(action);
        }
    }
}
