/*
 * Reacts to checks in the two radio groups of EventDisplayFragment: kind 0 serves the
 * all-day/timed group, and any other kind serves the text color group. Each choice becomes an
 * action on the fragment's settings state, and choosing a specific color opens a
 * ColorPickerDialog.
 */
package calendar.settings.wizard

import settings.action.AllDayEventAction
import settings.action.EventColorAction
import android.os.Bundle
import android.widget.RadioGroup
import app.colorpicker.ColorPickerDialog
import com.jalvivex.core.presentation.ui.R
import domain.MonthByWeekDrawingSettings
import listener.ColorNegativeListener

class RadioChangeListener(
    @JvmField val fragment: EventDisplayFragment,
    @JvmField val kind: Int,
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup?, i: Int) {
        when (kind) {
            0.toInt() -> {
                val fragment = fragment
                // Timed sends AllDayEventAction(false) and shows the text color group, while
                // all-day sends true and hides it. Any other id changes nothing.
                if (i == R.id.drawTimedEventsAsTimed) {
                    fragment.getSettings().onEvent(AllDayEventAction(false))
                    val wizardBinding = fragment.binding!!
                    (wizardBinding.timedTextColorGroup as RadioGroup)
                        .visibility = 0
                } else if (i == R.id.drawTimedEventsAsAllDay) {
                    fragment.getSettings().onEvent(AllDayEventAction(true))
                    val wizardBinding2 = fragment.binding!!
                    (wizardBinding2.timedTextColorGroup as RadioGroup)
                        .visibility = 8
                }
            }

            else -> {
                val fragment2 = fragment
                // Integer.MIN_VALUE is the value that EventDisplayFragment reads as a matched
                // color.
                if (i == R.id.drawTimedEventAsMatched) {
                    fragment2.getSettings().onEvent(EventColorAction(Integer.MIN_VALUE))
                } else if (i == R.id.specifyTimedEventTextColor) {
                    // The picker starts from the stored color through its "color" argument. Its
                    // positive and negative listeners receive the fragment, and it is shown on the
                    // activity's fragment manager.
                    val settingsLoadedState = fragment2.getSettings().settings as MonthByWeekDrawingSettings
                    val colorPickerDialog = ColorPickerDialog()
                    val bundle = Bundle()
                    bundle.putInt("color", settingsLoadedState.nonAllDayEventTextColor)
                    colorPickerDialog.setArguments(bundle)
                    colorPickerDialog.dialogTitleRes = R.string.timed_event_text_color
                    colorPickerDialog.positiveClickListener =
                        ColorPositiveListener(0, colorPickerDialog, fragment2)
                    colorPickerDialog.negativeClickListener = ColorNegativeListener(1, fragment2)
                    colorPickerDialog.show(
                        fragment2.requireActivity().supportFragmentManager,
                        "ColorPickerDialogFragment"
                    )
                }
            }
        }
    }
}
