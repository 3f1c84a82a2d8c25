/*
 * Handles a toggled calendar checkbox in one of two ways chosen by CalendarSelection.allSelected.
 * When it is set, the new visible value for calendarId is written to the provider's Calendars row
 * in a coroutine. Otherwise the ids of all checked boxes are rebuilt, saved to preferences and
 * ProfileHolder, and an event is sent through the activity's controller. Both paths do nothing
 * while presenter.initialized is true, so the box updates made by calendarCheckSync trigger no
 * writes.
 */
package app.calendar.monthbyweek

import android.content.ContentUris
import android.content.ContentValues
import android.provider.CalendarContract
import android.view.SubMenu
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import app.calendar2.CalendarDao
import kotlinx.coroutines.launch
import profile.ProfileHolder
import app.support.PaletteHelper
import selection.CalendarSelection

internal class CalendarVisibilityListener(
    private val presenter: CalendarListPresenter,
    private val calendarId: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val state = presenter
        if (CalendarSelection.allSelected) {
            // Writes the visibility of this calendar straight to the calendar provider
            if (!state.initialized) {
                val uri = ContentUris.withAppendedId(
                    CalendarContract.Calendars.CONTENT_URI,
                    calendarId.toLong()
                )
                // Reads buttonView.isChecked rather than the isChecked argument; checked stores 1,
                // unchecked 0.
                val visibilityInt = if (buttonView.isChecked) 1 else 0
                val values = ContentValues()
                values.put("visible", visibilityInt)
                // The update runs in presenter.scope, so this method returns before the write
                // completes.
                state.scope.launch {
                    val resources: CalendarDao by state.lazyResources
                    val uriString = uri.toString()
                    PaletteHelper.updateRecord(resources, uriString, values, null, 12)
                }
            }
            // This return means the preference path below runs only when allSelected is false.
            return
        }
        if (!state.initialized) {
            // Stores the ids of all checked calendars as a comma-separated list
            val displayValues = StringBuilder()
            // prependComma stays true until the first id is written, which keeps out a leading
            // comma: boxes tagged 3, 7 and 9 checked give "3,7,9"; none checked gives an empty
            // string.
            var prependComma = true
            if (state.subMenus != null) {
                val menus = state.subMenus!!
                val n = menus.size
                var i = 0
                while (i < n) {
                    val menu = menus[i] as SubMenu
                    i++
                    val size = menu.size()
                    var j = 0
                    while (j < size) {
                        val menuItem = menu.getItem(j)
                        j++
                        val view = menuItem.actionView
                        val checkBox = view as? AppCompatCheckBox
                        if (checkBox != null) {
                            if (checkBox.isChecked) {
                                if (!prependComma) {
                                    displayValues.append(",")
                                }
                                // Each checkbox must carry its calendar id as an Int tag for this
                                // cast.
                                displayValues.append(checkBox.tag as Int)
                                prependComma = false
                            }
                        }
                    }
                }
            }

            val prefs = state.preferences
            val editor = prefs.edit()
            editor.putString(
                "preferences_calendars_to_display",
                displayValues.toString()
            )
            editor.apply()

            ProfileHolder.calendarsToDisplay = displayValues.toString()
            val source = state.calendarSource
            // The event is sent only when a calendarSource is attached; the preference and
            // ProfileHolder are updated either way.
            if (source != null) {
                val activity = source.activity
                activity.getController().sendEvent(activity, 128L, null, null, -1, 0)
            }
        }
    }
}
