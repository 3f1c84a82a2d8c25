/*
 * Renders one month-by-week home-screen widget. It reads the widget's stored view settings, builds
 * a MonthByWeekDrawer over the configured week range, draws that drawer into a bitmap and pushes
 * the bitmap, title and theme decoration into RemoteViews through the AppWidgetManager. The
 * refresh extension loads events on the IO dispatcher when the widget is interactive, then on the
 * main dispatcher sets the title and calls updateWidget. applyTheme writes its primary and
 * secondary colours into the same renderer that updateWidget later draws, so those colours reach
 * the bitmap only when it runs first. When an update is rejected as too large, a per-widget scale
 * factor in SharedPreferences is lowered and a redraw broadcast is sent.
 */
package app.background

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.provider.CalendarContract
import android.text.format.DateUtils
import android.view.View
import android.widget.RemoteViews
import data.MonthByWeekUpdater
import app.calendar2.EventInstanceView
import preferences.CalendarPreferences
import app.calendar2.CalendarViewSettings
import app.calendar2.ColorResolver
import app.calendar.data.DateFormatter
import app.colors.ThemeColors
import app.headers.HeaderResources
import app.inject.factories.MonthByWeekDrawer
import app.theme.ThemeAttributes
import dates.CalendarUtils
import app.util.AppUtils
import appwidget.config.WidgetConfigStore
import widgetview.MonthByWeekWidgetView
import com.jalvivex.widgets.presentation.R
import java.util.ArrayList
import java.util.Calendar
import java.util.Formatter
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds per-update state copied from WidgetState at construction: the range, size and ids are
 * vals, so a different range or widget size needs a new instance.
 */
class MonthByWeekWidget(
    @JvmField val context: Context,
    @JvmField val config: WidgetState,
    @JvmField val repository: MonthByWeekUpdater
) : KoinComponent {

    /**
     * Per-widget keys read and written here, the header resource index and the bitmap scale
     * factor, are each built by putting the widget id into the key name.
     */
    private val preferences: SharedPreferences by inject()
    private val calendarPreferences: CalendarPreferences by inject()
    /**
     * Loaded once at construction from the widget's stored configuration; titleColor, applyTheme
     * and updateWidget all read this snapshot, so settings saved later are not seen by this
     * instance.
     */
    internal val displayOptions: CalendarViewSettings =
        WidgetConfigStore.loadMonthTheme(context, preferences, config.appWidgetId)
    // normalViews is the navigation's first page (no events yet), compactViews the views pushed
    // with the events and the click targets
    @JvmField val normalViews: RemoteViews? = config.remoteViews
    internal val compactViews: RemoteViews = config.interactiveRemoteViews
    @JvmField val appWidgetManager: AppWidgetManager = config.appWidgetManager
    @JvmField val widgetId: Int = config.appWidgetId
    /**
     * Widget size from config; updateWidget returns without drawing when either dimension is zero
     * or negative.
     */
    internal val width: Int = config.widgetSize.width
    internal val height: Int = config.widgetSize.height
    @JvmField var pendingItems: ArrayList<EventInstanceView>? = null
    /**
     * Millisecond bounds of the drawn range: the start feeds the renderer, the title and the event
     * query, the end only the title and the event query.
     */
    @JvmField val startTime = config.time.firstDayStartTimeInMillis
    @JvmField val endTime = config.time.lastDayEndTimeInMillis
    /**
     * Sent to the calendar by openCalendar, both as an extra and as the id at the end of the data
     * URI.
     */
    internal val selectedTime = config.time.userSelectionTimeInMillis
    internal val timeZoneId = config.timezone
    private val period = config.weekCount
    @JvmField var dirty = false
    /**
     * The reference time is the stored base time, or the current clock when the base is -1; the
     * remaining positional arguments are passed as the drawer expects and are not interpreted
     * here.
     */
    @JvmField val renderer = MonthByWeekDrawer(
        context,
        MonthByWeekWidgetView.drawingSettings(displayOptions),
        width,
        height,
        config.time.baseTimeInMillis.takeIf { it != -1L } ?: System.currentTimeMillis(),
        startTime,
        config.weekCount,
        null,
        true,
        false,
        true
    ).apply {
        // setRange is called with the drawer's own mNumWeeks, mStartMillis and mFirstDayMillis
        // fields, so it works from whatever the constructor stored there.
        setRange(mNumWeeks, mStartMillis, mFirstDayMillis)
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Created lazily and reused by every updateTitle call; the builder is emptied before each
     * range format, so the formatter's output holds only the current title.
     */
    private val stringBuilder by lazy { StringBuilder() }
    private val formatter by lazy { Formatter(stringBuilder, Locale.getDefault()) }

    /**
     * Resolved on each read, so with no header colour it follows the renderer's textColor at that
     * moment.
     */
    val titleColor: Int
        get() {
            val options = displayOptions
            val titleColor = options.headerTextColor

            // without a custom header color (Int.MIN_VALUE) the renderer's text color, the theme's, is used
            return if (titleColor == Int.MIN_VALUE) {
                renderer.textColor
            } else {
                titleColor
            }
        }

    /**
     * Sets the action and the appWidgetId extra on the intent returned by
     * config.intents.providerUpdateIntent and uses the widget id as the request code, so each
     * widget gets its own broadcast PendingIntent; FLAG_UPDATE_CURRENT replaces the extras of an
     * existing matching one.
     */
    fun createPendingIntent(action: String, id: Int): PendingIntent {
        val intent = config.intents.providerUpdateIntent

        intent.action = action
        intent.putExtra("appWidgetId", id)

        // The AppUtils checks are tested in order, so immutable wins when both report true; when
        // neither does, only FLAG_UPDATE_CURRENT is used.
        val flag = when {
            AppUtils.requiresImmutableFlag() -> PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            AppUtils.requiresMutableFlag() -> PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else -> PendingIntent.FLAG_UPDATE_CURRENT
        }

        return PendingIntent.getBroadcast(context, id, intent, flag)
    }

    /**
     * Shows or hides the loader view that matches the palette theme index: a themed loader id for
     * indices 0 to 15, the plain loader otherwise. The plain loader is hidden first for any index
     * other than -1, so with -1 only the plain loader is touched, and with an index such as 20 it
     * is hidden and then set to the requested visibility through the else branch.
     */
    fun setLoaderVisibility(view: RemoteViews, visible: Boolean) {
        val theme = ThemeAttributes.getPaletteThemeIndex(context)

        // set default view's visibility to GONE
        if (theme != -1) {
            view.setViewVisibility(R.id.loader, View.GONE)
        }

        val v = if (visible) View.VISIBLE else View.GONE

        when (theme) {
            0 -> view.setViewVisibility(R.id.loader0, v)
            1 -> view.setViewVisibility(R.id.loader1, v)
            2 -> view.setViewVisibility(R.id.loader2, v)
            3 -> view.setViewVisibility(R.id.loader3, v)
            4 -> view.setViewVisibility(R.id.loader0, v)
            5 -> view.setViewVisibility(R.id.loader5, v)
            6 -> view.setViewVisibility(R.id.loader6, v)
            7 -> view.setViewVisibility(R.id.loader7, v)
            8 -> view.setViewVisibility(R.id.loader8, v)
            9 -> view.setViewVisibility(R.id.loader9, v)
            10 -> view.setViewVisibility(R.id.loader10, v)
            11 -> view.setViewVisibility(R.id.loader11, v)
            12 -> view.setViewVisibility(R.id.loader12, v)
            13 -> view.setViewVisibility(R.id.loader13, v)
            14 -> view.setViewVisibility(R.id.loader14, v)
            15 -> view.setViewVisibility(R.id.loader15, v)
            else -> view.setViewVisibility(R.id.loader, v)
        }
    }

    /**
     * Applies displayOptions to the header and grid views and stores each theme's primary and
     * secondary colours on renderer; the bitmap argument is used only by themes 7 and 8, as the bg
     * image.
     */
    fun applyTheme(updateViews: RemoteViews, bitmap: Bitmap?) {
        // Read current theme.
        val options = displayOptions
        val theme = options.theme
        val headerTextColor = options.headerTextColor
        val headerUseDoubleLine = options.useDoubleLineHeader

        // Set the header
        updateViews.setViewVisibility(R.id.bg, if (theme != 0) View.VISIBLE else View.GONE)
        // The bg view is hidden only for theme 0, and the skin overlay is shown only for the two
        // translucent themes, 7 and 8.
        updateViews.setViewVisibility(R.id.skin, if (theme == 7 || theme == 8) View.VISIBLE else View.GONE)

        if (options.showWeekNumber) {
            updateViews.setViewVisibility(R.id.weeknumber, View.VISIBLE)
        } else {
            updateViews.setViewVisibility(R.id.weeknumber, View.GONE)
        }

        if (options.showTodayLabel) {
            updateViews.setViewVisibility(R.id.today, View.VISIBLE)
        } else {
            updateViews.setViewVisibility(R.id.today, View.GONE)
        }

        if (options.showTimeline) {
            updateViews.setViewVisibility(R.id.setting, View.VISIBLE)
        } else {
            updateViews.setViewVisibility(R.id.setting, View.GONE)
        }

        // Column indices count from the week's first day, so the Saturday and Sunday columns move
        // with weekStartDay. With 1, column 0 follows showSunday and column 6 showSaturday; with
        // 2, Saturday is column 5 and Sunday column 6; each further step moves both one column
        // left, down to 7, where Saturday is column 0 and Sunday column 1. Any other value leaves
        // every column's visibility as it was.
        val firstDayOfWeek = options.weekStartDay
        val isSundayShown = options.showSunday
        val isSaturdayShown = options.showSaturday

        when (firstDayOfWeek) {
            1 -> {
                setColumnZeroVisibility(updateViews, if (isSundayShown) View.VISIBLE else View.GONE)
                setColumnSixVisibility(updateViews, if (isSaturdayShown) View.VISIBLE else View.GONE)
                setColumnOneVisibility(updateViews, View.VISIBLE)
                setColumnTwoVisibility(updateViews, View.VISIBLE)
                setColumnThreeVisibility(updateViews, View.VISIBLE)
                setColumnFourVisibility(updateViews, View.VISIBLE)
                setColumnFiveVisibility(updateViews, View.VISIBLE)
            }

            2 -> {
                setColumnFiveVisibility(
                    updateViews,
                    if (isSaturdayShown) View.VISIBLE else View.GONE
                )
                setColumnSixVisibility(updateViews, if (isSundayShown) View.VISIBLE else View.GONE)
                setColumnZeroVisibility(updateViews, View.VISIBLE)
                setColumnOneVisibility(updateViews, View.VISIBLE)
                setColumnTwoVisibility(updateViews, View.VISIBLE)
                setColumnThreeVisibility(updateViews, View.VISIBLE)
                setColumnFourVisibility(updateViews, View.VISIBLE)
            }

            3 -> {
                setColumnFourVisibility(updateViews, if (isSaturdayShown) View.VISIBLE else View.GONE)
                setColumnFiveVisibility(updateViews, if (isSundayShown) View.VISIBLE else View.GONE)
                setColumnZeroVisibility(updateViews, View.VISIBLE)
                setColumnOneVisibility(updateViews, View.VISIBLE)
                setColumnTwoVisibility(updateViews, View.VISIBLE)
                setColumnThreeVisibility(updateViews, View.VISIBLE)
                setColumnSixVisibility(updateViews, View.VISIBLE)
            }

            4 -> {
                setColumnThreeVisibility(updateViews, if (isSaturdayShown) View.VISIBLE else View.GONE)
                setColumnFourVisibility(updateViews, if (isSundayShown) View.VISIBLE else View.GONE)
                setColumnZeroVisibility(updateViews, View.VISIBLE)
                setColumnOneVisibility(updateViews, View.VISIBLE)
                setColumnTwoVisibility(updateViews, View.VISIBLE)
                setColumnFiveVisibility(updateViews, View.VISIBLE)
                setColumnSixVisibility(updateViews, View.VISIBLE)
            }

            5 -> {
                setColumnTwoVisibility(updateViews, if (isSaturdayShown) View.VISIBLE else View.GONE)
                setColumnThreeVisibility(updateViews, if (isSundayShown) View.VISIBLE else View.GONE)
                setColumnZeroVisibility(updateViews, View.VISIBLE)
                setColumnOneVisibility(updateViews, View.VISIBLE)
                setColumnFourVisibility(updateViews, View.VISIBLE)
                setColumnFiveVisibility(updateViews, View.VISIBLE)
                setColumnSixVisibility(updateViews, View.VISIBLE)
            }

            6 -> {
                setColumnOneVisibility(updateViews, if (isSaturdayShown) View.VISIBLE else View.GONE)
                setColumnTwoVisibility(updateViews, if (isSundayShown) View.VISIBLE else View.GONE)
                setColumnZeroVisibility(updateViews, View.VISIBLE)
                setColumnThreeVisibility(updateViews, View.VISIBLE)
                setColumnFourVisibility(updateViews, View.VISIBLE)
                setColumnFiveVisibility(updateViews, View.VISIBLE)
                setColumnSixVisibility(updateViews, View.VISIBLE)
            }

            7 -> {
                setColumnZeroVisibility(updateViews, if (isSaturdayShown) View.VISIBLE else View.GONE)
                setColumnOneVisibility(updateViews, if (isSundayShown) View.VISIBLE else View.GONE)
                setColumnTwoVisibility(updateViews, View.VISIBLE)
                setColumnThreeVisibility(updateViews, View.VISIBLE)
                setColumnFourVisibility(updateViews, View.VISIBLE)
                setColumnFiveVisibility(updateViews, View.VISIBLE)
                setColumnSixVisibility(updateViews, View.VISIBLE)
            }
        }

        // set the background
        val alpha = 255 - options.alpha
        val appWidgetId = widgetId
        val theme1 = renderer
        // alpha is 255 minus the stored alpha, so a stored 0 draws fully opaque and a stored 55
        // gives 200 for every setImageAlpha below; theme 0 sets no header image and clears both
        // renderer colours.
        when (theme) {
            0 -> {
                theme1.primaryColor = 0
                theme1.secondaryColor = 0
                updateViews.setTextColor(R.id.title, titleColor)
            }
            1 -> {
                // Themes 1 and 2 read the header index under a key such as
                // appwidget12_header_resource_index for widget 12, defaulting to 0 when none is
                // stored.
                val keyName = String.format("appwidget%d_header_resource_index", appWidgetId)
                val index = preferences.getInt(keyName, 0)
                val res: Int = HeaderResources.getHeaderResource(1, index, headerUseDoubleLine)
                updateViews.setImageViewResource(R.id.bg, res)
                // After the when, this colour is overwritten with titleColor, which equals
                // headerTextColor unless that is Int.MIN_VALUE.
                updateViews.setTextColor(R.id.title, headerTextColor)
                theme1.primaryColor = 0
                theme1.secondaryColor = 0

                AppUtils.setImageAlpha(updateViews, R.id.bg, alpha)
            }
            2 -> {
                val keyName = String.format("appwidget%d_header_resource_index", appWidgetId)
                val index = preferences.getInt(keyName, 0)
                val res: Int = HeaderResources.getHeaderResource(2, index, headerUseDoubleLine)
                updateViews.setImageViewResource(R.id.bg, res)
                updateViews.setTextColor(R.id.title, headerTextColor)
                theme1.primaryColor = 0
                theme1.secondaryColor = ThemeColors.headerSecondary

                AppUtils.setImageAlpha(updateViews, R.id.bg, alpha)
            }
            // darkness
            3 -> {
                if (headerUseDoubleLine) {
                    updateViews.setImageViewResource(R.id.bg, R.drawable.darkness_double_line)
                } else {
                    updateViews.setImageViewResource(R.id.bg, R.drawable.darkness)
                }
                theme1.primaryColor = ThemeColors.darknessPrimary
                theme1.secondaryColor = ThemeColors.darknessSecondary
                updateViews.setTextColor(R.id.title, headerTextColor)
                AppUtils.setImageAlpha(updateViews, R.id.bg, alpha)
            }
            // brightness
            4 -> {
                if (headerUseDoubleLine) {
                    updateViews.setImageViewResource(R.id.bg, R.drawable.brightness_double_line)
                } else {
                    updateViews.setImageViewResource(R.id.bg, R.drawable.brightness)
                }
                updateViews.setTextColor(R.id.title, headerTextColor)
                theme1.primaryColor = ThemeColors.brightnessPrimary
                theme1.secondaryColor = ThemeColors.brightnessSecondary

                AppUtils.setImageAlpha(updateViews, R.id.bg, alpha)
            }
            // modern
            5 -> {
                if (headerUseDoubleLine) {
                    updateViews.setImageViewResource(R.id.bg, R.drawable.modern_double_line)
                } else {
                    updateViews.setImageViewResource(R.id.bg, R.drawable.modern)
                }
                theme1.primaryColor = 0
                theme1.secondaryColor = ThemeColors.modernSecondary

                updateViews.setTextColor(R.id.title, headerTextColor)
                AppUtils.setImageAlpha(updateViews, R.id.bg, alpha)
            }
            // classic
            6 -> {
                if (headerUseDoubleLine) {
                    updateViews.setImageViewResource(R.id.bg, R.drawable.classic_double_line)
                } else {
                    updateViews.setImageViewResource(R.id.bg, R.drawable.classic)
                }
                theme1.primaryColor = 0
                theme1.secondaryColor = ThemeColors.classicSecondary

                updateViews.setTextColor(R.id.title, headerTextColor)
                AppUtils.setImageAlpha(updateViews, R.id.bg, alpha)
            }
            // translucent
            7 -> {
                // The caller's bitmap becomes the background and the skin drawable is layered over
                // it, both faded by the same alpha.
                updateViews.setImageViewBitmap(R.id.bg, bitmap)
                if (headerUseDoubleLine) {
                    updateViews.setImageViewResource(R.id.skin, R.drawable.translucent_double_line)
                } else {
                    updateViews.setImageViewResource(R.id.skin, R.drawable.translucent)
                }
                updateViews.setTextColor(R.id.title, headerTextColor)
                AppUtils.setImageAlpha(updateViews, R.id.bg, alpha)
                AppUtils.setImageAlpha(updateViews, R.id.skin, alpha)
                theme1.primaryColor = 0
                theme1.secondaryColor = ThemeColors.translucentSecondary
            }
            // translucent dark
            8 -> {
                updateViews.setImageViewBitmap(R.id.bg, bitmap)
                if (headerUseDoubleLine) {
                    updateViews.setImageViewResource(R.id.skin, R.drawable.translucent_dark_double_line)
                } else {
                    updateViews.setImageViewResource(R.id.skin, R.drawable.translucent_dark)
                }
                updateViews.setTextColor(R.id.title, headerTextColor)
                AppUtils.setImageAlpha(updateViews, R.id.bg, alpha)
                AppUtils.setImageAlpha(updateViews, R.id.skin, alpha)
                theme1.primaryColor = 0
                theme1.secondaryColor = ThemeColors.translucentDarkSecondary
            }
        }

        // The title and the navigation, setting and today icons follow titleColor: the header text
        // colour, or the theme's text colour where none is set.
        updateViews.setTextColor(R.id.title, titleColor)
        AppUtils.setTint(updateViews, R.id.next, titleColor)
        AppUtils.setTint(updateViews, R.id.prev, titleColor)
        AppUtils.setTint(updateViews, R.id.setting, titleColor)
        AppUtils.setTint(updateViews, R.id.today, titleColor)
    }

    /**
     * Null views are ignored. Compact widgets show the month and year of the base time, or of the
     * current time when the base is -1; all others show the start-to-end date range formatted in
     * timeZoneId.
     */
    fun updateTitle(views: RemoteViews?) {
        if (views != null) {
            val title: String
            if (config.isCompact) { // the month view
                title = dateFormatter.formatDateTime(
                    DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_ABBREV_RELATIVE,
                    config.time.baseTimeInMillis.takeIf { it != -1L } ?: System.currentTimeMillis(),
                    timeZoneId
                )
            } else {
                val builder = stringBuilder
                val rangeFormatter = formatter
                val start = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId))
                start.timeInMillis = startTime
                // Clearing the start's time leaves its month and year unchanged, and
                // formatDateRange below receives startTime itself, not this calendar.
                CalendarUtils.clearTime(start)
                val end = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId))
                end.timeInMillis = endTime

                // abbreviate the month, or everything, when the range spans months or years
                var flags = if (start.get(Calendar.MONTH) != end.get(Calendar.MONTH))
                    DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
                else DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_DATE
                // A year change overrides the month choice: a range running from December into
                // January takes FORMAT_ABBREV_ALL, one from March into April of the same year
                // takes FORMAT_ABBREV_MONTH, and one inside a single month takes neither.
                if (start.get(Calendar.YEAR) != end.get(Calendar.YEAR)) {
                    flags = DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL
                }

                // formatDateRange appends to the formatter's builder, so it is emptied first or
                // the previous title would remain in front.
                builder.setLength(0)
                title = DateUtils.formatDateRange(
                    context, rangeFormatter, startTime, endTime, flags, timeZoneId
                ).toString()
            }
            views.setTextViewText(R.id.title, title)
        }
    }

    /** The events load of a redraw (RefreshLambda's body), on the caller's dispatcher. */
    fun loadEvents() {
        RefreshLambda(this, null).invokeSuspend(Unit)
    }

    /**
     * Opens the calendar at selectedTime. When no view intent is configured an empty Intent is
     * used, and the data URI ends in /time/ followed by the millisecond value, for example
     * /time/1000 for a selectedTime of 1000. Any exception from startActivity, such as no matching
     * activity, is swallowed.
     */
    fun openCalendar() {
        var nextIntent = config.intents.viewEventIntent

        if (nextIntent == null) nextIntent = Intent()

        nextIntent.action = Intent.ACTION_VIEW
        // Assigning flags replaces any flags the configured intent had; FLAG_ACTIVITY_NEW_TASK is
        // required when the context is not an Activity.
        nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        nextIntent.putExtra("selectedTime", selectedTime)
        nextIntent.putExtra("launchedFromWidget", true)

        // Set the time in the data so the correct tab can be selected on calendar
        var uri = CalendarContract.CONTENT_URI
        uri = uri.buildUpon().appendPath("time").build()
        uri = ContentUris.withAppendedId(uri, selectedTime)
        nextIntent.data = uri

        try {
            context.startActivity(nextIntent)
        } catch (e: Exception) {
            // nothing to do
        }
    }

    /**
     * Draws the given renderer into a new bitmap, sets it on R.id.image and sends views as a full
     * or a partial update. The size and the display options come from this instance, not from the
     * arguments. A full update also hides the loader first, and that still happens when the size
     * check then returns without drawing.
     */
    fun updateWidget(
        context: Context,
        renderer: MonthByWeekDrawer,
        views: RemoteViews,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        partial: Boolean
    ) {
        if (!partial) {
            // loader
            setLoaderVisibility(views, false)
        }

        if (width <= 0 || height <= 0) {
            return
        }

        // The inner try turns an IllegalArgumentException from drawing or updating into error; any
        // other exception, including one from creating the bitmap, ends the method silently, and
        // success returns from inside the inner block.
        val error = try {
            val bitmap: Bitmap
            // The default theme at alpha 0 gets an opaque RGB_565 bitmap at full size with no
            // scale factor; every other case uses ARGB_8888 scaled by the stored per-widget
            // factor, e.g. 400×300 at 0.98 becomes 392×294.
            if (displayOptions.theme == 0 && displayOptions.alpha == 0) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            } else {
                val keyName = String.format(
                    "appwidget%d_scale_factor", appWidgetId
                )
                val factor = preferences.getFloat(keyName, -1F)

                val newWidth: Int
                val newHeight: Int
                if (factor != -1F) {
                    newWidth = (width * factor).toInt()
                    newHeight = (height * factor).toInt()
                } else {
                    newWidth = width
                    newHeight = height
                }

                bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
            }
            try {
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.TRANSPARENT)
                renderer.draw(canvas)
                views.setImageViewBitmap(R.id.image, bitmap)

                if (partial) {
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
                } else {
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                }
                return
            } catch (e: IllegalArgumentException) {
                e
            }
        } catch (e: Exception) { /* nothing to do */
            return
        }

        // Only the size-limit rejection is handled. The factor starts at 0.99 and drops by 0.01 on
        // each rejected update, so the third rejection stores 0.97; any other
        // IllegalArgumentException ends here without a redraw.
        if (error.message != null && error.message!!
                .startsWith("RemoteViews for widget update exceeds")
        ) {
            // Reduce the size of the bitmap
            val keyName = String.format("appwidget%d_scale_factor", widgetId)
            var factor = preferences.getFloat(keyName, -1F)

            factor = if (factor == -1F) {
                0.99F
            } else {
                factor - 0.01F
            }

            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // redraw triggered below already reads the new factor.
            val editor = preferences.edit()
            editor.putFloat(keyName, factor)
            editor.apply()

            // redraw
            try {
                // The redraw is requested by broadcasting ACTION_APPWIDGET_UPDATE with the
                // provider update intent; a failure to send is ignored.
                val intent = config.intents.providerUpdateIntent

                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                context.sendBroadcast(intent)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Holds the injected date formatter and colour resolver, shared by every instance, and the
     * column helpers that applyTheme calls.
     */
    companion object : KoinComponent {
        private val dateFormatter: DateFormatter by inject()
        val colorResolver: ColorResolver by inject()
        val cache = HashMap<Int, Long>()

        /** Instances a tap on a day does not count among its events: those the user declined. */
        internal val eventFilter = EventFilter

        internal object EventFilter {
            /**
             * isDeclined is the only test; no other property of an instance excludes it.
             */
            fun isExcluded(item: EventInstanceView): Boolean = item.isDeclined
        }

        /**
         * Suspends twice, loading on IO and then drawing on Main, and returns without drawing when
         * showLoader is false or normalViews is null.
         */
        suspend fun MonthByWeekWidget.refresh() {
            // When events are not loaded, events are set to null so the grid is drawn without any.
            // showLoader holds the provider's redirect flag: a move to another page draws it at once,
            // with its events only where isInteractive (today's page stays in place)
            if (!config.showLoader) return
            val normalViews = normalViews ?: return
            if (config.isInteractive) {
                withContext(Dispatchers.IO) {
                    // Replaces the renderer's events with those loaded for widgetId over startTime
                    // to endTime in timeZoneId.
                    renderer.mEvents = repository.loadEvents(widgetId, startTime, endTime, timeZoneId)
                }
            } else {
                // Setting null also drops any events left on the renderer by an earlier refresh of
                // this instance.
                renderer.mEvents = null
            }
            // The title and the AppWidgetManager update run on the main dispatcher, only after the
            // load has finished.
            withContext(Dispatchers.Main) {
                updateTitle(normalViews)
                updateWidget(context, renderer, normalViews, appWidgetManager, widgetId, false)
            }
        }

        /**
         * Each column helper sets one weekday column in all six rows; the cell ids step by seven,
         * so column six covers cells 6, 13, 20, 27, 34 and 41.
         */
        fun setColumnSixVisibility(v: RemoteViews, visibility: Int) {
            v.setViewVisibility(R.id.six, visibility)
            v.setViewVisibility(R.id.thirteen, visibility)
            v.setViewVisibility(R.id.twenty, visibility)
            v.setViewVisibility(R.id.twentyseven, visibility)
            v.setViewVisibility(R.id.thirtyfour, visibility)
            v.setViewVisibility(R.id.fortyone, visibility)
        }

        fun setColumnFiveVisibility(v: RemoteViews, visibility: Int) {
            v.setViewVisibility(R.id.five, visibility)
            v.setViewVisibility(R.id.twelve, visibility)
            v.setViewVisibility(R.id.nineteen, visibility)
            v.setViewVisibility(R.id.twentysix, visibility)
            v.setViewVisibility(R.id.thirtythree, visibility)
            v.setViewVisibility(R.id.forty, visibility)
        }

        fun setColumnFourVisibility(v: RemoteViews, visibility: Int) {
            v.setViewVisibility(R.id.four, visibility)
            v.setViewVisibility(R.id.eleven, visibility)
            v.setViewVisibility(R.id.eighteen, visibility)
            v.setViewVisibility(R.id.twentyfive, visibility)
            v.setViewVisibility(R.id.thirtytwo, visibility)
            v.setViewVisibility(R.id.thirtynine, visibility)
        }

        fun setColumnThreeVisibility(v: RemoteViews, visibility: Int) {
            v.setViewVisibility(R.id.three, visibility)
            v.setViewVisibility(R.id.ten, visibility)
            v.setViewVisibility(R.id.seventeen, visibility)
            v.setViewVisibility(R.id.twentyfour, visibility)
            v.setViewVisibility(R.id.thirtyone, visibility)
            v.setViewVisibility(R.id.thirtyeight, visibility)
        }

        fun setColumnTwoVisibility(v: RemoteViews, visibility: Int) {
            v.setViewVisibility(R.id.two, visibility)
            v.setViewVisibility(R.id.nine, visibility)
            v.setViewVisibility(R.id.sixteen, visibility)
            v.setViewVisibility(R.id.twentythree, visibility)
            v.setViewVisibility(R.id.thirty, visibility)
            v.setViewVisibility(R.id.thirtyseven, visibility)
        }

        /**
         * Column zero is the first weekday column: cells 0, 7, 14, 21, 28 and 35.
         */
        fun setColumnZeroVisibility(v: RemoteViews, visibility: Int) {
            v.setViewVisibility(R.id.zero, visibility)
            v.setViewVisibility(R.id.seven, visibility)
            v.setViewVisibility(R.id.fourteen, visibility)
            v.setViewVisibility(R.id.twentyone, visibility)
            v.setViewVisibility(R.id.twentyeight, visibility)
            v.setViewVisibility(R.id.thirtyfive, visibility)
        }

        fun setColumnOneVisibility(v: RemoteViews, visibility: Int) {
            v.setViewVisibility(R.id.one, visibility)
            v.setViewVisibility(R.id.eight, visibility)
            v.setViewVisibility(R.id.fifteen, visibility)
            v.setViewVisibility(R.id.twentytwo, visibility)
            v.setViewVisibility(R.id.twentynine, visibility)
            v.setViewVisibility(R.id.thirtysix, visibility)
        }
    }
}
