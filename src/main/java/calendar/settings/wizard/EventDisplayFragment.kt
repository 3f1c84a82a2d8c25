/*
 * Shows a wizard page with two radio groups: one picks whether timed events are drawn as all-day
 * or as timed, and the other picks whether their text color is matched or chosen. onCreateView
 * inflates the layout and gathers six views into a DayAndWeekIconsBinding. onViewCreated checks
 * buttons from the current MonthByWeekDrawingSettings and then attaches a RadioChangeListener to
 * each group. onDestroyView drops the binding. getSettings reads the SettingsViewModel state, and
 * RadioChangeListener also calls it to send actions.
 */
package calendar.settings.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import app.settings.binding.DayAndWeekIconsBinding
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalvivex.core.presentation.ui.R
import domain.MonthByWeekDrawingSettings
import androidx.fragment.app.Fragment as BaseFragment
import binding.Injection
import viewmodel.SettingsState
import viewmodel.SettingsViewModel

class EventDisplayFragment : BaseFragment() {
    @JvmField var binding: DayAndWeekIconsBinding? = null
    /**
     * Creates the SettingsViewModel on the first read of value. The three SharedStateProvider
     * objects serve as the store, factory and extras producers, in the order ViewModelLazy takes
     * its arguments.
     */
    @JvmField val viewModelLazy = ViewModelLazy(
        SettingsViewModel::class,
        SharedStateProvider(this, 0) as () -> ViewModelStore,
        SharedStateProvider(this, 2) as () -> ViewModelProvider.Factory,
        SharedStateProvider(this, 1) as () -> CreationExtras
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.event_display_wizard_layout, container, false)

        // The id looked up last names the missing view in the error below
        var id = R.id.drawTimedEventAsMatched
        val matchedButton = Injection.findChildView(rootView, id) as RadioButton?
        if (matchedButton != null) {
            id = R.id.drawTimedEventsAsAllDay
            val allDayButton = Injection.findChildView(rootView, id) as RadioButton?
            if (allDayButton != null) {
                id = R.id.drawTimedEventsAsTimed
                val timedButton = Injection.findChildView(rootView, id) as RadioButton?
                if (timedButton != null) {
                    id = R.id.specifyTimedEventTextColor
                    val textColorButton = Injection.findChildView(rootView, id) as RadioButton?
                    if (textColorButton != null) {
                        id = R.id.timedAllDayRadio
                        val timedAllDayGroup = Injection.findChildView(rootView, id) as RadioGroup?
                        if (timedAllDayGroup != null) {
                            id = R.id.timedTextColorRadio
                            val timedTextColorGroup = Injection.findChildView(rootView, id) as RadioGroup?
                            if (timedTextColorGroup != null) {
                                // The layout root must be a ScrollView, or this cast throws. The
                                // binding is assigned only after all six lookups succeed, so it is
                                // never partly filled.
                                val scrollView = rootView as ScrollView

                                val iconsBinding = DayAndWeekIconsBinding()
                                iconsBinding.matchedButton = matchedButton
                                iconsBinding.allDayButton = allDayButton
                                iconsBinding.timedButton = timedButton
                                iconsBinding.textColorButton = textColorButton
                                iconsBinding.timedAllDayGroup = timedAllDayGroup
                                iconsBinding.timedTextColorGroup = timedTextColorGroup
                                this.binding = iconsBinding
                                return scrollView
                            }
                        }
                    }
                }
            }
        }
        // Any lookup that returns null ends here. For example, a layout without
        // timedTextColorRadio reports that id.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )
    }

    override 
    fun onDestroyView() {
        super.onDestroyView()
        // RadioChangeListener dereferences binding with !!, so group callbacks must not arrive
        // after this point.
        this.binding = null
    }

    override 
    fun onViewCreated(view: View, bundle: Bundle?) {
        val radioButton2: RadioButton
        val wizardBinding = binding
        if (wizardBinding == null) {
            return
        }
        // Rect drawing maps to the all-day button, with the text color group hidden (8 is
        // View.GONE). Otherwise the timed button is checked and the group is shown (0 is
        // View.VISIBLE). RadioChangeListener applies the same pairing when the user changes the
        // choice.
        if ((getSettings().settings as MonthByWeekDrawingSettings).drawNonAllDayEventsWithRects) {
            val wizardBinding2 = binding!!
            (wizardBinding2.allDayButton as RadioButton).setChecked(true)
            val wizardBinding3 = binding!!
            (wizardBinding3.timedTextColorGroup as RadioGroup)
                .visibility = 8
        } else {
            val wizardBinding4 = binding!!
            (wizardBinding4.timedButton as RadioButton).setChecked(true)
            val wizardBinding5 = binding!!
            (wizardBinding5.timedTextColorGroup as RadioGroup)
                .visibility = 0
        }
        // Integer.MIN_VALUE marks a matched color, which is the value RadioChangeListener sends
        // for that choice. Any other stored color checks the specify button.
        if ((getSettings().settings as MonthByWeekDrawingSettings)
                .nonAllDayEventTextColor == Integer.MIN_VALUE
        ) {
            val wizardBinding6 = binding!!
            radioButton2 = wizardBinding6.matchedButton as RadioButton
        } else {
            val wizardBinding7 = binding!!
            radioButton2 = wizardBinding7.textColorButton as RadioButton
        }
        radioButton2.setChecked(true)
        // Listeners are attached only after the initial checks, so restoring the saved state
        // neither sends actions nor opens the color picker.
        val wizardBinding8 = binding!!
        (wizardBinding8.timedAllDayGroup as RadioGroup)
            .setOnCheckedChangeListener(RadioChangeListener(this, 0))
        val wizardBinding9 = binding!!
        (wizardBinding9.timedTextColorGroup as RadioGroup)
            .setOnCheckedChangeListener(RadioChangeListener(this, 1))
    }

    /**
     * Casts the view model's current settingsState value, so a null or non-SettingsState value
     * throws. Callers then cast its settings to MonthByWeekDrawingSettings.
     */
    public fun getSettings(): SettingsState {
        return (viewModelLazy.value as SettingsViewModel).settingsState.value as SettingsState
    }
}
