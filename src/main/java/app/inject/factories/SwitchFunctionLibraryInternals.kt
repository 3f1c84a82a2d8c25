package app.inject.factories

import android.app.Application
import android.content.Context
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.vera.calendarplus.CalendarPlusApplication
import com.jalvivex.vera.calendarplus.activities.MonthByWeekWidgetSettingsActivity
import com.jalvivex.vera.calendarplus.containers.ImageViewContainer
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import com.jalvivex.widgets.presentation.activities.TodayWidgetSettingsActivity
import core.coreModule
import data.dataModule
import database.databaseModule
import databinding.EventEditorBinding
import dayandweek.DayAndWeekWidgetSettingsActivity
import app.calendar2.Calendar2
import domain.CalendarTarget
import domain.EventTimeBase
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
import util.CalendarUtils
import viewmodel.viewModelModule
import widget.widgetModule
import app.effect.SetStartView
import java.util.Calendar
import java.util.TimeZone

// Verbatim kinds of SwitchFunction whose targets are not in the build (
// CopyToCalendarsDialog's former adapter shape,
// DayAndWeekWidgetSettingsActivity, the Today widget's matched-events preview); each
// moves back into SwitchFunction when its screen joins.
@OptIn(KoinInternalApi::class)
class SwitchFunctionLibraryInternals(private val caseIndex: Int, private val captured: Any?) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (caseIndex) {
            2 -> {
                val it = captured as CopyToCalendarsDialog
                var completeList = o as List<CalendarTarget>?
                it.adapter?.let { adapter ->
                    val fullList = adapter.rows as ArrayList<CalendarTarget>
                    val dialog: x = adapter.host as NewEventPreferencesFragment
                    completeList?.let {
                        // A "last used" entry with ids -1 is put before the given targets. This
                        // happens only when the list is non-null, and the combined list then feeds
                        // the second adapter.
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
                val listAdapter = it.listAdapter
                if (listAdapter != null) {
                    val items = listAdapter.items
                    // A null completeList leaves this adapter empty after the clear.
                    items.clear()
                    completeList?.let { list -> items.addAll(list) }
                    listAdapter.notifyDataSetChanged()
                }
                Unit
            }
            7 -> {
                val it = captured as DayAndWeekWidgetSettingsActivity
                val calendarItems = o as List<Calendar2>
                // selectedCalendar becomes null when no calendar id matches the owner of the
                // stored selection.
                it.selectedCalendar = calendarItems.find { calendar -> calendar.id == it.getSelectedCalendarId().owner }
                it.updateDisplay()
                Unit
            }
            else -> {
                val it = captured as TodayWidgetSettingsActivity
                val events = o as List<EventTimeBase>? // List of all events
                val matchedEvents: MutableList<EventTimeBase>
                // A null event list clears matchedItems, and the preview is still redrawn below.
                if (events == null) {
                    it.matchedItems = null
                } else {
                    matchedEvents = mutableListOf<EventTimeBase>()
                    val time = Calendar.getInstance(
                        TimeZone.getTimeZone(
                            it.timeZoneId.value
                        )
                    )
                    // Today's Julian day is taken in the widget's time zone, not the device
                    // default.
                    val todayJulianDay = CalendarUtils.getJulianDay(time)
                    for (event in events) {
                        when (event.isAllDay) {
                            true -> {
                                // All-day events match when today falls within begin..endDay
                                // inclusive. For example, begin 2460000, endDay 2460002 and today
                                // 2460001 match.
                                if (event.begin <= todayJulianDay && event.endDay >= todayJulianDay) {
                                    matchedEvents.add(event)
                                }
                            }
                            false -> {
                                // For non-all-day events, match the event if its end time is after the current time
                                if (event.end >= time.timeInMillis) {
                                    matchedEvents.add(event)
                                }
                            }
                        }
                    }
                    it.matchedItems = matchedEvents
                }
                // The preview is redrawn on both paths, so clearing also shows up immediately.
                it.drawPreview()
                Unit
            }
        }
    }
}
