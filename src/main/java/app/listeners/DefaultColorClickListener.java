package app.listeners;

import android.content.DialogInterface;

import afzkl.development.colorpickerview.view.ColorPanelView;
import app.widget.settings.ListThemeCopyKt;
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase;

/**
 * A colour picker's "default" (neutral) button; the kind says which screen opened it. Kind 8: the
 * list widget screen's colour panels (WidgetClickListener): the panel goes back to the theme's own
 * colour (Int.MIN_VALUE, as the widget reads it).
 */
public final class DefaultColorClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ColorPanelView panel;
    public final Object owner;

    public DefaultColorClickListener(int kind, ColorPanelView panel, Object owner) {
        this.kind = kind;
        this.panel = panel;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind != 8) {
            throw new UnsupportedOperationException("DefaultColorClickListener kind " + kind + " is not handled");
        }
        ListThemeCopyKt.setPanelColor((ListWidgetSettingsActivityBase) owner, panel, Integer.MIN_VALUE);
    }
}
