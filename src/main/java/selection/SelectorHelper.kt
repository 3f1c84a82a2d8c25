package selection

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.calendar.selector.loadAccountKeys
import app.calendar2.Calendar2
import colorpicker.LoadColorsJob
import com.android.colorpicker.ColorPickerSwatch.OnColorSelectedListener
import com.jalvivex.calendarplus.integration.R
import factory.ColorPickerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Opens the colour picker of one calendar over [activity]; a picked colour goes to [listener].
 * The first commit also names it app.calendar.selector.SettingsPresenter (LocalCalendarFragment's
 * field, loadAccountKeys).
 */
class SelectorHelper(val activity: FragmentActivity, val listener: OnColorSelectedListener) {

    /** "account name::account type" of each account that has calendar colours (loadAccountKeys). */
    val keys = HashSet<String>()

    val buffer = StringBuilder()

    /** The calendar whose picker opens once the account keys are in (RefreshAccountKeys). */
    var calendar: Calendar2? = null

    fun showColorPicker(calendar: Calendar2) {
        this.calendar = calendar
        activity.lifecycleScope.launch { loadAccountKeys(this@SelectorHelper) }
    }

    /** Opens the picker of [calendar] with its current colour (as the row's icon shows it) selected. */
    fun openColorPicker(calendar: Calendar2) {
        val picker = ColorPickerFactory.newInstance(calendar.id.toLong(), activity.resources.getBoolean(R.bool.tablet_config))
        picker.colorCallback = listener
        picker.selectedColor = picker.colorResolverLazy.value.getColor(calendar.color)
        // Shown first: the colours load once the picker has a context.
        picker.showNow(activity.supportFragmentManager, "ColorPickerDialog")
        picker.lifecycleScope.launch(block = LoadColorsJob(picker, null) as suspend CoroutineScope.() -> Unit)
    }
}
