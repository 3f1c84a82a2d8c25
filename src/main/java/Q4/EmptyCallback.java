package Q4;

import android.content.DialogInterface;

/** A cancel listener that does nothing; the kind only tells the call sites apart. */
public final class EmptyCallback implements DialogInterface.OnCancelListener {
    public final int kind;

    public EmptyCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
