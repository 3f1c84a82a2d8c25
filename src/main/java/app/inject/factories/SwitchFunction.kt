/*
 * Dispatches one callable object to many unrelated callbacks, chosen by the case index given at
 * construction; the captured object is the receiver each case works on, and the argument is the
 * value the callback hands over. The cases cover the month drawer's theme check, refreshing
 * calendar lists, registering the Koin modules and the Android context, sending a start-view
 * event, saving the palette theme, reading an event image's path, self-safe collection and map
 * text, and the today widget's preview. The preview case filters its events through
 * eventsLeftToday, which keeps the ones still current in a given zone.
 */
package app.inject.factories

import android.app.Application
import android.content.Context
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.vera.calendarplus.CalendarPlusApplication
import com.jalvivex.vera.calendarplus.activities.MonthByWeekWidgetSettingsActivity
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import core.coreModule
import data.dataModule
import database.databaseModule
import integration.integrationModule
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.dsl.bind
import app.preferences.BasePreferencesFragment
import app.preferences.GeneralPreferencesFragment
import app.calendar.selector.CalendarPriorityDialog
import app.calendar.selector.VisibleCalendarsFragment
import app.calendar2.Calendar2
import repository.repositoryModule
import usecase.useCaseModule
import viewmodel.viewModelModule
import widget.widgetModule
import app.effect.SetStartView
import app.calendar.editevent.EventEditor
import com.jalvivex.vera.calendarplus.containers.ImageViewContainer
import databinding.EventEditorBinding
import app.calendar2.CalendarSettingsView as MonthByWeekDrawingSettings
import com.jalvivex.widgets.presentation.activities.TodayWidgetSettingsActivity
import app.calendar2.EventInstanceView as EventTimeBase
import dates.CalendarUtils
import java.util.Calendar
import java.util.TimeZone

// One function object shared by several callbacks; caseIndex selects the behaviour.
@OptIn(KoinInternalApi::class)
class SwitchFunction(private val caseIndex: Int, private val captured: Any?) : (Any?) -> Any? {

    /**
     * Each case casts the captured object and the argument to the types it expects, so a case
     * built with the wrong receiver or handed the wrong value fails with a ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val it = captured as MonthByWeekDrawer
                o as MonthByWeekDrawingSettings
                // The settings argument is only cast; the answer comes from the drawer's
                // themeType, read at call time, so a settings change on the drawer is seen on the
                // next check.
                it.themeType == 0
            }
            1 -> {
                val it = captured as CalendarPriorityDialog
                val rows = o as List<Calendar2>?
                val adapter = it.adapter
                val items = adapter.rows
                // Clearing before adding makes the adapter mirror the new list exactly, and a null
                // list leaves it empty; the notify comes after both steps so the view redraws from
                // the finished rows.
                items.clear()
                if (rows != null) {
                    items.addAll(rows)
                }
                adapter.notifyDataSetChanged()
                Unit
            }
            3 -> {
                val it = captured as VisibleCalendarsFragment
                val adapterA = it.adapter
                adapterA?.let {
                    if (adapterA != null) adapterA.setCalendars(o as List<Calendar2>?)
                }
                Unit
            }
            4 -> {
                val application = captured as CalendarPlusApplication
                val koinApplication = o as KoinApplication
                val koin = koinApplication.koin
                if (koin.logger.isAt(Level.INFO)) {
                    koin.logger.info("[init] declare Android Context")
                }
                // The context module is built by case 5 and loaded before the listed modules are
                // added, so their definitions can resolve the Application or Context.
                val contextModule = Module()
                SwitchFunction(5, application).invoke(contextModule)
                koin.loadModules(listOf(contextModule), true)
                koinApplication.modules(
                    widgetModule, dataModule, coreModule, databaseModule, viewModelModule,
                    useCaseModule, repositoryModule, integrationModule, application.appModule
                )
                Unit
            }
            5 -> {
                val context = captured as Context
                val module = o as Module
                if (context is Application) {
                    // An Application is registered under Application and also bound to Context, so
                    // a lookup for either type yields the same instance; any other context is
                    // registered only under its own type.
                    module.single<Application> { context } bind Context::class
                } else {
                    module.single { context }
                }
                Unit
            }
            6 -> {
                val it: MonthByWeekWidgetSettingsActivityBase = captured as MonthByWeekWidgetSettingsActivity
                val selectedValue = o as Int
                it.dispatchEvent(SetStartView(selectedValue))
                Unit
            }
            8 -> {
                val it: BasePreferencesFragment = captured as GeneralPreferencesFragment
                val editor = it.getSharedPreferencesInstance().edit()
                // The argument is the chosen palette theme value; apply saves it without waiting
                // for the write.
                editor.putInt("preferences_app_palette_theme", o as Int)
                editor.apply()
                Unit
            }
            9 -> {
                val it = captured as EventEditor
                // The argument is a child index in the editor's image container; an index with no
                // child gives null, and the cast then fails.
                val childAt = (it.binding.content as EventEditorBinding).imageContainer.getChildAt(o as Int)
                (childAt as ImageViewContainer).path
            }
            // Element text for AbstractCollection.toString
            10 -> if (o === captured as AbstractCollection<*>) "(this Collection)" else o.toString()
            // Entry text for AbstractMap.toString
            11 -> {
                val map = captured as AbstractMap<*, *>
                (o as Map.Entry<*, *>).let {
                    val key = it.key
                    // A map holding itself as a key or value prints a placeholder instead of
                    // calling its own toString again, so a map whose key k maps to itself prints
                    // "k=(this Map)".
                    val keyText = if (key === map) "(this Map)" else key.toString()
                    val value = it.value
                    keyText + "=" + (if (value !== map) value.toString() else "(this Map)")
                }
            }
            12 -> {
                val it = captured as TodayWidgetSettingsActivity
                val events = o as List<EventTimeBase>? // List of all events
                if (events == null) {
                    it.matchedItems = null
                } else {
                    // A null list clears the matched events, while a list is filtered in the
                    // activity's zone; the preview is redrawn in both cases.
                    it.matchedItems = eventsLeftToday(events, it.timeZoneId)
                }
                it.drawPreview()
                Unit
            }
            // Kinds 2 and 7 wait in SwitchFunctionLibraryInternals until their screens join.
            else -> throw UnsupportedOperationException("SwitchFunction kind " + caseIndex)
        }
    }
}

/**
 * The events of a list that are left today in the widget's zone (timeZoneId): the today widget's
 * preview (kind 12) shows them and the widget counts them (TodayEvents).
 */
fun eventsLeftToday(events: List<EventTimeBase>, timeZoneId: String?): MutableList<EventTimeBase> {
    val matchedEvents = mutableListOf<EventTimeBase>()
    val time = Calendar.getInstance(
        TimeZone.getTimeZone(
            timeZoneId
        )
    )
    // Today is taken as a Julian day in the given zone, the same day numbering as the all-day
    // events' startDay and endDay.
    val todayJulianDay = CalendarUtils.getJulianDay(time)
    for (event in events) {
        when (event.isAllDay) {
            true -> {
                // All-day events match when today falls within startDay..endDay
                // inclusive. For example, startDay 2460000, endDay 2460002 and
                // today 2460001 match.
                if (event.startDay <= todayJulianDay && event.endDay >= todayJulianDay) {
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
    // A new list is returned with the matches in their input order; the input list is left
    // unchanged.
    return matchedEvents
}
