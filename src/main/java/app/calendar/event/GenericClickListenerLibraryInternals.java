// Kinds of GenericClickListener.onClick kept verbatim until their classes join the build
// (the editor's f_2, the preference
// dialogs' shrunk fragment v1.g_2). Excluded from the build (excluded-sources.txt): move a kind back
// into the switch of GenericClickListener.java when its classes compile.
package app.calendar.event;

import android.content.DialogInterface;
import androidx.preference.ListPreferenceDialogFragment;
import app.calendar.editevent.f_2;
import v1.g_2;

final class GenericClickListenerLibraryInternals {
    void onClick(int kind, Object target, DialogInterface dialog, int which) {
        switch (kind) {
            case 2:
                ((f_2) target).v0 = true;
                break;
            case 3:
                ListPreferenceDialogFragment fragment = (ListPreferenceDialogFragment) target;
                fragment.l = which;

                // Clicking on an item simulates the positive button click, and dismisses
                // the dialog.
                fragment.k = -1;
                dialog.dismiss();
                break;

            default:
                g_2 compatFragment = (g_2) target;
                compatFragment.A0 = which;

                // Clicking on an item simulates the positive button click, and dismisses
                // the dialog.
                compatFragment.z0 = -1;
                dialog.dismiss();
                break;

        }
    }
}
