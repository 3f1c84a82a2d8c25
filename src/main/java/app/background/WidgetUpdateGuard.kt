/*
 * Binds click actions and loads data for a month-by-week widget: run starts two concurrent
 * coroutines inside one scope and waits for both. The first loads events on the IO dispatcher,
 * then attaches navigation, title and per-day-cell pending intents to widget.compactViews, and
 * finally hands widget.pendingItems to the renderer. The second runs WidgetBitmapLoader.load on
 * the Default dispatcher at the same time. Any exception from either branch ends the whole update
 * and is swallowed, so a failed update leaves the views with whatever bindings were already
 * applied.
 */
package app.background

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ContentUris
import android.provider.CalendarContract
import app.compat.AdLoader.isSOrLater
import app.compat.AdLoader.isUpsideDownCakeOrLater
import com.jalvivex.widgets.presentation.R
import dates.CalendarUtils.addDay as advanceDay
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Wraps a single MonthByWeekWidget and reads all of its inputs (views, id, config, display
 * options, start time, time zone) from that instance during run.
 */
internal class WidgetUpdateGuard(private val widget: MonthByWeekWidget) {

    /**
     * Suspends until both branches finish, or until either one throws.
     */
    suspend fun run() {
        try {
            // coroutineScope waits for every child, and a failure in one child cancels its sibling
            // and rethrows here, where the catch below absorbs it.
            coroutineScope {
                // The async body runs in the caller's context, so only loadEvents moves to the IO
                // dispatcher, and the view bindings after it run back on the calling dispatcher.
                val job1 = async {
                    withContext(Dispatchers.IO) {
                        // Must finish before anything else in this branch, because pendingItems is
                        // read at the end of the branch, after loadEvents has returned.
                        widget.loadEvents()
                    }
                    val remoteView = widget.compactViews
                    val appWidgetId = widget.widgetId
                    val config = widget.config
                    val showTimeline = widget.displayOptions.showTimeline
                    val startTime = widget.startTime
                    val pendingIntentCreator = config.intents
                    // The today button gets an intent only when the today label is shown; prev and
                    // next are always bound.
                    if (widget.displayOptions.showTodayLabel) {
                        remoteView.setOnClickPendingIntent(
                            R.id.today, widget.createPendingIntent(
                                "com.jalvivex.calendar.ACTION_MOVE_TO_TODAY", appWidgetId
                            )
                        )
                    }
                    remoteView.setOnClickPendingIntent(
                        R.id.prev, widget.createPendingIntent(
                            "com.jalvivex.calendar.ACTION_MOVE_TO_PREV", appWidgetId
                        )
                    )
                    remoteView.setOnClickPendingIntent(
                        R.id.next, widget.createPendingIntent(
                            "com.jalvivex.calendar.ACTION_MOVE_TO_NEXT", appWidgetId
                        )
                    )
                    // With the timeline shown, the settings button opens settings and the title
                    // launches the calendar; without it, the title itself opens settings.
                    if (showTimeline) {
                        remoteView.setOnClickPendingIntent(
                            R.id.setting, pendingIntentCreator.settingsPendingIntent
                        )
                        remoteView.setOnClickPendingIntent(
                            R.id.title, pendingIntentCreator.launchCalendarIntent
                        )
                    } else remoteView.setOnClickPendingIntent(
                        R.id.title, pendingIntentCreator.settingsPendingIntent
                    )
                    val timeZone = widget.timeZoneId
                    // The calendar uses the widget's own time zone, so the millisecond times put
                    // into each cell's URI follow that zone's day boundaries.
                    val firstJulianDay = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                    firstJulianDay.setTimeInMillis(startTime)

                    // Creating a day-tap pending intent for each day cell of this widget
                    val noOfPages = pendingIntentCreator.weeksPerPage * 7

                    // Each pass builds the intent for one cell and then steps firstJulianDay, so
                    // cell n's URI carries the time reached after n calls to advanceDay.
                    for (day in 0 until noOfPages) {
                        // Derives a request code from the widget id and the cell's position, so
                        // each cell and each widget gets its own PendingIntent instead of reusing
                        // another one. For example, with appWidgetId 5 and day 9 the steps are
                        // (5*31+9)=164, 164*31+1=5085, and 5085*31+2=157637.
                        val uniqueCode = ((appWidgetId * 31 + day) * 31 + day / 7) * 31 + day % 7

                        // The same providerUpdateIntent object is modified on every pass;
                        // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take the
                        // new extras.
                        val pendingIntent = PendingIntent.getBroadcast(
                            widget.context,
                            uniqueCode,
                            pendingIntentCreator.providerUpdateIntent.apply {
                                action = "com.example.calendar.ACTION_DAY_TAP"
                                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                                // The data URI is the calendar content URI plus a "time" segment
                                // and the cell's time in milliseconds, so the receiver can tell
                                // which day was tapped.
                                data = ContentUris.withAppendedId(
                                    CalendarContract.CONTENT_URI.buildUpon().appendPath("time").build(),
                                    firstJulianDay.getTimeInMillis()
                                )
                            },
                            if (isUpsideDownCakeOrLater()) {
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            } else if (isSOrLater()) {
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                            } else {
                                PendingIntent.FLAG_UPDATE_CURRENT
                            }
                        )

                        // Cell indices map one-to-one to view ids up to 41, which covers 6 weeks;
                        // higher indices match no branch, but the calendar still advances for
                        // them.
                        when (day) {
                            0 -> remoteView.setOnClickPendingIntent(R.id.zero, pendingIntent)
                            1 -> remoteView.setOnClickPendingIntent(R.id.one, pendingIntent)
                            2 -> remoteView.setOnClickPendingIntent(R.id.two, pendingIntent)
                            3 -> remoteView.setOnClickPendingIntent(R.id.three, pendingIntent)
                            4 -> remoteView.setOnClickPendingIntent(R.id.four, pendingIntent)
                            5 -> remoteView.setOnClickPendingIntent(R.id.five, pendingIntent)
                            6 -> remoteView.setOnClickPendingIntent(R.id.six, pendingIntent)
                            7 -> remoteView.setOnClickPendingIntent(R.id.seven, pendingIntent)
                            8 -> remoteView.setOnClickPendingIntent(R.id.eight, pendingIntent)
                            9 -> remoteView.setOnClickPendingIntent(R.id.nine, pendingIntent)
                            10 -> remoteView.setOnClickPendingIntent(R.id.ten, pendingIntent)
                            11 -> remoteView.setOnClickPendingIntent(R.id.eleven, pendingIntent)
                            12 -> remoteView.setOnClickPendingIntent(R.id.twelve, pendingIntent)
                            13 -> remoteView.setOnClickPendingIntent(R.id.thirteen, pendingIntent)
                            14 -> remoteView.setOnClickPendingIntent(R.id.fourteen, pendingIntent)
                            15 -> remoteView.setOnClickPendingIntent(R.id.fifteen, pendingIntent)
                            16 -> remoteView.setOnClickPendingIntent(R.id.sixteen, pendingIntent)
                            17 -> remoteView.setOnClickPendingIntent(R.id.seventeen, pendingIntent)
                            18 -> remoteView.setOnClickPendingIntent(R.id.eighteen, pendingIntent)
                            19 -> remoteView.setOnClickPendingIntent(R.id.nineteen, pendingIntent)
                            20 -> remoteView.setOnClickPendingIntent(R.id.twenty, pendingIntent)
                            21 -> remoteView.setOnClickPendingIntent(R.id.twentyone, pendingIntent)
                            22 -> remoteView.setOnClickPendingIntent(R.id.twentytwo, pendingIntent)
                            23 -> remoteView.setOnClickPendingIntent(R.id.twentythree, pendingIntent)
                            24 -> remoteView.setOnClickPendingIntent(R.id.twentyfour, pendingIntent)
                            25 -> remoteView.setOnClickPendingIntent(R.id.twentyfive, pendingIntent)
                            26 -> remoteView.setOnClickPendingIntent(R.id.twentysix, pendingIntent)
                            27 -> remoteView.setOnClickPendingIntent(R.id.twentyseven, pendingIntent)
                            28 -> remoteView.setOnClickPendingIntent(R.id.twentyeight, pendingIntent)
                            29 -> remoteView.setOnClickPendingIntent(R.id.twentynine, pendingIntent)
                            30 -> remoteView.setOnClickPendingIntent(R.id.thirty, pendingIntent)
                            31 -> remoteView.setOnClickPendingIntent(R.id.thirtyone, pendingIntent)
                            32 -> remoteView.setOnClickPendingIntent(R.id.thirtytwo, pendingIntent)
                            33 -> remoteView.setOnClickPendingIntent(R.id.thirtythree, pendingIntent)
                            34 -> remoteView.setOnClickPendingIntent(R.id.thirtyfour, pendingIntent)
                            35 -> remoteView.setOnClickPendingIntent(R.id.thirtyfive, pendingIntent)
                            36 -> remoteView.setOnClickPendingIntent(R.id.thirtysix, pendingIntent)
                            37 -> remoteView.setOnClickPendingIntent(R.id.thirtyseven, pendingIntent)
                            38 -> remoteView.setOnClickPendingIntent(R.id.thirtyeight, pendingIntent)
                            39 -> remoteView.setOnClickPendingIntent(R.id.thirtynine, pendingIntent)
                            40 -> remoteView.setOnClickPendingIntent(R.id.forty, pendingIntent)
                            41 -> remoteView.setOnClickPendingIntent(R.id.fortyone, pendingIntent)
                        }
                        advanceDay(firstJulianDay)
                    }
                    // Runs only after every cell is bound and loadEvents has completed, so the
                    // renderer gets the items produced by that load.
                    val monthSettings = widget.renderer
                    val items = widget.pendingItems
                    monthSettings.mEvents = items
                }

                // Loads bitmaps on the Default dispatcher at the same time as the first branch;
                // neither branch waits for the other.
                val job2 = async {
                    withContext(Dispatchers.Default) {
                        WidgetBitmapLoader.load(widget)
                    }
                }

                // Awaiting in this order means an exception from job1 is rethrown first, but the
                // scope still cancels job2 when job1 fails.
                job1.await()
                job2.await()
            }
        } catch (safeRunnable: Exception) {
            // Failures during the widget update are ignored
        }
    }
}
