package callback

import app.calendar.selector.EventSink
import calendar.settings.wizard.EventOrderFragment
import settings.action.SetSortOrder
import viewmodel.SettingsViewModel

/**
 * Kind 6: the calendar priority dialog of the wizard's order page closed. A button's order is
 * sent to the page's settings; closed without a button and with no order stored, "default order"
 * is checked again.
 */
class DismissListener(private val kind: Int, private val target: Any) : EventSink {
    override fun submit(value: String?) {
        if (kind != 6) return
        val fragment = target as EventOrderFragment
        (fragment.viewModelLazy.value as SettingsViewModel).settingsState.value.onEvent(SetSortOrder(value))
    }

    override fun onDismissed(accountKey: String?) {
        if (kind != 6) return
        val fragment = target as EventOrderFragment
        val state = (fragment.viewModelLazy.value as SettingsViewModel).settingsState.value
        if (state.settings.calendarPriorities.isNullOrEmpty()) {
            fragment.binding?.sortedDefault?.isChecked = true
        }
    }
}
