package listeners;

import android.content.DialogInterface;

/**
 * Button listener that does nothing; the dialog closes by itself. The kind only tells the callers
 * apart (each dialog's cancel or plain OK button passes its own number).
 */
public final class NoOpListener implements DialogInterface.OnClickListener {
    public final int kind;

    public NoOpListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
