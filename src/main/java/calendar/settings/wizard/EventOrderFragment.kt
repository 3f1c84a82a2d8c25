/*
 * Shows a wizard page that chooses between the default event order and ordering by calendar
 * priorities. onCreateView builds an EventOrderBinding from the layout. onViewCreated checks
 * sortedByPriorities when calendarPriorities is non-empty and sortedDefault otherwise, then hands
 * group changes to RadioGroupCheckListener. onResume posts a DispatchRunnable while priorities are
 * checked. showPriorityDialog opens a CalendarPriorityDialog filled from the current
 * MonthByWeekDrawingSettings.
 */
package calendar.settings.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import callback.DismissListener
import com.jalvivex.core.presentation.ui.R
import databinding.EventOrderBinding
import domain.MonthByWeekDrawingSettings
import androidx.fragment.app.Fragment as BaseFragment
import app.calendar.selector.CalendarPriorityDialog
import app.dispatch.DispatchRunnable
import app.calendar4.PermissionHelper
import binding.Injection
import viewmodel.SettingsState
import viewmodel.SettingsViewModel

class EventOrderFragment : BaseFragment() {
    @JvmField var binding: EventOrderBinding? = null
    /**
     * The SettingsViewModel is created on the first read of value, with WizardStateProvider
     * objects as the store, factory and extras producers.
     */
    @JvmField val viewModelLazy = ViewModelLazy(
        SettingsViewModel::class,
        WizardStateProvider(this, 0) as () -> ViewModelStore,
        WizardStateProvider(this, 2) as () -> ViewModelProvider.Factory,
        WizardStateProvider(this, 1) as () -> CreationExtras
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.event_order_wizard_layout, container, false)

        // The id looked up last names the missing view in the error below
        var id = R.id.radioGroupCalendar
        val radioGroup = Injection.findChildView(rootView, id) as RadioGroup?
        if (radioGroup != null) {
            id = R.id.sortedByPriorities
            val sortedByPriorities = Injection.findChildView(rootView, id) as RadioButton?
            if (sortedByPriorities != null) {
                id = R.id.sortedDefault
                val sortedDefault = Injection.findChildView(rootView, id) as RadioButton?
                if (sortedDefault != null) {
                    // The root must be a ScrollView. The binding keeps it together with the group
                    // and both buttons, and is set only when all three lookups succeed.
                    val scrollView = rootView as ScrollView

                    this.binding = EventOrderBinding(scrollView, radioGroup, sortedByPriorities, sortedDefault)
                    return scrollView
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )
    }

    override 
    fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override 
    /**
     * binding!! expects a live view here. The runnable goes onto the view's message queue, so it
     * runs after onResume returns rather than inside it. Nothing is posted when the view is null
     * or the default order is checked.
     */
    fun onResume() {
        super.onResume()
        val wizardBinding = binding!!
        if (wizardBinding.sortedByPriorities.isChecked()) {
            val view = getView()
            if (view != null) {
                view.post(DispatchRunnable(2, this))
            }
        }
    }

    override 
    fun onViewCreated(view: View, bundle: Bundle?) {
        if (binding == null) {
            return
        }
        val settings = ((viewModelLazy.value as SettingsViewModel).settingsState.value as SettingsState)
            .settings as MonthByWeekDrawingSettings
        val priorities = settings.calendarPriorities
        // A null priority list and an empty one both count as the default order.
        if (priorities != null && priorities.isNotEmpty()) {
            val wizardBinding = binding!!
            wizardBinding.sortedByPriorities.setChecked(true)
        } else {
            val wizardBinding2 = binding!!
            wizardBinding2.sortedDefault.setChecked(true)
        }
        val wizardBinding3 = binding!!
        // The listener is attached after the initial check, so restoring the state does not reach
        // it.
        wizardBinding3.radioGroupCalendar.setOnCheckedChangeListener(RadioGroupCheckListener(0, this))
    }

    fun showPriorityDialog() {
        // Does nothing unless PermissionHelper.isGranted() returns true.
        if (PermissionHelper.isGranted()) {
            val fragmentManager = requireActivity().supportFragmentManager
            // A dialog already registered under this tag is reused, and a new one is created only
            // when none is found.
            var priorityFragment =
                fragmentManager.findFragmentByTag("calendarPriorityFragment") as CalendarPriorityDialog?
            if (priorityFragment == null) {
                priorityFragment = CalendarPriorityDialog()
            }
            // accountKey, priority and confirmed are reset on every call, even for a reused
            // dialog.
            priorityFragment.accountKey =
                (((viewModelLazy.value as SettingsViewModel).settingsState.value as SettingsState)
                    .settings as MonthByWeekDrawingSettings)
                    .calendarPriorities
            priorityFragment.setPriority(
                (((viewModelLazy.value as SettingsViewModel).settingsState.value as SettingsState)
                    .settings as MonthByWeekDrawingSettings)
                    .colorHighlightOption
            )
            priorityFragment.confirmed = false
            // show and the callback assignment happen only for a dialog not yet added. An added
            // dialog just gets the refreshed fields.
            if (!priorityFragment.isAdded()) {
                priorityFragment.show(fragmentManager, "calendarPriorityFragment")
                priorityFragment.callback = DismissListener(6, this)
            }
        }
    }
}
