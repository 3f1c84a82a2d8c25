/*
 * Labels the weekday or month toggle buttons once their group has a measured width, picking a
 * label length by whether a medium-length name fits the first button. Mode 0 fills the week group
 * starting from the stored first day of the week; any other mode fills the month group. Each pass
 * returns early while the first child's width is 0, then removes the listener, so labels are set
 * once.
 */
package app.datepicker

import android.text.format.DateUtils
import android.view.ViewTreeObserver
import android.widget.ToggleButton
import java.util.Calendar

/**
 * mode 0 selects the week group; every other value selects the month group.
 */
class ToggleLabelLayoutListener(val fragment: RecurrencePickerDialog, val mode: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                // first day of the week, from Calendar.SUNDAY to Calendar.SATURDAY
                var firstDayOfTheWeek: Int
                if (fragment.isAdded) {
                    val weeksView: Int = fragment.binding!!.weekGroup.getChildAt(0).getWidth()
                    if (weeksView == 0) {
                        // The view is not ready, wait until its width is ready.
                        return
                    }
                    // Removal happens only after a nonzero width, so earlier layout passes keep
                    // the listener attached.
                    fragment.binding!!.weekGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    var len: Int = 20
                    // Sunday's medium name is the measured sample; if the first button is
                    // narrower, len changes from 20 (DateUtils.LENGTH_MEDIUM) to 50
                    // (DateUtils.LENGTH_SHORTEST) for every label.
                    val maxCharCount = DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_MEDIUM)
                    val textWidth: Int = fragment.measureButtonWidth(fragment.requireActivity(), maxCharCount!!)
                    if (weeksView < textWidth) len = 50
                    firstDayOfTheWeek =
                        (fragment.preferences.value as android.content.SharedPreferences).getInt("firstDayOfWeek", Calendar.SUNDAY)
                    // Each child gets the next weekday, wrapping Saturday to Sunday: a stored
                    // Monday (2) gives Mon to Sat, then Sun on the seventh child. weekdayButtons
                    // must hold at least as many slots as the group has children.
                    for (i in 0 until fragment.binding!!.weekGroup.getChildCount()) {
                        val label = DateUtils.getDayOfWeekString(firstDayOfTheWeek, len)
                        val buttons = fragment.weekdayButtons
                        val button = fragment.binding!!.weekGroup.getChildAt(i) as ToggleButton
                        button.setTextOff(label)
                        button.setTextOn(label)
                        button.setText(label)
                        buttons[i] = button
                        if (firstDayOfTheWeek == Calendar.SATURDAY) {
                            firstDayOfTheWeek = Calendar.SUNDAY
                        } else {
                            firstDayOfTheWeek++
                        }
                    }
                }
            }
            else -> {
                var daysOfYear: Int
                if (fragment.isAdded) {
                    val monthView: Int = fragment.binding!!.monthGroup.getChildAt(0).getWidth()
                    if (monthView == 0) {
                        // The view is not ready, wait until its width is ready.
                        return
                    }
                    fragment.binding!!.monthGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    var len: Int = 20
                    val maxCharCount = DateUtils.getMonthString(Calendar.JANUARY, DateUtils.LENGTH_MEDIUM)
                    val textWidth: Int = fragment.measureButtonWidth(fragment.requireActivity(), maxCharCount!!)
                    if (monthView < textWidth) len = 50
                    // The counter serves as the month index 0 to 11, matching Calendar.JANUARY
                    // onward, so the month group needs at least twelve children.
                    daysOfYear = 0
                    while (daysOfYear < 12) {
                        val mb: ToggleButton = fragment.binding!!.monthGroup.getChildAt(daysOfYear) as ToggleButton
                        val month: String = DateUtils.getMonthString(daysOfYear, len)
                        mb.setTextOn(month)
                        mb.setTextOff(month)
                        mb.setText(month)
                        daysOfYear++
                    }
                }
            }
        }
    }
}
