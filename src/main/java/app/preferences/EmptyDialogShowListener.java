/*
 * A dialog show listener whose onShow does nothing at all.
 */
package app.preferences;

import android.content.DialogInterface;

public final class EmptyDialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface d) {
    }
}
