package app.ui;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

import app.calendar.event.EventEditor;

/**
 * Row listener of the recurring-delete dialog (kind 2 of the merged dialog click dispatcher, as in
 * calendar.settings.wizard.ClickDispatcher): values maps each row position to its choice, which is
 * stored as the editor's selectedIndex, and the OK button is enabled once a row is chosen.
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final EventEditor editor;
    public final ArrayList<Integer> values;

    public ChoiceClickListener(int kind, EventEditor editor, ArrayList<Integer> values) {
        this.kind = kind;
        this.editor = editor;
        this.values = values;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.selectedIndex = values.get(which);
        if (editor.dialog != null) {
            View button = editor.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (button != null) button.setEnabled(true);
        }
    }
}
