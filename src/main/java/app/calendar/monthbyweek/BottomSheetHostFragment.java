package app.calendar.monthbyweek;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import eventsort.SortDialogShowListener;

/**
 * A bottom sheet fragment that keeps its dialog in dialog; when the dialog shows,
 * SortDialogShowListener expands the sheet.
 */
public class BottomSheetHostFragment extends BottomSheetDialogFragment {

    public Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new SortDialogShowListener(4, this));
        return dialog;
    }
}
