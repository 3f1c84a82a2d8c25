package selection

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import colorpicker.LoadColorsJob
import com.android.colorpicker.ColorPickerSwatch.OnColorSelectedListener
import com.jalvivex.calendarplus.integration.R
import factory.ColorPickerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opens the colour picker of one calendar over [activity]; a picked colour goes to [listener]. */
class SelectorHelper(val activity: FragmentActivity, val listener: OnColorSelectedListener) {

    fun showColorPicker(calendarId: Long) {
        val picker = ColorPickerFactory.newInstance(calendarId, activity.resources.getBoolean(R.bool.tablet_config))
        picker.colorCallback = listener
        // Shown first: the colours load once the picker has a context.
        picker.showNow(activity.supportFragmentManager, "ColorPickerDialog")
        picker.lifecycleScope.launch(block = LoadColorsJob(picker, null) as suspend CoroutineScope.() -> Unit)
    }
}
