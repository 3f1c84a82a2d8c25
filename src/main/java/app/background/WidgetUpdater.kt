/*
 * Applies the widget's theme and cached background bitmap, then either redraws the whole widget
 * or, for a tap on a day, decides what the tap opens. On the tap path it checks whether any
 * non-excluded event covers the selected day within the visible hours. Based on eventDayTapAction
 * and emptyCellTapAction, it then starts a new-event insert, opens the calendar or shows the
 * popup. Either way it ends by replacing the alarm that fires the update PendingIntent.
 */
package app.background

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.bitmap.BitmapCache
import calendarutil.createCalendar
import dates.CalendarUtils as DayCalendarUtils
import java.util.Calendar
import java.util.TimeZone

/** Publishes the widget views, handles a tap on the selected day and schedules the next midnight update. */
internal object WidgetUpdater {

   suspend fun update(widget: MonthByWeekWidget) {
      val context = widget.context
      val time: Long = widget.selectedTime
      val timeZone = widget.timeZoneId
      val settings = widget.displayOptions
      val state = widget.config
      val views = state.interactiveRemoteViews
      val intents = state.intents
      widget.updateTitle(views)
      val updateViews: RemoteViews = widget.compactViews

      val widgetId = widget.widgetId
      widget.applyTheme(updateViews, BitmapCache.getBitmap(widgetId))
      if (state.isRtl) { // the provider's full-redraw flag; false for a tap on a day
         widget.updateWidget(
            context,
            widget.renderer,
            updateViews,
            widget.appWidgetManager,
            widgetId,
            false
         )
      } else {
         val lastSeconds: Calendar = createCalendar(time, timeZone)
         val items = widget.pendingItems
         val renderer = widget.renderer
         var hasEvents = false
         if (items != null) {
            // An item matches when its start and end Julian days enclose the selected day, so a
            // multi-day event counts on each day it spans.
            val julianDay = DayCalendarUtils.getJulianDay(lastSeconds)
            val instance = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
            for (item in items) {
               if (item.startDay <= julianDay && item.endDay >= julianDay
                  && !MonthByWeekWidget.eventFilter.isExcluded(item)
               ) {
                  val options = settings
                  // timed events outside the visible hours do not count for this day
                  if (!item.isAllDay && options.showVisibleHoursOnly) {
                     if (item.endDay == julianDay) {
                        instance.timeInMillis = item.end
                        val endHour = DayCalendarUtils.getEndHour(instance, item.end - item.begin)
                        if (endHour < options.startHour
                           || endHour == options.startHour
                           && DayCalendarUtils.getMinute(instance) <= options.startMinute
                        ) {
                           continue
                        }
                     }
                     if (item.startDay == julianDay) {
                        instance.timeInMillis = item.begin
                        val visibleEndHour = options.endHour
                        if (DayCalendarUtils.getHour(instance) > visibleEndHour
                           || DayCalendarUtils.getHour(instance) == visibleEndHour
                           && DayCalendarUtils.getMinute(instance) >= options.endMinute
                        ) {
                           continue
                        }
                     }
                  }
                  hasEvents = true
                  // One counting event is enough, so the scan stops here.
                  break
               }
            }
         }
         // && binds tighter than ||. An insert starts for a day with events when eventDayTapAction
         // is 2, or for an empty day when emptyCellTapAction is 0.
         if (hasEvents && settings.eventDayTapAction == 2 || !hasEvents && settings.emptyCellTapAction == 0) {
            val eventIntent: Intent? = intents.newEventIntent
            // A stored newEventIntent is reused and modified in place; otherwise a fresh Intent is
            // built.
            val intent: Intent = if (eventIntent != null) eventIntent else Intent()
            intent.setAction("android.intent.action.INSERT")
            intent.setFlags(268468224)
            intent.putExtra("launchedFromWidget", true)
            intent.putExtra("appWidgetId", widgetId)
            val dateState = state.time.newEventTime
            // Without a newEventTime, the insert carries no begin, end or duration extras.
            if (dateState != null) {
               intent.putExtra("beginTime", dateState.beginMillis())
               intent.putExtra("endTime", dateState.endMillis())
               intent.putExtra("allDay", dateState.allDay())
               intent.putExtra("duration", dateState.endMillis() - dateState.beginMillis())
            }
            intent.setType("vnd.android.cursor.item/event")
            // A failed start is swallowed, so the alarm below is still scheduled.
            try {
               context.startActivity(intent)
            } catch (e: Exception) {
               // no activity to handle the intent
            }
         } else if (!hasEvents) {
            // For an empty day, 1 opens the calendar; any value other than 0 or 1 does nothing.
            if (settings.emptyCellTapAction == 1) {
               widget.openCalendar()
            }
         } else {
            // For a day with events, 0 opens the calendar and 1 shows the popup for the selected
            // time. Value 2 was handled above, and other values do nothing.
            when (settings.eventDayTapAction) {
               0 -> widget.openCalendar()
               1 -> {
                  val yearIntent: Intent = intents.popupIntent
                  yearIntent.setFlags(268435456)
                  yearIntent.putExtra("appWidgetId", widgetId)
                  yearIntent.putExtra("selectedTime", time)
                  context.startActivity(yearIntent)
               }
               else -> {
               }
            }
         }
      }
      val pendingIntent = state.intents.updatePendingIntent
      val midnightCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
      midnightCalendar.setTimeInMillis(System.currentTimeMillis())
      // The next update time is the current time moved one day ahead with its time cleared, in the
      // widget's time zone.
      DayCalendarUtils.addDay(midnightCalendar)
      DayCalendarUtils.clearTime(midnightCalendar)
      var scheduledTime = midnightCalendar.getTimeInMillis()
      val now: Long = System.currentTimeMillis()
      if (scheduledTime < now) {
         // fall back to six hours from now
         scheduledTime = now + 21600000L
      }
      val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
      // Cancelling first leaves a single pending alarm for this PendingIntent, replacing one set
      // by an earlier update.
      alarmManager.cancel(pendingIntent)
      alarmManager.set(0, scheduledTime, pendingIntent)
   }
}
