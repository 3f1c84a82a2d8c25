package app.listeners;

import android.content.DialogInterface;

import afzkl.development.colorpickerview.view.ColorPanelView;

/**
 * A colour picker's "default" (neutral) button; the kind says which screen opened it. Kind 8: the
 * list widget screen's colour panels (WidgetClickListener), which its layout does not hold, so like
 * ColorChangeListener kind 8 it is not handled.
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
        throw new UnsupportedOperationException("DefaultColorClickListener kind " + kind + " is not handled");
    }
}
