/*
 * Shows a wizard page with one radio group for the word wrapping of events: always, auto, one
 * line, or at most two, three or four lines. onCreateView builds an EventWordWrappingBinding from
 * the six buttons and the group. onViewCreated checks the button that matches the stored
 * wordWrapOption, then hands group changes to RadioGroupCheckListener with kind 1. getSettings
 * reads the state held by SettingsViewModel.
 */
package calendar.settings.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import viewbinding.EventWordWrappingBinding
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

class EventWordWrappingFragment : BaseFragment() {
    @JvmField var binding: EventWordWrappingBinding? = null
    /**
     * The SettingsViewModel is created on the first read of value, with ViewModeStateProvider
     * objects as the store, factory and extras producers.
     */
    @JvmField val viewModelLazy = ViewModelLazy(
        SettingsViewModel::class,
        ViewModeStateProvider(this, 0) as () -> ViewModelStore,
        ViewModeStateProvider(this, 2) as () -> ViewModelProvider.Factory,
        ViewModeStateProvider(this, 1) as () -> CreationExtras
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every id looked up below must exist in this layout, or onCreateView throws instead of
        // returning a view.
        val rootView = inflater.inflate(R.layout.event_word_wrapping_wizard_layout, container, false)

        // The id looked up last names the missing view in the error below
        var id = R.id.always
        val alwaysButton = Injection.findChildView(rootView, id) as RadioButton?
        if (alwaysButton != null) {
            id = R.id.auto
            val autoButton = Injection.findChildView(rootView, id) as RadioButton?
            if (autoButton != null) {
                id = R.id.max2Lines
                val max2LinesButton = Injection.findChildView(rootView, id) as RadioButton?
                if (max2LinesButton != null) {
                    id = R.id.max3Lines
                    val max3LinesButton = Injection.findChildView(rootView, id) as RadioButton?
                    if (max3LinesButton != null) {
                        id = R.id.max4Lines
                        val max4LinesButton = Injection.findChildView(rootView, id) as RadioButton?
                        if (max4LinesButton != null) {
                            id = R.id.oneLine
                            val oneLineButton = Injection.findChildView(rootView, id) as RadioButton?
                            if (oneLineButton != null) {
                                id = R.id.radioWordWrapping
                                val wordWrappingGroup = Injection.findChildView(rootView, id) as RadioGroup?
                                if (wordWrappingGroup != null) {
                                    // The root must be a ScrollView, or this cast throws.
                                    val scrollView = rootView as ScrollView

                                    val wrappingBinding = EventWordWrappingBinding()
                                    wrappingBinding.always = alwaysButton
                                    wrappingBinding.auto = autoButton
                                    wrappingBinding.max2Lines = max2LinesButton
                                    wrappingBinding.max3Lines = max3LinesButton
                                    wrappingBinding.max4Lines = max4LinesButton
                                    wrappingBinding.oneLine = oneLineButton
                                    wrappingBinding.radioWordWrapping = wordWrappingGroup
                                    // Assigned only after all seven views were found, so the
                                    // binding never holds a partial set.
                                    this.binding = wrappingBinding
                                    return scrollView
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup lands here and names the last id tried. For example, a layout lacking
        // oneLine reports oneLine.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )
    }

    override 
    fun onDestroyView() {
        super.onDestroyView()
        // Releases the references to the destroyed views, and a new onCreateView builds a fresh
        // binding.
        this.binding = null
    }

    override 
    fun onViewCreated(view: View, bundle: Bundle?) {
        var checkedButton: RadioButton? = null
        // wordWrapOption codes map to buttons as follows: 0 is always, 1 is one line, 2 to 4 are
        // that many lines at most, and 5 is auto. For example, a stored 3 checks max3Lines. Any
        // other value leaves checkedButton null, so no button starts checked.
        val wordWrapping = (getSettings().settings as MonthByWeekDrawingSettings).wordWrapOption
        if (wordWrapping == 5) {
            val wizardBinding = binding!!
            checkedButton = wizardBinding.auto as RadioButton
        } else if (wordWrapping == 0) {
            val wizardBinding2 = binding!!
            checkedButton = wizardBinding2.always as RadioButton
        } else if (wordWrapping == 1) {
            val wizardBinding3 = binding!!
            checkedButton = wizardBinding3.oneLine as RadioButton
        } else if (wordWrapping == 2) {
            val wizardBinding4 = binding!!
            checkedButton = wizardBinding4.max2Lines as RadioButton
        } else if (wordWrapping == 3) {
            val wizardBinding5 = binding!!
            checkedButton = wizardBinding5.max3Lines as RadioButton
        } else if (wordWrapping == 4) {
            val wizardBinding6 = binding!!
            checkedButton = wizardBinding6.max4Lines as RadioButton
        }
        // The button is checked before the listener is attached, so the stored value is not
        // reported back as a change.
        checkedButton?.setChecked(true)
        val wizardBinding7 = binding!!
        (wizardBinding7.radioWordWrapping as RadioGroup)
            .setOnCheckedChangeListener(RadioGroupCheckListener(
                1,
                this
            ))
    }

    /**
     * Casts the current settingsState value to SettingsState, so a null or other value throws. Its
     * settings must be a MonthByWeekDrawingSettings for onViewCreated.
     */
    public fun getSettings(): SettingsState {
        return (viewModelLazy.value as SettingsViewModel).settingsState.value as SettingsState
    }
}
