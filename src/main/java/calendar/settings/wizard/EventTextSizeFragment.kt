/*
 * Shows a wizard page with two seek bars, one for the date text size and one for the event title
 * text size, each with a label showing its number. onCreateView builds an EventTextSizeBinding
 * from the layout. onViewCreated sets each bar's maximum from the device configuration and loads
 * dateTextSize and eventTextSize from MonthByWeekDrawingSettings into the bars and labels. It then
 * attaches a SeekBarChangeListener with kind 0 for the date bar and kind 1 for the title bar.
 * getSettings reads the state held by SettingsViewModel.
 */
package calendar.settings.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalvivex.core.presentation.ui.R
import com.jalvivex.core.shared.R.bool
import domain.MonthByWeekDrawingSettings
import androidx.fragment.app.Fragment as BaseFragment
import common.ResourceUtils as ConfigHelper
import viewbinding.EventTextSizeBinding
import binding.Injection
import viewmodel.SettingsState
import viewmodel.SettingsViewModel

class EventTextSizeFragment : BaseFragment() {
    @JvmField var binding: EventTextSizeBinding? = null
    /**
     * Resolves the SettingsViewModel on the first read of value. The TodayWidgetStateProvider
     * objects are passed as the store, factory and extras producers, in ViewModelLazy's argument
     * order.
     */
    @JvmField val viewModelLazy = ViewModelLazy(
        SettingsViewModel::class,
        TodayWidgetStateProvider(this, 0) as () -> ViewModelStore,
        TodayWidgetStateProvider(this, 2) as () -> ViewModelProvider.Factory,
        TodayWidgetStateProvider(this, 1) as () -> CreationExtras
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.event_text_size_wizard_layout, container, false)

        // The id looked up last names the missing view in the error below
        var id = R.id.dateLabel
        // The dateLabel and titleLabel TextViews must exist in the layout but are not kept in the
        // binding. Only the bars and their value labels are stored.
        if ((Injection.findChildView(rootView, id) as TextView?) != null) {
            id = R.id.dateSeekBar
            val dateSeekBar = Injection.findChildView(rootView, id) as AppCompatSeekBar?
            if (dateSeekBar != null) {
                id = R.id.dateSizeValue
                val dateSizeValue = Injection.findChildView(rootView, id) as TextView?
                if (dateSizeValue != null) {
                    id = R.id.titleLabel
                    if ((Injection.findChildView(rootView, id) as TextView?) != null) {
                        id = R.id.titleSeekBar
                        val titleSeekBar = Injection.findChildView(rootView, id) as AppCompatSeekBar?
                        if (titleSeekBar != null) {
                            id = R.id.titleSizeValue
                            val titleSizeValue = Injection.findChildView(rootView, id) as TextView?
                            if (titleSizeValue != null) {
                                // A root other than a ScrollView makes this cast throw, and the
                                // binding is set only after all six lookups succeed.
                                val scrollView = rootView as ScrollView

                                val sizeBinding = EventTextSizeBinding()
                                sizeBinding.dateSeekBar = dateSeekBar
                                sizeBinding.dateSizeValue = dateSizeValue
                                sizeBinding.titleSeekBar = titleSeekBar
                                sizeBinding.titleSizeValue = titleSizeValue
                                this.binding = sizeBinding
                                return scrollView
                            }
                        }
                    }
                }
            }
        }
        // Reached at the first lookup that returns null, and reports that view's id.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )
    }

    override 
    fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed views, and a later onCreateView builds a new
        // binding.
        this.binding = null
    }

    override 
    fun onViewCreated(view: View, bundle: Bundle?) {
        if (binding == null) {
            return
        }
        // With tablet_config set, sizes go up to 40; otherwise they go up to 30. The maximum is
        // set before the progress because ProgressBar clamps setProgress to the current max. For
        // example, a stored size of 35 puts the bar at 30 when tablet_config is false, while the
        // label still prints 35 from the stored integer.
        if (ConfigHelper.getBoolean(bool.tablet_config)) {
            val wizardBinding = binding!!
            (wizardBinding.dateSeekBar as AppCompatSeekBar).max = 40
            val wizardBinding2 = binding!!
            (wizardBinding2.titleSeekBar as AppCompatSeekBar).max = 40
        } else {
            val wizardBinding3 = binding!!
            (wizardBinding3.dateSeekBar as AppCompatSeekBar).max = 30
            val wizardBinding4 = binding!!
            (wizardBinding4.titleSeekBar as AppCompatSeekBar).max = 30
        }
        val wizardBinding5 = binding!!
        val dateSeekBar: ProgressBar = wizardBinding5.dateSeekBar as AppCompatSeekBar
        // The bar and its label both read the stored size directly, not from each other.
        dateSeekBar.setProgress((getSettings().settings as MonthByWeekDrawingSettings).dateTextSize)
        val wizardBinding6 = binding!!
        val textView = wizardBinding6.dateSizeValue as TextView
        textView.setText((getSettings().settings as MonthByWeekDrawingSettings).dateTextSize.toString())
        val wizardBinding7 = binding!!
        val titleSeekBar: ProgressBar = wizardBinding7.titleSeekBar as AppCompatSeekBar
        titleSeekBar.setProgress((getSettings().settings as MonthByWeekDrawingSettings).eventTextSize)
        val wizardBinding8 = binding!!
        val textView2 = wizardBinding8.titleSizeValue as TextView
        textView2.setText((getSettings().settings as MonthByWeekDrawingSettings).eventTextSize.toString())
        // Listeners are attached last, so the setProgress calls above are not reported to them.
        // Kind 0 is passed for the date bar and kind 1 for the title bar.
        val wizardBinding9 = binding!!
        (wizardBinding9.dateSeekBar as AppCompatSeekBar)
            .setOnSeekBarChangeListener(SeekBarChangeListener(
                this,
                0
            ))
        val wizardBinding10 = binding!!
        (wizardBinding10.titleSeekBar as AppCompatSeekBar)
            .setOnSeekBarChangeListener(SeekBarChangeListener(this, 1))
    }

    /**
     * Throws if the view model's settingsState holds null or a value that is not a SettingsState.
     * Callers cast its settings to MonthByWeekDrawingSettings.
     */
    fun getSettings(): SettingsState {
        return (viewModelLazy.value as SettingsViewModel).settingsState.value as SettingsState
    }
}
