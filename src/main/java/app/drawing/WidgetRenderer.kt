/*
 * Either redraws a day-and-week widget or acts on a tap on one day, then always schedules a
 * refresh for the next midnight. render reads everything from the shared DayAndWeekWidgetUpdater
 * state. When isDefaultTime is set, it styles the RemoteViews (loaders, title color, day columns,
 * icons and background), draws the renderer onto a fresh bitmap and pushes the result through
 * AppWidgetManager. Otherwise it checks whether any event falls on the selected day and picks an
 * insert, calendar or popup action from per-widget preferences. WidgetRefresher calls it on the
 * main thread after EventLoader has filled state.listeners and the renderer's events, and after
 * WidgetBackgroundLoader has cached the background bitmap.
 */
package app.drawing

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.provider.CalendarContract
import android.view.View
import app.bitmap.BitmapCache
import dates.CalendarUtils
import android.content.SharedPreferences
import app.compat.AdLoader
import app.theme.PaletteColors
import app.calendar2.EventInstanceView
import com.jalvivex.widgets.presentation.R
import java.util.Calendar
import java.util.TimeZone

/**
 * Renders the bitmap onto the widget's RemoteViews, or handles a tap on the selected day,
 * and then schedules the refresh at the beginning of the next day.
 */
internal class WidgetRenderer(private val state: DayAndWeekWidgetUpdater) {

    fun render() {
        // Reading prefs.value initializes the lazy preferences on first use; the cast is
        // unchecked, so the lazy value must really be SharedPreferences.
        @Suppress("UNCHECKED_CAST") val prefs = state.lazyPreferences as Lazy<SharedPreferences>
        val remoteViews = state.remoteViews
        // Returns -1 when no app palette theme has been stored.
        val theme = prefs.value.getInt("preferences_app_palette_theme", -1)

        // A stored palette hides the generic loader, and the when below also hides that palette's
        // own loader. For example, theme 3 hides loader and loader3, while -1 or any value above
        // 15 only hides loader through the else branch.
        if (theme != -1) {
            remoteViews.setViewVisibility(R.id.loader, View.GONE)
        }
        when (theme) {
            0 -> remoteViews.setViewVisibility(R.id.loader0, View.GONE)
            1 -> remoteViews.setViewVisibility(R.id.loader1, View.GONE)
            2 -> remoteViews.setViewVisibility(R.id.loader2, View.GONE)
            3 -> remoteViews.setViewVisibility(R.id.loader3, View.GONE)
            4 -> remoteViews.setViewVisibility(R.id.loader4, View.GONE)
            5 -> remoteViews.setViewVisibility(R.id.loader5, View.GONE)
            6 -> remoteViews.setViewVisibility(R.id.loader6, View.GONE)
            7 -> remoteViews.setViewVisibility(R.id.loader7, View.GONE)
            8 -> remoteViews.setViewVisibility(R.id.loader8, View.GONE)
            9 -> remoteViews.setViewVisibility(R.id.loader9, View.GONE)
            10 -> remoteViews.setViewVisibility(R.id.loader10, View.GONE)
            11 -> remoteViews.setViewVisibility(R.id.loader11, View.GONE)
            12 -> remoteViews.setViewVisibility(R.id.loader12, View.GONE)
            13 -> remoteViews.setViewVisibility(R.id.loader13, View.GONE)
            14 -> remoteViews.setViewVisibility(R.id.loader14, View.GONE)
            15 -> remoteViews.setViewVisibility(R.id.loader15, View.GONE)
            else -> remoteViews.setViewVisibility(R.id.loader, View.GONE)
        }

        // Read before the branch and may be null; only themes 5 and 6 use it, as the bg image.
        val bitmap = BitmapCache.getBitmap(state.appWidgetId)

        val context = state.context
        val widgetId = state.appWidgetId
        val themeVO = state.themeVO
        val renderer = state.renderer
        val tzId = state.timezone

        // isDefaultTime selects the drawing path; the else path treats selectedTime as a tapped
        // day and launches an activity instead of redrawing.
        if (state.isDefaultTime) {
            val rv = state.remoteViews
            val isCompact = state.isCompact

            // With a zero or negative cell size nothing is drawn or pushed to the widget, but the
            // midnight alarm below is still set.
            if (state.cellWidth > 0 && state.cellHeight > 0) {
                renderer.width = state.cellWidth
                renderer.height = state.cellHeight

                // A transparent ARGB_8888 canvas lets the bg and skin views show through wherever
                // the renderer does not paint.
                val bm = Bitmap.createBitmap(state.cellWidth, state.cellHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bm)
                canvas.drawColor(Color.TRANSPARENT)

                val manager = AppWidgetManager.getInstance(context)

                // Int.MIN_VALUE means no explicit text color is set
                val titleColor = themeVO.headerTextColor.takeIf { it != Int.MIN_VALUE }?.let { color ->
                    color
                } ?: run {
                    // Used when no header color is set. Palette 0 with scheme 0 takes the renderer
                    // theme's text color, and palette 0 with any other scheme indexes
                    // colorPaletteA clamped to index 2 (scheme 5 uses colorPaletteA[2]). Palettes
                    // 1 and 6 use -1777175 and all others -15000799.
                    val palette = themeVO.theme
                    val normal = themeVO.scheme
                    if (palette == 0 && normal == 0) {
                        renderer.getThemeOrDefault().getTextColor()
                    } else when (palette) {
                        0 -> if (normal < 3) PaletteColors.colorPaletteA[normal] else PaletteColors.colorPaletteA[2]
                        1, 6 -> -1777175
                        else -> -15000799
                    }
                }

                rv.setTextColor(R.id.title, titleColor)

                // Seven or more days show columns zero to six. For 1 to 6 days, columns one
                // through rows-1 are shown and the rest hidden, while zero is left as it was. For
                // example, 4 shows one, two and three and hides four, five and six. A value of 0
                // or below changes no column.
                val rows = themeVO.daysPerPage
                if (rows >= 7) {
                    rv.setViewVisibility(R.id.zero, View.VISIBLE)
                    rv.setViewVisibility(R.id.one, View.VISIBLE)
                    rv.setViewVisibility(R.id.two, View.VISIBLE)
                    rv.setViewVisibility(R.id.three, View.VISIBLE)
                    rv.setViewVisibility(R.id.four, View.VISIBLE)
                    rv.setViewVisibility(R.id.five, View.VISIBLE)
                    rv.setViewVisibility(R.id.six, View.VISIBLE)
                } else {
                    when (rows) {
                        6 -> {
                            rv.setViewVisibility(R.id.one, View.VISIBLE)
                            rv.setViewVisibility(R.id.two, View.VISIBLE)
                            rv.setViewVisibility(R.id.three, View.VISIBLE)
                            rv.setViewVisibility(R.id.four, View.VISIBLE)
                            rv.setViewVisibility(R.id.five, View.VISIBLE)
                            rv.setViewVisibility(R.id.six, View.GONE)
                        }
                        5 -> {
                            rv.setViewVisibility(R.id.one, View.VISIBLE)
                            rv.setViewVisibility(R.id.two, View.VISIBLE)
                            rv.setViewVisibility(R.id.three, View.VISIBLE)
                            rv.setViewVisibility(R.id.four, View.VISIBLE)
                            rv.setViewVisibility(R.id.five, View.GONE)
                            rv.setViewVisibility(R.id.six, View.GONE)
                        }
                        4 -> {
                            rv.setViewVisibility(R.id.one, View.VISIBLE)
                            rv.setViewVisibility(R.id.two, View.VISIBLE)
                            rv.setViewVisibility(R.id.three, View.VISIBLE)
                            rv.setViewVisibility(R.id.four, View.GONE)
                            rv.setViewVisibility(R.id.five, View.GONE)
                            rv.setViewVisibility(R.id.six, View.GONE)
                        }
                        3 -> {
                            rv.setViewVisibility(R.id.one, View.VISIBLE)
                            rv.setViewVisibility(R.id.two, View.VISIBLE)
                            rv.setViewVisibility(R.id.three, View.GONE)
                            rv.setViewVisibility(R.id.four, View.GONE)
                            rv.setViewVisibility(R.id.five, View.GONE)
                            rv.setViewVisibility(R.id.six, View.GONE)
                        }
                        2 -> {
                            rv.setViewVisibility(R.id.one, View.VISIBLE)
                            rv.setViewVisibility(R.id.two, View.GONE)
                            rv.setViewVisibility(R.id.three, View.GONE)
                            rv.setViewVisibility(R.id.four, View.GONE)
                            rv.setViewVisibility(R.id.five, View.GONE)
                            rv.setViewVisibility(R.id.six, View.GONE)
                        }
                        1 -> {
                            rv.setViewVisibility(R.id.one, View.GONE)
                            rv.setViewVisibility(R.id.two, View.GONE)
                            rv.setViewVisibility(R.id.three, View.GONE)
                            rv.setViewVisibility(R.id.four, View.GONE)
                            rv.setViewVisibility(R.id.five, View.GONE)
                            rv.setViewVisibility(R.id.six, View.GONE)
                        }
                    }
                }

                // Inverts the stored alpha, so a themeVO.alpha of 0 gives 255 (opaque) and 55
                // gives 200.
                val alpha = 255 - themeVO.alpha

                // Tints the header buttons with the same color as the title so they match it.
                AdLoader.setRemoteColorFilter(rv, R.id.prev, titleColor)
                AdLoader.setRemoteColorFilter(rv, R.id.next, titleColor)
                AdLoader.setRemoteColorFilter(rv, R.id.today, titleColor)
                AdLoader.setRemoteColorFilter(rv, R.id.setting, titleColor)

                rv.setViewVisibility(R.id.today, if (themeVO.showTodayIcon) View.VISIBLE else View.GONE)
                rv.setViewVisibility(R.id.setting, if (themeVO.showSettingsIcon) View.VISIBLE else View.GONE)

                // Palette 0 hides both layers, and 1 to 4 show only bg. Palette 5 and above show
                // bg and skin with the same alpha, and a negative palette reaches else but fails
                // the check, leaving visibility unchanged.
                when (val palette = themeVO.theme) {
                    0 -> {
                        rv.setViewVisibility(R.id.bg, View.GONE)
                        rv.setViewVisibility(R.id.skin, View.GONE)
                    }
                    in 1..4 -> {
                        rv.setViewVisibility(R.id.skin, View.GONE)
                        rv.setViewVisibility(R.id.bg, View.VISIBLE)
                        AdLoader.setRemoteAlpha(rv, R.id.bg, alpha)
                    }
                    else -> if (palette >= 5) {
                        rv.setViewVisibility(R.id.bg, View.VISIBLE)
                        rv.setViewVisibility(R.id.skin, View.VISIBLE)
                        AdLoader.setRemoteAlpha(rv, R.id.bg, alpha)
                        AdLoader.setRemoteAlpha(rv, R.id.skin, alpha)
                    }
                }
                // Compact widgets use the double_line variant of each drawable. Themes 5 and 6
                // show the cached wallpaper bitmap under a translucent skin, and themes 7 and
                // above get visibility and alpha but no image from this block.
                when (themeVO.theme) {
                    1 -> rv.setImageViewResource(R.id.bg, if (isCompact) R.drawable.darkness_double_line else R.drawable.darkness)
                    2 -> rv.setImageViewResource(R.id.bg, if (isCompact) R.drawable.day_and_week_brightness_double_line else R.drawable.day_and_week_brightness)
                    3 -> rv.setImageViewResource(R.id.bg, if (isCompact) R.drawable.modern_double_line else R.drawable.modern)
                    4 -> rv.setImageViewResource(R.id.bg, if (isCompact) R.drawable.day_and_week_classic_double_line else R.drawable.day_and_week_classic)
                    5 -> {
                        rv.setImageViewBitmap(R.id.bg, bitmap)
                        rv.setImageViewResource(R.id.skin, if (isCompact) R.drawable.day_and_week_translucent_double_line else R.drawable.day_and_week_translucent)
                    }
                    6 -> {
                        rv.setImageViewBitmap(R.id.bg, bitmap)
                        rv.setImageViewResource(R.id.skin, if (isCompact) R.drawable.day_and_week_translucent_dark_double_line else R.drawable.day_and_week_translucent_dark)
                    }
                }

                // The renderer draws with the width and height set above; updateAppWidget then
                // sends every RemoteViews change made so far in one update.
                renderer.draw(canvas)
                rv.setImageViewBitmap(R.id.image, bm)

                manager.updateAppWidget(widgetId, rv)
            }
        } else {
            // The selected time is read in the widget's time zone so that its Julian day matches
            // the event day numbers.
            val cal = Calendar.getInstance(TimeZone.getTimeZone(tzId))
            cal.timeInMillis = state.selectedTime
            val events = state.listeners
            // true when no visible event falls on the selected day
            val unrefinedDay = events?.let { list ->
                val time = CalendarUtils.getJulianDay(cal)
                // If listeners is null the whole expression yields true, so the day counts as
                // empty. The loop stops at the first event that counts.
                var isEmpty = true
                val event = Calendar.getInstance(TimeZone.getTimeZone(tzId))
                // Unchecked cast; every element must be an EventInstanceView or a
                // ClassCastException is thrown.
                for (e in list as List<EventInstanceView>) {
                    // An event counts when its day span covers the selected day. If
                    // the event is not an all-day band one (shouldShowEvent), the hour checks run,
                    // but only when time filtering is on and either bound is nonzero.
                    if ((e.startDay <= time) && e.endDay >= time) {
                        if (!renderer.shouldShowEvent(e)) {
                            if (themeVO.timeFilteringEnabled && (themeVO.startHour != 0 || themeVO.endHour != 0)) {
                                // An event ending on the selected day is skipped when it ends
                                // before startHour, or exactly on startHour at minute 0. For
                                // example, with startHour 9 an end of 09:00 is skipped and 09:30
                                // counts. These bounds come from renderer.settings, while the gate
                                // above reads themeVO.
                                if (e.endDay == time) {
                                    event.timeInMillis = e.end
                                    val h = CalendarUtils.getEndHour(event, (e.end - e.begin))
                                    if (h < renderer.settings.startHour || h == renderer.settings.startHour && CalendarUtils.getMinute(event) == 0) continue
                                }
                                if (e.startDay == time) {
                                    event.timeInMillis = e.begin
                                    // The upper bound is 24 (no limit) when the end time is 00:00
                                    // or both hours are 0; otherwise it is endHour. For example,
                                    // with endHour 18 an event starting at 18:15 on this day is
                                    // skipped.
                                    val startHour = if (renderer.settings.endHour == 0 && renderer.settings.endMinute == 0 ||
                                                renderer.settings.startHour == 0 && renderer.settings.endHour == 0) {
                                        24
                                    } else {
                                        renderer.settings.endHour
                                    }
                                    if (CalendarUtils.getHour(event) >= startHour) continue
                                }
                            }
                        }
                        isEmpty = false
                        break
                    }
                }
                isEmpty
            } ?: true

            // Per-widget keys; for widget 12 the key is "appwidget12_event_day_tap_action". A
            // missing value reads as 0.
            val eventDayKey = String.format("appwidget%d_event_day_tap_action", widgetId)
            val eventTapAction = prefs.value.getInt(eventDayKey, 0)
            val eventKey = String.format("appwidget%d_empty_day_tap_action", widgetId)
            val emptyCellAction = prefs.value.getInt(eventKey, 0)

            // && binds tighter than ||. A day with events and action 2, or an empty day with
            // action 0, opens the insert screen. Otherwise a day with events opens the calendar
            // (0) or the popup (1), and an empty day opens the calendar only for action 1. Any
            // other value does nothing.
            if (!unrefinedDay && eventTapAction == 2 || unrefinedDay && emptyCellAction == 0) {
                // add new event
                val launchIntent = state.newEventIntent ?: Intent()
                val newEventTime = state.newEventTime

                launchIntent.action = Intent.ACTION_INSERT
                // CLEAR_TASK together with NEW_TASK starts the editor in a fresh task, which is
                // needed because the context here need not be an Activity.
                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                launchIntent.putExtra("beginTime", newEventTime.beginMillis())
                launchIntent.putExtra("endTime", newEventTime.endMillis())
                launchIntent.putExtra("allDay", newEventTime.allDay())
                launchIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                // The duration is derived from the same bounds, so a one-hour slot gives 3600000
                // ms.
                launchIntent.putExtra("duration", newEventTime.endMillis() - newEventTime.beginMillis())
                launchIntent.type = "vnd.android.cursor.item/event"
                launchIntent.putExtra("launchedFromWidget", true)
                // Any exception from startActivity, such as no activity handling the insert, is
                // swallowed, and the method goes on to schedule the alarm.
                try {
                    context.startActivity(launchIntent)
                } catch (ignore: Exception) {
                }
            } else if (!unrefinedDay) {
                // event
                if (eventTapAction == 0) {
                    state.openCalendar()
                } else if (eventTapAction == 1) {
                    // show popup
                    val popupIntent = state.popupIntent
                    // NEW_TASK is required to start an activity from a non-Activity context;
                    // selectedTime tells the popup which day was tapped.
                    popupIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    popupIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                    popupIntent.putExtra("selectedTime", state.selectedTime)
                    context.startActivity(popupIntent)
                }
            } else {
                // empty
                if (emptyCellAction == 1) {
                    state.openCalendar()
                }
            }
        }

        // set up a refresh at the beginning of next day
        val tz = state.timezone
        // Computes the start of tomorrow in the widget's time zone, so the widget refreshes when
        // the date changes. For example, a render at 22:30 sets the trigger for 00:00 the next
        // day.
        val midnightFuture = state.midnightUpdateIntent
        val midnight = Calendar.getInstance(TimeZone.getTimeZone(tz))
        midnight.timeInMillis = System.currentTimeMillis()
        CalendarUtils.addDay(midnight)
        CalendarUtils.clearTime(midnight)
        val triggerTime = midnight.timeInMillis
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Cancelling first keeps only one pending alarm for this PendingIntent; RTC_WAKEUP fires
        // at the wall-clock time even if the device is asleep.
        am.cancel(midnightFuture)
        am.set(AlarmManager.RTC_WAKEUP, triggerTime, midnightFuture)
    }
}
