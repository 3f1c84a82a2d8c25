/*
 * Builds the cancel listener that EditEventClickListener attaches, with kind 0, to its edit-scope
 * dialog, so cancelling that dialog only closes it.
 */
package app.calendar.editevent;

import android.content.DialogInterface;
import app.calendar.prompt.DialogLauncher;

/**
 * Neither kind reacts to a cancel. The default branch only reads DialogLauncher.INSTANCE.
 */
public final class EditEventCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Fixed at construction: 0 selects the first branch and every other value selects the default
     * branch.
     */
    public final int kind;

    public EditEventCancelListener(int i) {
        this.kind = i;
    }

    private final void ignoreCancel(DialogInterface dialogInterface) {}

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                break;
            default:
                DialogLauncher dialogLauncher = DialogLauncher.INSTANCE;
                break;
        }
    }
}
