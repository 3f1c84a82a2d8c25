package listener

import android.content.DialogInterface
import calendar.settings.wizard.EventDisplayFragment
import settings.action.EventColorAction

/**
 * Kind 1: "Cancel" in the display page's colour picker goes back to text in the event colour
 * (Integer.MIN_VALUE) and checks that button again.
 */
class ColorNegativeListener(private val kind: Int, private val fragment: EventDisplayFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind != 1) return
        fragment.getSettings().onEvent(EventColorAction(Integer.MIN_VALUE))
        fragment.binding?.matchedButton?.isChecked = true
    }
}
