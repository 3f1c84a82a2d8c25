package notices

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalvivex.widgets.presentation.R

/** Tells that the widget shows no events until the calendar permission is granted. */
class PermissionNoticeDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext()).setMessage(R.string.calendar_permission_notice)
            .setPositiveButton(android.R.string.ok, null).create()
}
