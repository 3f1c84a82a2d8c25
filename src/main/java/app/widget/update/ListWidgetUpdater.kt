/*
 * Builds and applies the RemoteViews for one list widget. It loads the widget's theme, time zone
 * and agenda events, and picks a service-backed list or a directly bound one based on the event
 * count. It then styles the header date, transparency, text colours, margins and per-theme
 * backgrounds on the chosen views. Only the final ThemeApplier step is moved onto the main
 * dispatcher.
 */
package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import android.view.View
import androidx.annotation.DrawableRes
import app.bitmap.BitmapCache
import app.agenda.AgendaData
import dates.CalendarUtils
import app.calendar.widget.ListWidgetViewFactory
import app.compat.AdLoader
import app.widget.UpdateResult
import app.widget.UpdateStrategy
import appwidget.config.WidgetConfigStore
import com.jalvivex.core.presentation.designsystem.R as DesignR
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.list.providers.ListWidgetProviderBase
import com.jalvivex.widgets.presentation.list.service.ListWidgetService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.TimeZone

/**
 * Bound to one widget id; every preference key and cache lookup below is derived from appWidgetId.
 */
class ListWidgetUpdater(
    private val context: Context,
    private val widgetProvider: ListWidgetProviderBase,
    private val appWidgetId: Int,
    private val appWidgetManager: AppWidgetManager
) {
    /**
     * The caller's coroutine context runs everything up to the final withContext, including event
     * loading and preference reads.
     */
    suspend operator fun invoke() {
        val theme = WidgetConfigStore.loadAgendaTheme(
            context,
            widgetProvider.preferencesProvider.value,
            appWidgetId
        )
        val timezone = widgetProvider.weekSettingsProvider.value.timeZoneId()
        val agendaData = AgendaData.eventShare.loadEvents(context, appWidgetId, timezone)
        val eventsSize = agendaData.events.size

        // Both helpers are built up front, but the binder is used only in the builder branch.
        val viewsFactory = RemoteViewsFactory(widgetProvider, context, appWidgetId)
        val viewsBinder = RemoteViewsBinder(
            appWidgetId = appWidgetId,
            data = agendaData,
            context = context,
            theme = theme,
            timezone = timezone
        )
        // When AdLoader.isSOrLater() holds and there are more than 500 events, the list is served
        // through ListWidgetService. Otherwise the binder fills the views directly, so exactly 500
        // events still take the builder path.
        val result = if (AdLoader.isSOrLater() && eventsSize > 500) {
            val rvIntent = viewsFactory.create()
            val svcIntent = Intent(context, ListWidgetService::class.java).apply {
                putExtra("appWidgetId", appWidgetId)
                // Encoding the intent into its own data URI makes intents for different widget ids
                // compare unequal, since Intent equality ignores extras but compares data.
                setData(Uri.parse(toUri(Intent.URI_INTENT_SCHEME)))
            }
            rvIntent.setRemoteAdapter(R.id.events_list, svcIntent)
            UpdateResult(rvIntent, UpdateStrategy.SERVICE)
        } else {
            val builderIntent = viewsFactory.create()
            viewsBinder.bind(builderIntent)
            UpdateResult(builderIntent, UpdateStrategy.BUILDER)
        }

        // Runs before the theme branches below read BitmapCache for themes 5 and 6.
        ListWidgetViewFactory.loadBitmapIfNeeded(context, appWidgetId, theme)

        val rv = result.remoteViews
        val themeColors = theme.themeColorProvider
        val todayBgColor = themeColors.backgroundColor

        // Day name and date come from the same Calendar instant in the widget's configured zone,
        // not the device zone.
        val tz = TimeZone.getTimeZone(timezone)
        val today = Calendar.getInstance(tz)
        val timeMillis = today.timeInMillis
        val dayOfWeek = DateUtils.getDayOfWeekString(
            CalendarUtils.getDayOfWeek(today),
            DateUtils.LENGTH_MEDIUM
        )
        // The same millis are passed as start and end, so a single date is produced, with no year
        // and abbreviated names.
        val date = ListWidgetViewFactory.lazyDayHeaderFactory.value.formatRange(
            timeMillis,
            timeMillis,
            timezone, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_ALL
        )
        rv.setTextViewText(R.id.day_of_week, dayOfWeek)
        rv.setTextViewText(R.id.date, date)
        AdLoader.setRemoteTextSize(rv, R.id.day_of_week, theme.todayDayOfWeekSize)
        AdLoader.setRemoteTextSize(rv, R.id.date, theme.todayDateSize)

        val themeNumber = theme.theme
        // The key is per widget, for example widget 7 reads "appwidget7_alpha".
        val key = String.format("appwidget%d_alpha", appWidgetId)
        val prefs = ListWidgetViewFactory.lazyEventIntentFactory.value
        val lightnessPercent = prefs.getInt(key, 0)
        // A missing value reads as 0 and gives full opacity 255; a stored 55 gives alpha 200. The
        // same alpha is reused for the blurred background in themes 5 and 6.
        val alpha = 255 - lightnessPercent
        AdLoader.setRemoteAlpha(rv, R.id.headerBg, alpha)
        AdLoader.setRemoteAlpha(rv, R.id.body, alpha)

        // Themes 3, 4 and 5 count as dark backgrounds for the fallback text colour; theme 6 does
        // not.
        val darkBg = themeNumber == 5 || themeNumber == 3 || themeNumber == 4

        // Theme 0 takes its text colour from the theme's colour provider, and the others use one
        // of two fixed colours.
        val themeTextColor: Int = if (themeNumber == 0) {
            themeColors.textColor
        } else if (darkBg) {
            -15000799
        } else {
            -1777175
        }

        // If no header text/color is set, set it to default color
        val headerTextIconColor = theme.headerTextIconColor
        // Int.MIN_VALUE marks an unset colour and falls back to themeTextColor.
        val headerTextIconColor2 =
            if (headerTextIconColor == Int.MIN_VALUE) themeTextColor else headerTextIconColor
        AdLoader.setRemoteColorFilter(rv, R.id.settings, headerTextIconColor2)

        val dayOfWeekColor = theme.dayOfWeekColor
        // The sentinel is first mapped to null so that ?: can substitute themeTextColor; any other
        // value, including 0, is kept as is.
        val dayOfWeekDefaultColor =
            (if (dayOfWeekColor == Int.MIN_VALUE) {
                null
            } else {
                dayOfWeekColor
            }) ?: themeTextColor

        rv.setTextColor(R.id.day_of_week, dayOfWeekDefaultColor)
        val dateColor = theme.dateColor
        val dateDefaultColor =
            (if (dateColor == Int.MIN_VALUE) {
                null
            } else {
                dateColor
            }) ?: themeTextColor

        rv.setTextColor(R.id.date, dateDefaultColor)
        // When ancien is false, the top and bottom margin views are shown; when it is true, they
        // are removed from layout.
        if (!theme.ancien) {
            rv.setViewVisibility(R.id.list_widget_top_margin_view, View.VISIBLE)
            rv.setViewVisibility(R.id.list_widget_bottom_margin_view, View.VISIBLE)
        } else {
            rv.setViewVisibility(R.id.list_widget_top_margin_view, View.GONE)
            rv.setViewVisibility(R.id.list_widget_bottom_margin_view, View.GONE)
        }
        // The full-size bg image is visible only for the two blurred themes, 5 and 6.
        if (themeNumber == 5 || themeNumber == 6) {
            rv.setViewVisibility(R.id.bg, View.VISIBLE)
        } else {
            rv.setViewVisibility(R.id.bg, View.GONE)
        }

        // A theme number outside 0..6 matches no branch, so header and body images keep whatever
        // the layout already holds.
        when (themeNumber) {
            0 -> {
                rv.setImageViewResource(R.id.headerBg, DesignR.drawable.white)
                rv.setImageViewResource(R.id.body, DesignR.drawable.white)
                // The header uses headerColor when set and otherwise the same backgroundColor as
                // the body, so both tints match by default.
                val headerColor = theme.headerColor
                val headerColor2 = if (headerColor == Int.MIN_VALUE) null else headerColor
                val background = headerColor2 ?: todayBgColor
                AdLoader.setRemoteColorFilter(
                    rv,
                    R.id.body,
                    todayBgColor
                )
                AdLoader.setRemoteColorFilter(
                    rv,
                    R.id.headerBg,
                    background
                )
            }

            1 -> {
                val keyColor =
                    String.format("appwidget%d_header_resource_index", appWidgetId)
                // The stored index defaults to 0. Index 1 selects green and 2 selects pink, while
                // 0 or any other value falls to blue.
                val backgroundIndexIndex = prefs.getInt(keyColor, 0)
                @DrawableRes val resHeader: Int
                @DrawableRes val resBody: Int
                if (backgroundIndexIndex == 1) {
                    resHeader = R.drawable.list_colorboard_green_header
                    resBody = R.drawable.list_colorboard_green_body
                } else if (backgroundIndexIndex == 2) {
                    resHeader = R.drawable.list_colorboard_pink_header
                    resBody = R.drawable.list_colorboard_pink_body
                } else {
                    resHeader = R.drawable.list_colorboard_blue_header
                    resBody = R.drawable.list_colorboard_blue_body
                }
                rv.setImageViewResource(R.id.headerBg, resHeader)
                rv.setImageViewResource(R.id.body, resBody)
                AdLoader.setRemoteColorFilter(rv, R.id.headerBg, 0)
                AdLoader.setRemoteColorFilter(rv, R.id.body, 0)
            }

            2 -> {
                // Here headerBg gets setRemoteColorFilter with 0 both before and after its image
                // is replaced; the same pattern is used in themes 3 and 4.
                AdLoader.setRemoteColorFilter(rv, R.id.headerBg, 0)
                rv.setImageViewResource(
                    R.id.headerBg,
                    R.drawable.list_darkness_header
                )
                rv.setImageViewResource(R.id.body, R.drawable.list_darkness_body)
                AdLoader.setRemoteColorFilter(rv, R.id.headerBg, 0)
                AdLoader.setRemoteColorFilter(rv, R.id.body, 0)
            }

            3 -> {
                AdLoader.setRemoteColorFilter(rv, R.id.headerBg, 0)
                rv.setImageViewResource(
                    R.id.headerBg,
                    R.drawable.list_brightness_header
                )
                rv.setImageViewResource(R.id.body, DesignR.drawable.white)
                AdLoader.setRemoteColorFilter(rv, R.id.headerBg, 0)
                AdLoader.setRemoteColorFilter(rv, R.id.body, 0)
            }

            4 -> {
                AdLoader.setRemoteColorFilter(rv, R.id.headerBg, 0)
                rv.setImageViewResource(
                    R.id.headerBg,
                    R.drawable.list_modern_header
                )
                rv.setImageViewResource(R.id.body, DesignR.drawable.white)
                AdLoader.setRemoteColorFilter(rv, R.id.headerBg, 0)
                AdLoader.setRemoteColorFilter(rv, R.id.body, 0)
            }

            5 -> {
                // The bitmap is read from BitmapCache by widget id and placed in bg, which the
                // visibility step above has already shown.
                val blurred = BitmapCache.getBitmap(appWidgetId)
                rv.setImageViewBitmap(R.id.bg, blurred)
                rv.setImageViewResource(
                    R.id.headerBg,
                    R.drawable.list_blur_light_header
                )
                rv.setImageViewResource(
                    R.id.body,
                    R.drawable.list_blur_light_body
                )
                AdLoader.setRemoteAlpha(rv, R.id.bg, alpha)
                AdLoader.setRemoteColorFilter(rv, R.id.headerBg, 0)
                AdLoader.setRemoteColorFilter(rv, R.id.body, 0)
            }

            6 -> {
                val blurred = BitmapCache.getBitmap(appWidgetId)
                rv.setImageViewBitmap(R.id.bg, blurred)
                // Repeats the visibility already set above, so this line does not change the
                // outcome for theme 6.
                rv.setViewVisibility(R.id.bg, View.VISIBLE)
                AdLoader.setRemoteAlpha(rv, R.id.bg, alpha)
                rv.setImageViewResource(
                    R.id.headerBg,
                    R.drawable.list_blur_darkness_header
                )
                rv.setImageViewResource(
                    R.id.body,
                    R.drawable.list_blur_darkness_body
                )
                AdLoader.setRemoteColorFilter(rv, R.id.headerBg, 0)
                AdLoader.setRemoteColorFilter(rv, R.id.body, 0)
            }
        }

        // ThemeApplier receives the update result together with the same theme, events and time
        // zone used above, so it works from the same snapshot.
        withContext(
            Dispatchers.Main,
            {
                ThemeApplier(
                    result = result,
                    manager = appWidgetManager,
                    widgetId = appWidgetId,
                    provider = widgetProvider,
                    theme = theme,
                    events = agendaData,
                    timezone = timezone
                ).apply()
            }
        )
    }
}
