package callback

import android.content.DialogInterface
import calendar.settings.wizard.EventOrderFragment
import priority.CalendarPriorityFragment
import settings.action.SetSortOrder
import viewmodel.SettingsViewModel

/**
 * Kind 6: the calendar priority dialog of the wizard's order page went away. A confirmed order is
 * sent to the page's settings; otherwise, with no order stored, "default order" is checked again.
 */
class DismissListener(private val kind: Int, private val target: Any) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (kind != 6) return
        val fragment = target as EventOrderFragment
        val priorityFragment = fragment.requireActivity().supportFragmentManager
            .findFragmentByTag("calendarPriorityFragment") as CalendarPriorityFragment? ?: return
        val state = (fragment.viewModelLazy.value as SettingsViewModel).settingsState.value
        if (priorityFragment.orderChanged) {
            state.onEvent(SetSortOrder(priorityFragment.priorities))
        } else if (state.settings.calendarPriorities.isNullOrEmpty()) {
            fragment.binding?.sortedDefault?.isChecked = true
        }
    }
}
