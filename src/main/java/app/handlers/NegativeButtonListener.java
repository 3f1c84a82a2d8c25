package app.handlers;

import android.content.DialogInterface;

/**
 * A dialog's negative button; the kind says which dialog. Kind 12: the list widget screen's colour
 * picker (WidgetClickListener), which closes leaving the colour as it was.
 */
public final class NegativeButtonListener implements DialogInterface.OnClickListener {
    public final int kind;

    public NegativeButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind != 12) {
            throw new IllegalArgumentException("unknown negative button kind " + kind);
        }
        dialog.dismiss();
    }
}
