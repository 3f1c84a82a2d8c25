package app.preferences;

import android.view.View;

import colorpicker.CalendarColorPickerDialog;
import androidx.fragment.app.FragmentManager;



import kotlin.jvm.internal.Intrinsics;

/**
 * One click handler whose kind picks the action. Target and extra must have the types the matching
 * case casts them to, or the click throws ClassCastException.
 */
public final class DurationPickerListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DurationPickerListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainPreferencesFragment fragment = (MainPreferencesFragment) this.target;
                CalendarColorPickerDialog colorPickerDialog = (CalendarColorPickerDialog) this.extra;
                FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                fragmentManager.executePendingTransactions();
                if (!colorPickerDialog.isAdded()) {
                    colorPickerDialog.show(fragmentManager, "ColorPickerDialog");
                }
                break;
            default:
                // Kinds 1 to 3 and the widget-size default reach classes not in the build (their
                // callers are out of it too): kept verbatim in DurationPickerListenerLibraryInternals.
                throw new UnsupportedOperationException("DurationPickerListener kind " + this.kind);
        }
    }
}
