/*
 * Applies a list passed to invoke to the screen object captured at construction, and caseIndex
 * picks the screen and the handling. Kind 2 fills a CopyToCalendarsDialog's list with calendar
 * targets. Kind 7 sets a DayAndWeekWidgetSettingsActivity's selected calendar from the calendars
 * it is given. Any other kind throws UnsupportedOperationException, and both handled kinds return
 * Unit.
 */
package app.inject.factories

import android.app.Application
import android.content.Context
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.vera.calendarplus.CalendarPlusApplication
import com.jalvivex.vera.calendarplus.activities.MonthByWeekWidgetSettingsActivity
import com.jalvivex.vera.calendarplus.containers.ImageViewContainer
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import core.coreModule
import data.dataModule
import database.databaseModule
import databinding.EventEditorBinding
import dayandweek.DayAndWeekWidgetSettingsActivity
import app.calendar2.Calendar2
import domain.CalendarTarget
import app.calendar.editevent.EventEditor
import integration.integrationModule
import wrapper.x
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.dsl.bind
import app.preferences.BasePreferencesFragment
import app.preferences.GeneralPreferencesFragment
import app.preferences.NewEventPreferencesFragment
import repository.repositoryModule
import app.calendar.selector.CopyToCalendarsDialog
import usecase.useCaseModule
import viewmodel.viewModelModule
import widget.widgetModule
import app.effect.SetStartView

// Verbatim kinds of SwitchFunction whose targets are not in the build (
// CopyToCalendarsDialog's former adapter shape,
// DayAndWeekWidgetSettingsActivity); each moves back into SwitchFunction when its screen joins.
@OptIn(KoinInternalApi::class)
class SwitchFunctionLibraryInternals(private val caseIndex: Int, private val captured: Any?) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (caseIndex) {
            2 -> {
                val it = captured as CopyToCalendarsDialog
                // A null list skips the step that adds the "last used" entry, and the list
                // adapter's items are left empty.
                var completeList = o as List<CalendarTarget>?
                it.adapter?.let { adapter ->
                    val fullList = adapter.rows as ArrayList<CalendarTarget>
                    val dialog: x = adapter.host as NewEventPreferencesFragment
                    // This step runs only when a list arrived. The adapter's rows gain a "last
                    // used" entry with ids -1 and -1, and then the loaded targets. completeList
                    // then points at those rows, so the display shows them. For example, empty
                    // rows and 3 loaded targets give 4 items. Rows that were already there stay,
                    // because the entries are appended.
                    completeList?.let {
                        fullList.add(
                            CalendarTarget(
                                -1, -1, dialog.E().getString(R.string.default_calendar_last_used),
                                dialog.E().getString(R.string.default_calendar_last_used_description)
                            )
                        )
                        fullList.addAll(it)
                        completeList = fullList
                    }
                }
                // Without a list adapter nothing is shown. Otherwise its items are replaced
                // wholesale, and it is told to redraw.
                val listAdapter = it.listAdapter
                if (listAdapter != null) {
                    val items = listAdapter.items
                    items.clear()
                    completeList?.let { list -> items.addAll(list) }
                    listAdapter.notifyDataSetChanged()
                }
                Unit
            }
            7 -> {
                val it = captured as DayAndWeekWidgetSettingsActivity
                val calendarItems = o as List<Calendar2>
                // find gives the first calendar whose id equals the owner of the selected id, or
                // null when none matches. updateDisplay then redraws with that choice.
                it.selectedCalendar = calendarItems.find { calendar -> calendar.id == it.getSelectedCalendarId().owner }
                it.updateDisplay()
                Unit
            }
            else -> throw UnsupportedOperationException("SwitchFunction kind " + caseIndex)
        }
    }
}
