/*
 * Reads and writes the per-widget display settings of the week, agenda and month calendar widgets
 * in SharedPreferences, under keys of the form "appwidget<id>_<name>". Each loader builds its
 * settings object from those keys, filling any absent key with a fixed default, an app-wide
 * preference, a palette entry indexed by scheme, or a color from resources or the theme.
 * saveMonthTheme and saveWeekTheme write a settings object back through one Editor and end with
 * apply(), and loadMonthTheme and loadWeekTheme read many of the same keys. Every method takes an
 * optional SharedPreferences and falls back to a single instance resolved lazily from Koin through
 * getPreferences.
 */
package appwidget.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.elevation.ElevationOverlayProvider;
import com.google.android.material.elevation.SurfaceColors;
import com.jalvivex.core.presentation.designsystem.R;

import org.koin.core.context.GlobalContext;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import app.calendar2.CalendarViewSettings;
import app.calendar2.ListThemeVO;
import app.calendar2.ThemeColorProvider;
import app.calendar2.WidgetSettings;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import app.theme.PaletteColors;
import app.theme.ThemeAttributes;


/**
 * All working methods are static. The class implements KoinComponent only so that an instance can
 * reach the global Koin container through getKoin. The static initializer creates that one
 * instance for this purpose.
 */
public final class WidgetConfigStore implements KoinComponent {
    /**
     * Typed as Object but always holds the kotlin.Lazy built in the static block. getPreferences
     * casts it back to Lazy on every call, so assigning anything else here would make that cast
     * fail.
     */
    public static final Object preferencesLazy;

    static {
        // This instance carries no state. The lambda below uses it only to call getKoin, because
        // getKoin is an instance method of KoinComponent.
        WidgetConfigStore widgetConfigStore = new WidgetConfigStore();
        // Asks Koin for the SharedPreferences definition registered for that class, with no
        // qualifier and no parameters. Building the lambda does nothing yet; Koin is queried only
        // when the Lazy is first read, so loading this class does not require Koin to be started.
        kotlin.jvm.functions.Function0<SharedPreferences> dependencyProvider = () -> widgetConfigStore.getKoin().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        // SYNCHRONIZED mode runs the Koin lookup at most once, even when several widget threads
        // call getPreferences at the same moment. The resolved instance is then cached for as long
        // as the class stays loaded, so later changes to the Koin definition are not picked up.
        preferencesLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, dependencyProvider);
    }

    /**
     * Builds the week-widget settings for one widget id by reading one key per setting and passing
     * all values positionally to the WidgetSettings constructor. Each key's default applies only
     * when the key is absent. A value that is stored, even one equal to the default, always wins.
     * A null preferences argument selects the shared Koin-provided instance, and the app-wide
     * fallbacks below are read from the same chosen instance.
     */
    public static WidgetSettings loadWeekTheme(Context context, SharedPreferences preferences, int appWidgetId) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences pref;
        // Callers may pass their own SharedPreferences, for example while editing a widget. Every
        // read in this method, including the app-wide keys such as "firstDayOfWeek", then comes
        // from that object and not from the shared one.
        if (preferences == null) {
            pref = getPreferences();
        } else {
            pref = preferences;
        }
        context.getResources().getBoolean(R.bool.tablet_config);
        // Theme and scheme both default to 0 when the widget has never been saved. saveWeekTheme
        // writes both keys, so after the first save the stored pair is used.
        int theme = pref.getInt(String.format("appwidget%d_theme", appWidgetId), 0);
        int scheme = pref.getInt(String.format("appwidget%d_scheme", appWidgetId), 0);
        // Integer.MIN_VALUE is the "no color stored" sentinel for every color key in this method.
        // This loader does not resolve it, so a never-saved color reaches WidgetSettings as
        // MIN_VALUE, and whatever consumes the settings must handle that value.
        int headerColor = pref.getInt(String.format("appwidget%d_header_color", appWidgetId), Integer.MIN_VALUE);
        int headerTextColor = pref.getInt(String.format("appwidget%d_header_text_color", appWidgetId), Integer.MIN_VALUE);
        int dayOfWeekTextColor = pref.getInt(String.format("appwidget%d_day_of_week_text_color", appWidgetId), Integer.MIN_VALUE);
        int dayOfWeekBackgroundColor = pref.getInt(String.format("appwidget%d_day_of_week_background_color", appWidgetId),
                Integer.MIN_VALUE);
        // Primary and secondary backgrounds and the sidebar pair use separate keys from the month
        // widget's "primary_month_background_color" keys. For this reason a week widget and a
        // month widget under the same id would not share these colors.
        int primaryBackgroundColor = pref.getInt(String.format("appwidget%d_primary_background_color", appWidgetId), Integer.MIN_VALUE);
        int secondaryBackgroundColor = pref.getInt(String.format("appwidget%d_secondary_background_color", appWidgetId), Integer.MIN_VALUE);
        int sidebarBackgroundColor = pref.getInt(String.format("appwidget%d_sidebar_background_color", appWidgetId), Integer.MIN_VALUE);
        int sidebarTextColor = pref.getInt(String.format("appwidget%d_sidebar_text_color", appWidgetId), Integer.MIN_VALUE);
        // The week loader defaults type to 4, as loadMonthTheme does, while loadAgendaTheme
        // defaults it to 3. saveWeekTheme never writes this key, so a week widget keeps this
        // default unless some other code stores a type.
        int type = pref.getInt(String.format("appwidget%d_type", appWidgetId), 4);
        // Alpha defaults to 0 and blur to 50 in all three loaders. saveWeekTheme and
        // saveMonthTheme both store the object's alpha and blur, so these defaults matter only
        // before the first save.
        int alpha = pref.getInt(String.format("appwidget%d_alpha", appWidgetId), 0);
        int blur = pref.getInt(String.format("appwidget%d_blur", appWidgetId), 50);
        int storedStartDayOfWeek = pref.getInt(String.format("appwidget%d_start_day_of_week", appWidgetId), Integer.MIN_VALUE);
        // Integer.MIN_VALUE means this widget has no start day of its own. It then follows the
        // app-wide "firstDayOfWeek" entry, which defaults to 1 when that entry is
        // also missing. Once saveWeekTheme writes a real value, this widget stops following the
        // app-wide setting.
        int startDayOfWeek = storedStartDayOfWeek == Integer.MIN_VALUE ? pref.getInt("firstDayOfWeek", 1) : storedStartDayOfWeek;
        // This is read directly rather than through the helper so that the default can come from
        // the app-wide "preferences_hide_declined" setting (false when never set).
        boolean hideDeclinedEvents = pref.getBoolean(String.format("appwidget%d_hide_declined_events",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), pref.getBoolean("preferences_hide_declined", false));
        // A null default means that no calendar selection is stored. saveWeekTheme writes
        // calendarsToDisplay back with putString, and SharedPreferences removes the key when that
        // value is null, so a null selection survives a save-load round trip as null.
        String calendarsToDisplay = pref.getString(String.format("appwidget%d_calendars_to_display",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), null);
        // Both of these booleans default to true. saveWeekTheme writes them from
        // adjustEventTextColor and useDoubleLineHeader, so a widget saved with either turned off
        // reads false from then on.
        boolean adjustAllDayTextColor = pref.getBoolean(String.format("appwidget%d_adjust_allday_text_color", appWidgetId), true);
        int todayHighlightColor = pref.getInt(String.format("appwidget%d_today_highlight_color", appWidgetId), Integer.MIN_VALUE);
        boolean useDoubleLineHeader = pref.getBoolean(String.format("appwidget%d_use_double_line_header", appWidgetId), true);
        int dayOfWeekAlignment = pref.getInt(String.format("appwidget%d_day_of_week_alignment", appWidgetId), 0);
        int eventColorHighlightOption = pref.getInt(String.format("appwidget%d_event_color_highlight_option", appWidgetId), 1);
        // Defaults to true here and in loadMonthTheme. Both save methods write this key back from
        // autoAdvancingAtMidnight.
        boolean autoAdvancingAtMidnight = pref.getBoolean(String.format("appwidget%d_auto_advancing_at_midnight", appWidgetId), true);
        int lineColor = pref.getInt(String.format("appwidget%d_line_color", appWidgetId), Integer.MIN_VALUE);
        // Visible hours default to 7:00 through 20:00. Hour and minute are stored under four
        // separate keys, so a saved window of 8:30 to 18:15 is read back as startHour 8,
        // startMinute 30, endHour 18, endMinute 15. This loader does not check that start is
        // earlier than end.
        int startHour = pref.getInt(String.format("appwidget%d_start_hour", appWidgetId), 7);
        int endHour = pref.getInt(String.format("appwidget%d_end_hour", appWidgetId), 20);
        int startMinute = pref.getInt(String.format("appwidget%d_start_minute", appWidgetId), 0);
        int endMinute = pref.getInt(String.format("appwidget%d_end_minute", appWidgetId), 0);
        // Defaults to 1; saveWeekTheme writes this key from maximumAllDayEventLines.
        int allDayEventMaxLines = pref.getInt(String.format("appwidget%d_allday_event_max_lines", appWidgetId), 1);
        // Seven days per page by default. saveWeekTheme stores daysPerPage under this same key,
        // and this loader does not check the stored value against any range.
        int dayNum = pref.getInt(String.format("appwidget%d_day_num", appWidgetId), 7);
        int eventTextColor = pref.getInt(String.format("appwidget%d_event_text_color", appWidgetId), Integer.MIN_VALUE);
        // Both tap actions default to 0 in the week and month loaders. The week and month save
        // methods write the empty-day action from different fields (emptyDayTapAction here,
        // emptyCellTapAction in saveMonthTheme).
        int eventDayTapAction = pref.getInt(String.format("appwidget%d_event_day_tap_action", appWidgetId), 0);
        int emptyDayTapAction = pref.getInt(String.format("appwidget%d_empty_day_tap_action", appWidgetId), 0);
        // The default comes from the app-wide "show_week_number" setting (false when never set), so
        // a widget that never saved this key follows that setting.
        boolean showWeekNumber = pref.getBoolean(String.format("appwidget%d_show_week_number",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), pref.getBoolean("show_week_number", false));
        // Week number standard defaults to 0 and is kept apart from show_week_number. Only the
        // show flag has an app-wide fallback.
        int weekNumberStandard = pref.getInt(String.format("appwidget%d_week_number_standard", appWidgetId), 0);
        // Defaults to true for week widgets, whereas loadMonthTheme defaults the same key to
        // false. saveWeekTheme writes it from timeFilteringEnabled.
        boolean showVisibleHoursOnly = pref.getBoolean(String.format("appwidget%d_show_visible_hours_only", appWidgetId), true);
        int overlappingEventsDisplay = pref.getInt(String.format("appwidget%d_overlapping_events_display", appWidgetId), 0);
        // The overlap display mode defaults to 0 and the threshold to 30. Both are stored as plain
        // ints and are passed on without any bounds check.
        int overlappingThreshold = pref.getInt(String.format("appwidget%d_overlapping_threshold", appWidgetId), 30);
        // Until this widget saves its own value, the default follows the device's current
        // 12/24-hour system setting at each load. Once saveWeekTheme stores use24Hour, later
        // changes to the system setting no longer reach this widget.
        boolean use24Hour = pref.getBoolean(String.format("appwidget%d_use_24hour",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), DateFormat.is24HourFormat(context));
        // Defaults to true; saveWeekTheme writes this key back from drawBackgroundsOverSkin.
        boolean drawBackgroundsOverSkin = pref.getBoolean(String.format("appwidget%d_draw_backgrounds_over_skin", appWidgetId), true);
        boolean indentByOriginalStartTime = pref.getBoolean(String.format("appwidget%d_indent_by_original_start_time", appWidgetId), false);
        // Week widgets default title size to 12. The same "title_size" key is used by the agenda
        // loader (default 14) and the month loader (11 or 16), so only the default differs by
        // widget kind.
        int titleSize = pref.getInt(String.format("appwidget%d_title_size", appWidgetId), 12);
        boolean highlightTodayDayOfWeek = pref.getBoolean(String.format("appwidget%d_highlight_today_day_of_week", appWidgetId), true);
        int todayDayOfWeekColor = pref.getInt(String.format("appwidget%d_today_day_of_week_color", appWidgetId), Integer.MIN_VALUE);
        boolean showDate = pref.getBoolean(String.format("appwidget%d_show_date", appWidgetId), true);
        // Read as an int and not as a boolean, with 0 as the default. saveWeekTheme stores
        // timedEventAsAllDayCondition here.
        int drawTimedEventAsAllDay = pref.getInt(String.format("appwidget%d_draw_timed_event_as_allday", appWidgetId), 0);
        boolean dimPastEvents = pref.getBoolean(String.format("appwidget%d_dim_past_events", appWidgetId), false);
        boolean filterDuplicateEvents = pref.getBoolean(String.format("appwidget%d_filter_duplicate_events", appWidgetId), true);
        // Holds a string, or null when no blur background is stored. As with calendarsToDisplay,
        // saving null through putString removes the key, which reads back as null.
        String blurBackground = pref.getString(String.format("appwidget%d_blur_background",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), null);
        boolean useCustomBackground = pref.getBoolean(String.format("appwidget%d_use_custom_background", appWidgetId), false);
        // The default event duration is 60, the same as in loadMonthTheme. saveWeekTheme stores
        // eventDuration under this key.
        int eventDuration = pref.getInt(String.format("appwidget%d_event_duration", appWidgetId), 60);
        boolean showTodayIcon = pref.getBoolean(String.format("appwidget%d_show_today_icon", appWidgetId), true);
        boolean showSettingsIcon = pref.getBoolean(String.format("appwidget%d_show_settings_icon", appWidgetId), true);
        // The constructor takes its arguments by position, and their order differs from the order
        // of the reads above; for example sidebarTextColor comes before sidebarBackgroundColor,
        // which comes before the primary color. Many of these are same-typed ints, so swapping two
        // of them still compiles and only shows up as wrong colors or sizes.
        return new WidgetSettings(theme, scheme, headerColor, headerTextColor, dayOfWeekTextColor, dayOfWeekBackgroundColor,
                sidebarTextColor, sidebarBackgroundColor, primaryBackgroundColor, secondaryBackgroundColor, todayHighlightColor,
                lineColor, dayOfWeekAlignment, calendarsToDisplay, startDayOfWeek, useDoubleLineHeader, hideDeclinedEvents, alpha,
                type, blur, weekNumberStandard, eventColorHighlightOption, adjustAllDayTextColor, autoAdvancingAtMidnight,
                showVisibleHoursOnly, startHour, endHour, startMinute, endMinute, highlightTodayDayOfWeek, todayDayOfWeekColor,
                allDayEventMaxLines, dayNum, eventTextColor, eventDayTapAction, emptyDayTapAction, showWeekNumber,
                overlappingEventsDisplay, overlappingThreshold, showDate, use24Hour, drawBackgroundsOverSkin, titleSize,
                indentByOriginalStartTime, drawTimedEventAsAllDay, dimPastEvents, filterDuplicateEvents, blurBackground,
                useCustomBackground, eventDuration, showTodayIcon, showSettingsIcon);
    }

    /**
     * Builds the agenda-widget settings for one widget id. It follows the same pattern as the
     * other loaders: a null preferences argument means the shared instance, each absent key takes
     * its default, and colors use Integer.MIN_VALUE as "not stored". In addition, it derives
     * surface colors from the context's current theme on every call, so the result depends on
     * which Context is passed.
     */
    public static ListThemeVO loadAgendaTheme(Context context, SharedPreferences preferences, int appWidgetId) {
        SharedPreferences pref;
        if (preferences == null) {
            pref = getPreferences();
        } else {
            pref = preferences;
        }
        int theme = pref.getInt(String.format("appwidget%d_theme", appWidgetId), 0);
        int headerResourceIndex = pref.getInt(String.format("appwidget%d_header_resource_index", appWidgetId), 0);
        int headerColor = pref.getInt(String.format("appwidget%d_header_color", appWidgetId), Integer.MIN_VALUE);
        // Agenda widgets default to type 3, while the week and month loaders default to 4. The key
        // is the same "appwidget<id>_type" in all three.
        int type = pref.getInt(String.format("appwidget%d_type", appWidgetId), 3);
        int alpha = pref.getInt(String.format("appwidget%d_alpha", appWidgetId), 0);
        int blur = pref.getInt(String.format("appwidget%d_blur", appWidgetId), 50);
        // These five text colors default to the MIN_VALUE sentinel and are passed on unresolved.
        // Only the surface colors computed further down get theme-based values here.
        int dayOfWeekColor = pref.getInt(String.format("appwidget%d_day_of_week_color", appWidgetId), Integer.MIN_VALUE);
        int dateColor = pref.getInt(String.format("appwidget%d_date_color", appWidgetId), Integer.MIN_VALUE);
        int eventTitleColor = pref.getInt(String.format("appwidget%d_event_title_color", appWidgetId), Integer.MIN_VALUE);
        int eventTimeColor = pref.getInt(String.format("appwidget%d_event_time_color", appWidgetId), Integer.MIN_VALUE);
        int eventLocationColor = pref.getInt(String.format("appwidget%d_event_location_color", appWidgetId), Integer.MIN_VALUE);
        String calendarsToDisplay = pref.getString(String.format("appwidget%d_calendars_to_display",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), null);
        // All four text sizes default to 14, and the two "today" sizes below default to 16.
        int dateSize = pref.getInt(String.format("appwidget%d_date_size", appWidgetId), 14);
        int titleSize = pref.getInt(String.format("appwidget%d_title_size", appWidgetId), 14);
        int timeSize = pref.getInt(String.format("appwidget%d_time_size", appWidgetId), 14);
        int locationSize = pref.getInt(String.format("appwidget%d_location_size", appWidgetId), 14);
        int todayDayOfWeekSize = pref.getInt(String.format("appwidget%d_today_day_of_week_size", appWidgetId), 16);
        int todayDateSize = pref.getInt(String.format("appwidget%d_today_date_size", appWidgetId), 16);
        // Padding defaults are 8 for left/right, 2 for top/bottom and 8 for the date's top/bottom.
        // They are stored as plain ints with no unit conversion in this method.
        int leftRightPadding = pref.getInt(String.format("appwidget%d_left_right_padding", appWidgetId), 8);
        int topBottomPadding = pref.getInt(String.format("appwidget%d_top_bottom_padding", appWidgetId), 2);
        int dateTopBottomPadding = pref.getInt(String.format("appwidget%d_date_top_bottom_padding", appWidgetId), 8);
        boolean ancienLayout = pref.getBoolean(String.format("appwidget%d_ancien_layout", appWidgetId), false);
        // Defaults to 1, as in the week and month loaders, so all three widget kinds start with
        // the same highlight option.
        int eventColorHighlightOption = pref.getInt(String.format("appwidget%d_event_color_highlight_option", appWidgetId), 1);
        boolean showEmptyDays = pref.getBoolean(String.format("appwidget%d_show_empty_days", appWidgetId), false);
        String blurBackground = pref.getString(String.format("appwidget%d_blur_background",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), null);
        boolean useCustomBackground = pref.getBoolean(String.format("appwidget%d_use_custom_background", appWidgetId), false);
        int headerTextColor = pref.getInt(String.format("appwidget%d_header_text_color", appWidgetId), Integer.MIN_VALUE);
        boolean useDefaultIconSize = pref.getBoolean(String.format("appwidget%d_use_default_icon_size", appWidgetId), true);
        boolean adjustAllDayTextColor = pref.getBoolean(String.format("appwidget%d_adjust_allday_text_color", appWidgetId), true);
        SurfaceColors surfaceLevel = SurfaceColors.SURFACE_2;
        // Takes colorSurface from the context's theme (0 when the attribute cannot be resolved)
        // and passes it through ElevationOverlayProvider at elevation 2. The provider applies an
        // overlay only when the theme enables elevation overlays, so the result can equal the
        // plain surface color.
        int surfaceColor = new ElevationOverlayProvider(context).compositeOverlay(
                MaterialColors.getColor(context, com.google.android.material.R.attr.colorSurface, 0), 2.0F);
        // Surface-variant and on-surface colors are resolved through ThemeAttributes against the
        // same context. All three colors are therefore read at load time and are not stored in
        // preferences.
        int surfaceVariantColor = ThemeAttributes.resolveThemeColor(context, com.google.android.material.R.attr.colorSurfaceVariant);
        int onSurfaceColor = ThemeAttributes.resolveThemeColor(context, com.google.android.material.R.attr.colorOnSurface);
        // A new ThemeColorProvider is built on each load from the three colors just computed. A
        // theme change, such as switching between light and dark, takes effect on the next load
        // call.
        ThemeColorProvider themeColorProvider = new ThemeColorProvider(surfaceColor, surfaceVariantColor, onSurfaceColor);
        // Arguments are positional, as in the other loaders. The surface colors travel only inside
        // themeColorProvider, so the agenda settings never hold them as stored keys.
        return new ListThemeVO(theme, type, alpha, blur, headerResourceIndex, headerColor, dayOfWeekColor, dateColor,
                eventTitleColor, eventTimeColor, eventLocationColor, calendarsToDisplay, todayDayOfWeekSize, todayDateSize,
                dateSize, titleSize, timeSize, locationSize, leftRightPadding, topBottomPadding, dateTopBottomPadding,
                ancienLayout, eventColorHighlightOption, showEmptyDays, blurBackground, useCustomBackground, headerTextColor,
                useDefaultIconSize, adjustAllDayTextColor, themeColorProvider);
    }

    /**
     * Each call returns the same cached SharedPreferences, resolved once from Koin through
     * preferencesLazy. The first call must come after Koin has been started, because that call is
     * when the lookup in the static block runs.
     */
    public static SharedPreferences getPreferences() {
        return (SharedPreferences) ((Lazy) preferencesLazy).getValue();
    }

    /**
     * Builds the month-widget settings for one widget id. Unlike the week and agenda loaders,
     * several defaults here depend on other values: header and grid colors are indexed by scheme,
     * some text colors depend on theme, sizes depend on the tablet resource flag, and the
     * day-of-week colors fall back to resources. A null preferences argument selects the shared
     * instance.
     */
    public static CalendarViewSettings loadMonthTheme(Context context, SharedPreferences preferences, int appWidgetId) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences pref;
        if (preferences == null) {
            pref = getPreferences();
        } else {
            pref = preferences;
        }
        // The tablet_config resource flag chooses between the two date and title size defaults
        // further down. It affects only widgets that have no stored size.
        boolean tabletConfig = context.getResources().getBoolean(R.bool.tablet_config);
        boolean showSaturday = pref.getBoolean(String.format("appwidget%d_show_saturday", appWidgetId), true);
        boolean showSunday = pref.getBoolean(String.format("appwidget%d_show_sunday", appWidgetId), true);
        boolean useLtr = pref.getBoolean(String.format("appwidget%d_use_ltr", appWidgetId), false);
        boolean useLtrArrows = pref.getBoolean(String.format("appwidget%d_use_ltr_arrows", appWidgetId), false);
        // Theme and scheme are read before the color defaults because those defaults depend on
        // them. scheme is used directly as an array index into PaletteColors, so a stored scheme
        // outside an array's bounds throws ArrayIndexOutOfBoundsException here.
        int theme = pref.getInt(String.format("appwidget%d_theme", appWidgetId), 0);
        int scheme = pref.getInt(String.format("appwidget%d_scheme", appWidgetId), 0);
        int headerResourceIndex = pref.getInt(String.format("appwidget%d_header_resource_index", appWidgetId), 0);
        // For a widget with no stored header color, the default comes from
        // PaletteColors.headerColors at the stored scheme, so changing only the scheme changes the
        // header color until one is saved.
        int headerColor = pref.getInt(String.format("appwidget%d_header_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), PaletteColors.headerColors[scheme]);
        String strKeyHeaderTextColor = String.format("appwidget%d_header_text_color", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        // This literal is also the fallback text color for the weekday color below, and it appears
        // again as a literal in the header text default on the next line.
        int defaultDarkTextColor = -15000799;
        // For a widget with no stored header text color: theme 0 takes
        // PaletteColors.headerTextColors[scheme]; themes 2, 3 and 8 take -1777175; any other theme
        // takes -15000799. For example, theme 3 gives -1777175 and theme 4 gives -15000799, even
        // though the weekday-color rule below groups theme 4 with 3.
        int headerTextColor = pref.getInt(strKeyHeaderTextColor, theme != 0 ? theme != 8 && theme != 2 && theme != 3 ? -15000799 : -1777175 : PaletteColors.headerTextColors[scheme]);
        // Header radius defaults to 0 and has no palette fallback. saveMonthTheme writes it from
        // headerRadius.
        int headerRadius = pref.getInt(String.format("appwidget%d_header_radius", appWidgetId), 0);
        // These six grid colors all default to the entry at the same scheme index in their own
        // PaletteColors array, so each of those arrays must have at least as many entries as there
        // are schemes.
        int dayOfWeekTextColor = pref.getInt(String.format("appwidget%d_day_of_week_text_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), PaletteColors.dayOfWeekTextColors[scheme]);
        int dayOfWeekBackgroundColor = pref.getInt(String.format("appwidget%d_day_of_week_background_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), PaletteColors.dayOfWeekBackgroundColors[scheme]);
        int weekNumberColor = pref.getInt(String.format("appwidget%d_week_number_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), PaletteColors.weekNumberColors[scheme]);
        int weekNumberBackgroundColor = pref.getInt(String.format("appwidget%d_week_number_background_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), PaletteColors.weekNumberBackgroundColors[scheme]);
        int primaryMonthBackgroundColor = pref.getInt(String.format("appwidget%d_primary_month_background_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), PaletteColors.primaryMonthBackgroundColors[scheme]);
        int secondaryMonthBackgroundColor = pref.getInt(String.format("appwidget%d_secondary_month_background_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), PaletteColors.secondaryMonthBackgroundColors[scheme]);
        // Type, alpha and blur use the same defaults as the week loader (4, 0 and 50).
        // saveMonthTheme may leave the type key untouched when keepType is true.
        int type = pref.getInt(String.format("appwidget%d_type", appWidgetId), 4);
        int alpha = pref.getInt(String.format("appwidget%d_alpha", appWidgetId), 0);
        int blur = pref.getInt(String.format("appwidget%d_blur", appWidgetId), 50);
        String strKeyDateSize = String.format("appwidget%d_date_size", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        // A widget with no stored date size gets 18 on tablets and 13 otherwise. The stored value,
        // when present, is used as is on both.
        int dateSize = tabletConfig ? pref.getInt(strKeyDateSize, 18) : pref.getInt(strKeyDateSize, 13);
        String strKeyTitleSize = String.format("appwidget%d_title_size", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        // The title size default is 16 on tablets and 11 otherwise, using the same tablet_config
        // flag as the date size.
        int titleSize = tabletConfig ? pref.getInt(strKeyTitleSize, 16) : pref.getInt(strKeyTitleSize, 11);
        int eventDayTapAction = pref.getInt(String.format("appwidget%d_event_day_tap_action", appWidgetId), 0);
        int emptyDayTapAction = pref.getInt(String.format("appwidget%d_empty_day_tap_action", appWidgetId), 0);
        // Defaults to 0; saveMonthTheme writes this key from startView.
        int startView = pref.getInt(String.format("appwidget%d_start_view", appWidgetId), 0);
        // All-day and timed event colors stay at the MIN_VALUE sentinel when absent and are passed
        // through without a fallback.
        int allDayEventColor = pref.getInt(String.format("appwidget%d_allday_event_color", appWidgetId), Integer.MIN_VALUE);
        int nonAllDayEventColor = pref.getInt(String.format("appwidget%d_nonallday_event_color", appWidgetId), Integer.MIN_VALUE);
        int weekdayColor = pref.getInt(String.format("appwidget%d_weekday_color", appWidgetId), Integer.MIN_VALUE);
        // A missing weekday color is filled only when theme or scheme is non-zero, so with theme 0
        // and scheme 0 it stays MIN_VALUE. Otherwise themes 2, 3, 4, 7 and 8 take -1777175 and any
        // other theme takes -15000799. For example, theme 0 with scheme 1 gives -15000799, and
        // theme 7 gives -1777175.
        if (weekdayColor == Integer.MIN_VALUE && (theme != 0 || scheme != 0)) {
            weekdayColor = theme == 2 || theme == 3 || theme == 4 || theme == 7 || theme == 8 ? -1777175 : defaultDarkTextColor;
        }
        int storedSaturdayColor = pref.getInt(String.format("appwidget%d_saturday_color", appWidgetId), Integer.MIN_VALUE);
        // The Saturday color falls back to the saturday_color resource of the given context. Once
        // saveMonthTheme stores the loaded value, the resource is no longer consulted for this
        // widget.
        int saturdayColor = storedSaturdayColor == Integer.MIN_VALUE ? context.getResources().getColor(R.color.saturday_color) : storedSaturdayColor;
        int storedSundayColor = pref.getInt(String.format("appwidget%d_sunday_color", appWidgetId), Integer.MIN_VALUE);
        int sundayColor = storedSundayColor == Integer.MIN_VALUE ? context.getResources().getColor(R.color.sunday_color) : storedSundayColor;
        int storedHolidayColor = pref.getInt(String.format("appwidget%d_holiday_color", appWidgetId), Integer.MIN_VALUE);
        // An absent holiday color uses the sunday_color resource, the same fallback as Sunday.
        // Holidays and Sundays therefore look alike until one of them gets its own stored color.
        int holidayColor = storedHolidayColor == Integer.MIN_VALUE ? context.getResources().getColor(R.color.sunday_color) : storedHolidayColor;
        String strKeyShowEventStartHour = String.format("appwidget%d_show_event_start_hour",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        int showEventStartHour;
        try {
            // SharedPreferences.getInt throws ClassCastException when the key holds a boolean. The
            // catch then maps true to 1 and false to 0. Any later saveMonthTheme replaces the key
            // with an int, so the catch path is needed only for values stored as booleans.
            showEventStartHour = pref.getInt(strKeyShowEventStartHour, 0);
        } catch (Exception e) {
            // the value may be stored as a boolean
            showEventStartHour = pref.getBoolean(strKeyShowEventStartHour, false) ? 1 : 0;
        }
        int storedStartDayOfWeek = pref.getInt(String.format("appwidget%d_start_day_of_week", appWidgetId), Integer.MIN_VALUE);
        // When no start day is stored for this widget, or -1 ("Locale default", which the month
        // providers and WidgetPresenter read as unset), it follows the app-wide first-day setting,
        // which defaults to 1.
        int startDayOfWeek = storedStartDayOfWeek == Integer.MIN_VALUE || storedStartDayOfWeek == -1 ? pref.getInt("firstDayOfWeek", 1) : storedStartDayOfWeek;
        // As in the week loader, a widget with no stored show-week-number flag follows the
        // app-wide "show_week_number" key in the same preferences object.
        boolean showWeekNumber = pref.getBoolean(String.format("appwidget%d_show_week_number",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), pref.getBoolean("show_week_number", false));
        boolean showLunarDate = pref.getBoolean(String.format("appwidget%d_show_lunar_date", appWidgetId), false);
        boolean showVerticalLine = pref.getBoolean(String.format("appwidget%d_show_vertical_line", appWidgetId), false);
        // Same fallback as in loadWeekTheme: absent means follow the app-wide
        // "preferences_hide_declined" value, read from the chosen preferences object.
        boolean hideDeclinedEvents = pref.getBoolean(String.format("appwidget%d_hide_declined_events",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), pref.getBoolean("preferences_hide_declined", false));
        String calendarsToDisplay = pref.getString(String.format("appwidget%d_calendars_to_display",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), null);
        int eventDuration = pref.getInt(String.format("appwidget%d_event_duration", appWidgetId), 60);
        boolean adjustAllDayTextColor = pref.getBoolean(String.format("appwidget%d_adjust_allday_text_color", appWidgetId), true);
        // Rounded rects default to true. saveMonthTheme writes this key from drawRoundedRects and
        // the next one from drawTimedEventsWithRects.
        boolean drawWithRoundedRects = pref.getBoolean(String.format("appwidget%d_draw_with_rounded_rects", appWidgetId), true);
        // Timed events are drawn as all-day events (bars), as the month widgets draw them, until this is turned off.
        boolean drawNonAllDayEventsWithRects = pref.getBoolean(String.format("appwidget%d_draw_nonallday_events_with_rects", appWidgetId), true);
        // Defaults to false; saveMonthTheme stores passTimeWithUTCTimezone under this key.
        boolean passTimeWithUtc = pref.getBoolean(String.format("appwidget%d_pass_time_with_utc", appWidgetId), false);
        // Month widgets default the today-highlight type to 2. saveMonthTheme writes the
        // todayHighlight field back under this key.
        int todayHighlightType = pref.getInt(String.format("appwidget%d_today_highlight_type", appWidgetId), 2);
        int todayHighlightColor = pref.getInt(String.format("appwidget%d_today_highlight_color", appWidgetId), Integer.MIN_VALUE);
        boolean fadeSideMonths = pref.getBoolean(String.format("appwidget%d_fade_side_months", appWidgetId), true);
        boolean useDoubleLineHeader = pref.getBoolean(String.format("appwidget%d_use_double_line_header", appWidgetId), true);
        boolean highlightMultiweekEvents = pref.getBoolean(String.format("appwidget%d_highlight_multiweek_events", appWidgetId), false);
        boolean useArrowEdge = pref.getBoolean(String.format("appwidget%d_use_arrow_edge", appWidgetId), true);
        // These three defaults (5, 1 and 3) are used only when the widget has never stored the
        // key. The day-of-week alignment default here is 1, while loadWeekTheme defaults the same
        // key to 0.
        int wordwrapOption = pref.getInt(String.format("appwidget%d_wordwrap_option", appWidgetId), 5);
        int dayOfWeekAlignment = pref.getInt(String.format("appwidget%d_day_of_week_alignment", appWidgetId), 1);
        int dateAlignmentType = pref.getInt(String.format("appwidget%d_date_alignment_type", appWidgetId), 3);
        int weekNumberStandard = pref.getInt(String.format("appwidget%d_week_number_standard", appWidgetId), 0);
        int eventColorHighlightOption = pref.getInt(String.format("appwidget%d_event_color_highlight_option", appWidgetId), 1);
        boolean autoAdvancingAtMidnight = pref.getBoolean(String.format("appwidget%d_auto_advancing_at_midnight", appWidgetId), true);
        int lineColor = pref.getInt(String.format("appwidget%d_line_color", appWidgetId), Integer.MIN_VALUE);
        // Defaults to false for month widgets, the opposite of loadWeekTheme. Both loaders still
        // default the start and end hours below to 7:00 and 20:00.
        boolean showVisibleHoursOnly = pref.getBoolean(String.format("appwidget%d_show_visible_hours_only", appWidgetId), false);
        int startHour = pref.getInt(String.format("appwidget%d_start_hour", appWidgetId), 7);
        int endHour = pref.getInt(String.format("appwidget%d_end_hour", appWidgetId), 20);
        int startMinute = pref.getInt(String.format("appwidget%d_start_minute", appWidgetId), 0);
        int endMinute = pref.getInt(String.format("appwidget%d_end_minute", appWidgetId), 0);
        boolean highlightTodayDayOfWeek = pref.getBoolean(String.format("appwidget%d_highlight_today_day_of_week", appWidgetId), true);
        int todayDayOfWeekColor = pref.getInt(String.format("appwidget%d_today_day_of_week_color", appWidgetId), Integer.MIN_VALUE);
        boolean dimPastEvents = pref.getBoolean(String.format("appwidget%d_dim_past_events", appWidgetId), false);
        // Of the three highlight flags, Sundays and holidays default to true and Saturdays to
        // false.
        boolean highlightSaturdays = pref.getBoolean(String.format("appwidget%d_highlight_saturdays", appWidgetId), false);
        boolean highlightSundays = pref.getBoolean(String.format("appwidget%d_highlight_sundays", appWidgetId), true);
        boolean highlightHolidays = pref.getBoolean(String.format("appwidget%d_highlight_holidays", appWidgetId), true);
        boolean filterHolidays = pref.getBoolean(String.format("appwidget%d_filter_holidays", appWidgetId), false);
        // Priorities and sort order are stored as strings, with null when absent, and are passed
        // on without parsing.
        String calendarPriorities = pref.getString(String.format("appwidget%d_calendar_priorities",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), null);
        String eventSortOrder = pref.getString(String.format("appwidget%d_event_sort_order",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), null);
        boolean showLocation = pref.getBoolean(String.format("appwidget%d_show_location", appWidgetId), false);
        boolean useSystemFontScaling = pref.getBoolean(String.format("appwidget%d_use_system_font_scaling", appWidgetId), true);
        boolean filterDuplicateEvents = pref.getBoolean(String.format("appwidget%d_filter_duplicate_events", appWidgetId), true);
        String blurBackground = pref.getString(String.format("appwidget%d_blur_background",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), null);
        boolean useCustomBackground = pref.getBoolean(String.format("appwidget%d_use_custom_background", appWidgetId), false);
        // Same rule as in loadWeekTheme: the device's 12/24-hour setting is only the default, read
        // at each load until a value for this widget is stored.
        boolean use24Hour = pref.getBoolean(String.format("appwidget%d_use_24hour",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1)), DateFormat.is24HourFormat(context));
        int dayOfWeekFormat = pref.getInt(String.format("appwidget%d_day_of_week_format", appWidgetId), 0);
        boolean showEventStartTimeFirst = pref.getBoolean(String.format("appwidget%d_show_event_start_time_first", appWidgetId), true);
        boolean showTodayIcon = pref.getBoolean(String.format("appwidget%d_show_today_icon", appWidgetId), true);
        boolean showSettingsIcon = pref.getBoolean(String.format("appwidget%d_show_settings_icon", appWidgetId), true);
        // The constructor is positional, and its order differs widely from the read order above.
        // For example, dayOfWeekTextColor comes first and theme comes near the end. Most arguments
        // are ints or booleans, so a misplaced argument compiles.
        return new CalendarViewSettings(dayOfWeekTextColor, dayOfWeekBackgroundColor, todayHighlightColor, lineColor,
                dayOfWeekAlignment, dateAlignmentType, dayOfWeekFormat, calendarsToDisplay, startDayOfWeek, hideDeclinedEvents,
                titleSize, showSaturday, showSunday, weekNumberStandard, eventColorHighlightOption, showVisibleHoursOnly,
                startHour, endHour, startMinute, endMinute, highlightTodayDayOfWeek, todayDayOfWeekColor, useLtr,
                weekNumberColor, weekNumberBackgroundColor, primaryMonthBackgroundColor, secondaryMonthBackgroundColor,
                weekdayColor, saturdayColor, sundayColor, holidayColor, allDayEventColor, nonAllDayEventColor, wordwrapOption,
                todayHighlightType, showWeekNumber, showLunarDate, fadeSideMonths, showVerticalLine, dateSize,
                showEventStartHour, drawWithRoundedRects, drawNonAllDayEventsWithRects, highlightMultiweekEvents, useArrowEdge,
                adjustAllDayTextColor, dimPastEvents, highlightSaturdays, highlightSundays, highlightHolidays, filterHolidays,
                showLocation, useSystemFontScaling, calendarPriorities, eventSortOrder, filterDuplicateEvents, blurBackground,
                useCustomBackground, theme, use24Hour, scheme, showEventStartTimeFirst, headerColor, alpha, useDoubleLineHeader,
                showTodayIcon, showSettingsIcon, type, headerTextColor, headerResourceIndex, eventDayTapAction,
                emptyDayTapAction, eventDuration, passTimeWithUtc, useLtrArrows, headerRadius, blur, startView,
                autoAdvancingAtMidnight);
    }

    /**
     * Writes a month widget's settings back under its id through a single Editor, then calls
     * apply(). keepType true leaves the stored type key as it is. sizeMode 0 resets the explicit
     * width and height to -1, and any other sizeMode leaves them unchanged. The stored start day
     * of week is rewritten only under the rule below.
     */
    public static void saveMonthTheme(Context context, CalendarViewSettings themeVO, SharedPreferences preferences, int appWidgetId,
            boolean keepType, int sizeMode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(themeVO, "themeVO");
        // Each key is built with the same "appwidget%d_<name>" pattern that the loaders use. A key
        // whose text differs by even one character from its loader's key would make the loader
        // fall back to its default every time.
        String strKeyConfigured = String.format("appwidget%d_configured", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyShowSaturday = String.format("appwidget%d_show_saturday", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyShowSunday = String.format("appwidget%d_show_sunday", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyUseLtr = String.format("appwidget%d_use_ltr", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyUseLtrArrows = String.format("appwidget%d_use_ltr_arrows", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyTheme = String.format("appwidget%d_theme", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyScheme = String.format("appwidget%d_scheme", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyHeaderColor = String.format("appwidget%d_header_color", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyHeaderTextColor = String.format("appwidget%d_header_text_color", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyHeaderRadius = String.format("appwidget%d_header_radius", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyDayOfWeekTextColor = String.format("appwidget%d_day_of_week_text_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyDayOfWeekBackgroundColor = String.format("appwidget%d_day_of_week_background_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyWeekNumberColor = String.format("appwidget%d_week_number_color", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyWeekNumberBackgroundColor = String.format("appwidget%d_week_number_background_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyPrimaryMonthBackgroundColor = String.format("appwidget%d_primary_month_background_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeySecondaryMonthBackgroundColor = String.format("appwidget%d_secondary_month_background_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyUseDoubleLineHeader = String.format("appwidget%d_use_double_line_header",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyFadeSideMonths = String.format("appwidget%d_fade_side_months", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyHeaderResourceIndex = String.format("appwidget%d_header_resource_index",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyType = String.format("appwidget%d_type", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyAlpha = String.format("appwidget%d_alpha", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyBlur = String.format("appwidget%d_blur", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyDateSize = String.format("appwidget%d_date_size", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyTitleSize = String.format("appwidget%d_title_size", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyAllDayEventColor = String.format("appwidget%d_allday_event_color", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyNonAllDayEventColor = String.format("appwidget%d_nonallday_event_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyWeekdayColor = String.format("appwidget%d_weekday_color", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeySaturdayColor = String.format("appwidget%d_saturday_color", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeySundayColor = String.format("appwidget%d_sunday_color", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyHolidayColor = String.format("appwidget%d_holiday_color", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyEventDayTapAction = String.format("appwidget%d_event_day_tap_action",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyEmptyDayTapAction = String.format("appwidget%d_empty_day_tap_action",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyShowEventStartHour = String.format("appwidget%d_show_event_start_hour",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyStartDayOfWeek = String.format("appwidget%d_start_day_of_week", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyShowWeekNumber = String.format("appwidget%d_show_week_number", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyShowLunarDate = String.format("appwidget%d_show_lunar_date", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyShowVerticalLine = String.format("appwidget%d_show_vertical_line", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyHideDeclinedEvents = String.format("appwidget%d_hide_declined_events",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyCalendarsToDisplay = String.format("appwidget%d_calendars_to_display",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyEventDuration = String.format("appwidget%d_event_duration", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyStartView = String.format("appwidget%d_start_view", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyAdjustAllDayTextColor = String.format("appwidget%d_adjust_allday_text_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyDrawWithRoundedRects = String.format("appwidget%d_draw_with_rounded_rects",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyDrawNonAllDayEventsWithRects = String.format("appwidget%d_draw_nonallday_events_with_rects",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyPassTimeWithUtc = String.format("appwidget%d_pass_time_with_utc", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyTodayHighlightType = String.format("appwidget%d_today_highlight_type",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyTodayHighlightColor = String.format("appwidget%d_today_highlight_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyExplicitWidth = String.format("appwidget%d_explicit_width", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyExplicitHeight = String.format("appwidget%d_explicit_height", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyHighlightMultiweekEvents = String.format("appwidget%d_highlight_multiweek_events",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyUseArrowEdge = String.format("appwidget%d_use_arrow_edge", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyWordwrapOption = String.format("appwidget%d_wordwrap_option", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyDayOfWeekAlignment = String.format("appwidget%d_day_of_week_alignment",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyWeekNumberStandard = String.format("appwidget%d_week_number_standard",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyEventColorHighlightOption = String.format("appwidget%d_event_color_highlight_option",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyAutoAdvancingAtMidnight = String.format("appwidget%d_auto_advancing_at_midnight",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyLineColor = String.format("appwidget%d_line_color", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyShowVisibleHoursOnly = String.format("appwidget%d_show_visible_hours_only",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyStartHour = String.format("appwidget%d_start_hour", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyEndHour = String.format("appwidget%d_end_hour", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyStartMinute = String.format("appwidget%d_start_minute", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyEndMinute = String.format("appwidget%d_end_minute", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyHighlightTodayDayOfWeek = String.format("appwidget%d_highlight_today_day_of_week",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyTodayDayOfWeekColor = String.format("appwidget%d_today_day_of_week_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyDimPastEvents = String.format("appwidget%d_dim_past_events", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyHighlightSaturdays = String.format("appwidget%d_highlight_saturdays",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyHighlightSundays = String.format("appwidget%d_highlight_sundays", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyHighlightHolidays = String.format("appwidget%d_highlight_holidays", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyFilterHolidays = String.format("appwidget%d_filter_holidays", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyCalendarPriorities = String.format("appwidget%d_calendar_priorities",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyShowLocation = String.format("appwidget%d_show_location", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyUseSystemFontScaling = String.format("appwidget%d_use_system_font_scaling",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyEventSortOrder = String.format("appwidget%d_event_sort_order", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyFilterDuplicateEvents = String.format("appwidget%d_filter_duplicate_events",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyBlurBackground = String.format("appwidget%d_blur_background", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyUseCustomBackground = String.format("appwidget%d_use_custom_background",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyUse24Hour = String.format("appwidget%d_use_24hour", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyDayOfWeekFormat = String.format("appwidget%d_day_of_week_format", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyDateAlignmentType = String.format("appwidget%d_date_alignment_type",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyShowEventStartTimeFirst = String.format("appwidget%d_show_event_start_time_first",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyShowTodayIcon = String.format("appwidget%d_show_today_icon", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyShowSettingsIcon = String.format("appwidget%d_show_settings_icon", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        // One Editor collects every change, so apply() publishes them together in memory. The null
        // check chooses the same shared preferences that the loaders use.
        SharedPreferences.Editor editor = (preferences == null ? getPreferences() : preferences).edit();
        // Marks the widget as configured on every save. The flag is written as true
        // unconditionally and never read in this class.
        editor.putBoolean(strKeyConfigured, true);
        // The values are written from themeVO exactly as given. This method does not check ranges
        // or replace MIN_VALUE sentinels, so a sentinel color in themeVO is stored and reads back
        // as "not stored".
        editor.putBoolean(strKeyShowSaturday, themeVO.showSaturday);
        editor.putBoolean(strKeyShowSunday, themeVO.showSunday);
        editor.putBoolean(strKeyUseLtr, themeVO.useLTR);
        editor.putBoolean(strKeyUseLtrArrows, themeVO.useLTRArrows);
        editor.putInt(strKeyHeaderResourceIndex, themeVO.headerResource);
        editor.putInt(strKeyHeaderColor, themeVO.headerColor);
        editor.putInt(strKeyHeaderTextColor, themeVO.headerTextColor);
        editor.putInt(strKeyHeaderRadius, themeVO.headerRadius);
        editor.putInt(strKeyDayOfWeekTextColor, themeVO.dayOfWeekTextColor);
        editor.putInt(strKeyDayOfWeekBackgroundColor, themeVO.dayOfWeekBgColor);
        editor.putInt(strKeyWeekNumberColor, themeVO.weekNumberColor);
        editor.putInt(strKeyWeekNumberBackgroundColor, themeVO.weekNumberBgColor);
        editor.putInt(strKeyPrimaryMonthBackgroundColor, themeVO.primaryMonthBgColor);
        editor.putInt(strKeySecondaryMonthBackgroundColor, themeVO.secondaryMonthBgColor);
        editor.putInt(strKeyStartView, themeVO.startView);
        // When keepType is true, the previous type key stays. If it was never written,
        // loadMonthTheme keeps defaulting it to 4.
        if (!keepType) {
            editor.putInt(strKeyType, themeVO.type);
        }
        // sizeMode 0 stores -1 for both explicit dimensions. Other sizeMode values do not touch
        // those keys, so any earlier explicit size remains.
        if (sizeMode == 0) {
            editor.putInt(strKeyExplicitWidth, -1);
            editor.putInt(strKeyExplicitHeight, -1);
        }
        editor.putInt(strKeyAlpha, themeVO.alpha);
        editor.putInt(strKeyBlur, themeVO.blur);
        editor.putInt(strKeyAllDayEventColor, themeVO.alldayColor);
        editor.putInt(strKeyNonAllDayEventColor, themeVO.nonAlldayColor);
        editor.putInt(strKeyEventDayTapAction, themeVO.eventDayTapAction);
        // Written as an int, which replaces any boolean stored under the same key. After this
        // save, loadMonthTheme reads it through getInt and no longer needs its catch path.
        editor.putInt(strKeyShowEventStartHour, themeVO.showEventStartHour);
        // A stored -1 ("Locale default"), which loadMonthTheme reads as the app's first day, stays
        // while that is the day saved, so the widget keeps following the app's first day.
        SharedPreferences stored = preferences == null ? getPreferences() : preferences;
        // The reads go to the preferences object and not to the editor, so they see the values
        // from before this save. Example: stored -1 and app first day 2; a weekStartDay of 2
        // leaves -1 in place, while a weekStartDay of 1 stores 1. Any stored value other than -1
        // is always overwritten.
        if (stored.getInt(strKeyStartDayOfWeek, Integer.MIN_VALUE) != -1
                || themeVO.weekStartDay != stored.getInt("firstDayOfWeek", 1)) {
            editor.putInt(strKeyStartDayOfWeek, themeVO.weekStartDay);
        }
        editor.putBoolean(strKeyShowWeekNumber, themeVO.showWeekNumber);
        editor.putBoolean(strKeyShowLunarDate, themeVO.showLunarDate);
        editor.putBoolean(strKeyShowVerticalLine, themeVO.showVerticalLine);
        editor.putBoolean(strKeyHideDeclinedEvents, themeVO.hideDeclinedEvents);
        // A null calendarsToDisplay removes the key through putString, which loadMonthTheme then
        // reads as its null default.
        editor.putString(strKeyCalendarsToDisplay, themeVO.calendarsToDisplay);
        // Whatever weekday color themeVO carries is stored. Once it is not MIN_VALUE, the
        // theme-based fallback in loadMonthTheme no longer applies, even if the theme changes
        // later.
        editor.putInt(strKeyWeekdayColor, themeVO.weekdayColor);
        // Storing the colors that loadMonthTheme derived from resources fixes them in preferences.
        // After this, a change to the saturday_color or sunday_color resource does not reach this
        // widget.
        editor.putInt(strKeySaturdayColor, themeVO.saturdayColor);
        editor.putInt(strKeySundayColor, themeVO.sundayColor);
        editor.putInt(strKeyHolidayColor, themeVO.holidayColor);
        editor.putInt(strKeyEventDuration, themeVO.eventDuration);
        editor.putBoolean(strKeyAdjustAllDayTextColor, themeVO.adjustAlldayTextColor);
        editor.putBoolean(strKeyDrawWithRoundedRects, themeVO.drawRoundedRects);
        editor.putBoolean(strKeyDrawNonAllDayEventsWithRects, themeVO.drawTimedEventsWithRects);
        editor.putBoolean(strKeyPassTimeWithUtc, themeVO.passTimeWithUTCTimezone);
        editor.putInt(strKeyTodayHighlightType, themeVO.todayHighlight);
        editor.putInt(strKeyTodayHighlightColor, themeVO.todayHighlightColor);
        editor.putInt(strKeyDateSize, themeVO.dateSize);
        editor.putInt(strKeyTitleSize, themeVO.titleSize);
        // Theme and scheme are saved together with the colors derived from them. A later load
        // finds those colors stored and uses them without going back to the palette or theme
        // defaults.
        editor.putInt(strKeyTheme, themeVO.theme);
        editor.putBoolean(strKeyUseDoubleLineHeader, themeVO.useDoubleLineHeader);
        editor.putBoolean(strKeyFadeSideMonths, themeVO.fadeSideMonths);
        editor.putBoolean(strKeyHighlightMultiweekEvents, themeVO.highlightMultiweekEvents);
        editor.putBoolean(strKeyUseArrowEdge, themeVO.useArrowEdge);
        editor.putInt(strKeyWordwrapOption, themeVO.wordwrapOption);
        editor.putInt(strKeyScheme, themeVO.scheme);
        editor.putInt(strKeyEmptyDayTapAction, themeVO.emptyCellTapAction);
        editor.putInt(strKeyDayOfWeekAlignment, themeVO.dayOfWeekAlignment);
        editor.putInt(strKeyWeekNumberStandard, themeVO.weekNumberStandard);
        editor.putInt(strKeyEventColorHighlightOption, themeVO.eventColorHighlightOption);
        editor.putBoolean(strKeyAutoAdvancingAtMidnight, themeVO.autoAdvancingAtMidnight);
        editor.putInt(strKeyLineColor, themeVO.lineColor);
        editor.putBoolean(strKeyShowVisibleHoursOnly, themeVO.showVisibleHoursOnly);
        editor.putInt(strKeyStartHour, themeVO.startHour);
        editor.putInt(strKeyEndHour, themeVO.endHour);
        editor.putInt(strKeyStartMinute, themeVO.startMinute);
        editor.putInt(strKeyEndMinute, themeVO.endMinute);
        editor.putBoolean(strKeyHighlightTodayDayOfWeek, themeVO.highlightTodayDayOfWeek);
        editor.putInt(strKeyTodayDayOfWeekColor, themeVO.todayDayOfWeekColor);
        editor.putBoolean(strKeyDimPastEvents, themeVO.dimPastEvents);
        editor.putBoolean(strKeyHighlightSaturdays, themeVO.showDayHeader);
        editor.putBoolean(strKeyHighlightSundays, themeVO.showBorder);
        editor.putBoolean(strKeyHighlightHolidays, themeVO.showAllDayEventsOnly);
        editor.putBoolean(strKeyFilterHolidays, themeVO.showMonthRuler);
        editor.putBoolean(strKeyShowLocation, themeVO.showWeekNumberHeader);
        editor.putBoolean(strKeyUseSystemFontScaling, themeVO.showEventDayLabel);
        editor.putString(strKeyCalendarPriorities, themeVO.defaultCalendarName);
        editor.putString(strKeyEventSortOrder, themeVO.calendarTitleFormat);
        editor.putBoolean(strKeyFilterDuplicateEvents, themeVO.showLunarHeader);
        editor.putString(strKeyBlurBackground, themeVO.headerTitleFormat);
        editor.putBoolean(strKeyUseCustomBackground, themeVO.showDayNumber);
        editor.putBoolean(strKeyUse24Hour, themeVO.showCalendarIcons);
        editor.putInt(strKeyDayOfWeekFormat, themeVO.todayTextColor);
        editor.putInt(strKeyDateAlignmentType, themeVO.defaultEventColor);
        editor.putBoolean(strKeyShowEventStartTimeFirst, themeVO.dynamicHeight);
        editor.putBoolean(strKeyShowTodayIcon, themeVO.showTodayLabel);
        editor.putBoolean(strKeyShowSettingsIcon, themeVO.showTimeline);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A load right after this call, on the same preferences object, already sees the new
        // values.
        editor.apply();
    }

    /**
     * Writes a week widget's settings under its id through one Editor and then calls apply().
     * sizeMode 0 resets the explicit width and height to -1. Unlike saveMonthTheme, it always
     * writes the start day of week, and it never writes the type key.
     */
    public static void saveWeekTheme(Context context, WidgetSettings themeVO, SharedPreferences preferences, int appWidgetId, int sizeMode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(themeVO, "themeVO");
        String strKeyConfigured = String.format("appwidget%d_configured", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyTheme = String.format("appwidget%d_theme", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyScheme = String.format("appwidget%d_scheme", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyHeaderColor = String.format("appwidget%d_header_color", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyHeaderTextColor = String.format("appwidget%d_header_text_color", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyDayOfWeekTextColor = String.format("appwidget%d_day_of_week_text_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyDayOfWeekBackgroundColor = String.format("appwidget%d_day_of_week_background_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyPrimaryBackgroundColor = String.format("appwidget%d_primary_background_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeySecondaryBackgroundColor = String.format("appwidget%d_secondary_background_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeySidebarBackgroundColor = String.format("appwidget%d_sidebar_background_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeySidebarTextColor = String.format("appwidget%d_sidebar_text_color", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyUseDoubleLineHeader = String.format("appwidget%d_use_double_line_header",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyAlpha = String.format("appwidget%d_alpha", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyBlur = String.format("appwidget%d_blur", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyStartDayOfWeek = String.format("appwidget%d_start_day_of_week", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyHideDeclinedEvents = String.format("appwidget%d_hide_declined_events",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyCalendarsToDisplay = String.format("appwidget%d_calendars_to_display",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyAdjustAllDayTextColor = String.format("appwidget%d_adjust_allday_text_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyTodayHighlightColor = String.format("appwidget%d_today_highlight_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyExplicitWidth = String.format("appwidget%d_explicit_width", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyExplicitHeight = String.format("appwidget%d_explicit_height", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyDayOfWeekAlignment = String.format("appwidget%d_day_of_week_alignment",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyEventColorHighlightOption = String.format("appwidget%d_event_color_highlight_option",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyAutoAdvancingAtMidnight = String.format("appwidget%d_auto_advancing_at_midnight",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyLineColor = String.format("appwidget%d_line_color", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyStartHour = String.format("appwidget%d_start_hour", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyEndHour = String.format("appwidget%d_end_hour", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyStartMinute = String.format("appwidget%d_start_minute", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyEndMinute = String.format("appwidget%d_end_minute", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyAllDayEventMaxLines = String.format("appwidget%d_allday_event_max_lines",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyDayNum = String.format("appwidget%d_day_num", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyEventTextColor = String.format("appwidget%d_event_text_color", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyEventDayTapAction = String.format("appwidget%d_event_day_tap_action",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyEmptyDayTapAction = String.format("appwidget%d_empty_day_tap_action",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyShowWeekNumber = String.format("appwidget%d_show_week_number", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyWeekNumberStandard = String.format("appwidget%d_week_number_standard",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyShowVisibleHoursOnly = String.format("appwidget%d_show_visible_hours_only",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyOverlappingEventsDisplay = String.format("appwidget%d_overlapping_events_display",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyOverlappingThreshold = String.format("appwidget%d_overlapping_threshold",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyUse24Hour = String.format("appwidget%d_use_24hour", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyDrawBackgroundsOverSkin = String.format("appwidget%d_draw_backgrounds_over_skin",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyIndentByOriginalStartTime = String.format("appwidget%d_indent_by_original_start_time",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyTitleSize = String.format("appwidget%d_title_size", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyHighlightTodayDayOfWeek = String.format("appwidget%d_highlight_today_day_of_week",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyTodayDayOfWeekColor = String.format("appwidget%d_today_day_of_week_color",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyShowDate = String.format("appwidget%d_show_date", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyDrawTimedEventAsAllDay = String.format("appwidget%d_draw_timed_event_as_allday",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyDimPastEvents = String.format("appwidget%d_dim_past_events", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyFilterDuplicateEvents = String.format("appwidget%d_filter_duplicate_events",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyBlurBackground = String.format("appwidget%d_blur_background", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyUseCustomBackground = String.format("appwidget%d_use_custom_background",
                Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyEventDuration = String.format("appwidget%d_event_duration", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyShowTodayIcon = String.format("appwidget%d_show_today_icon", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        String strKeyShowSettingsIcon = String.format("appwidget%d_show_settings_icon", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        // Chooses the caller's preferences, or the shared instance when the argument is null,
        // matching the choice that loadWeekTheme makes for the same argument.
        SharedPreferences.Editor editor = (preferences == null ? getPreferences() : preferences).edit();
        // Every save sets the configured flag to true, as in saveMonthTheme.
        editor.putBoolean(strKeyConfigured, true);
        editor.putInt(strKeyHeaderColor, themeVO.headerColor);
        editor.putInt(strKeyHeaderTextColor, themeVO.headerTextColor);
        editor.putInt(strKeyDayOfWeekTextColor, themeVO.dayOfWeekTextColor);
        editor.putInt(strKeyDayOfWeekBackgroundColor, themeVO.dayOfWeekBgColor);
        editor.putInt(strKeyPrimaryBackgroundColor, themeVO.primaryBgColor);
        editor.putInt(strKeySecondaryBackgroundColor, themeVO.secondaryBgColor);
        // The object's hour colors are stored under the sidebar keys, which loadWeekTheme reads
        // back as sidebarBackgroundColor and sidebarTextColor.
        editor.putInt(strKeySidebarBackgroundColor, themeVO.hourBgColor);
        editor.putInt(strKeySidebarTextColor, themeVO.hourTextColor);
        // Same explicit-size rule as in saveMonthTheme: only sizeMode 0 resets both dimensions to
        // -1.
        if (sizeMode == 0) {
            editor.putInt(strKeyExplicitWidth, -1);
            editor.putInt(strKeyExplicitHeight, -1);
        }
        editor.putInt(strKeyAlpha, themeVO.alpha);
        editor.putInt(strKeyBlur, themeVO.blur);
        // Written without the -1 check that saveMonthTheme makes, so whatever firstDayOfWeek
        // holds, including a value equal to the app-wide day, becomes this widget's own stored
        // start day.
        editor.putInt(strKeyStartDayOfWeek, themeVO.firstDayOfWeek);
        editor.putBoolean(strKeyHideDeclinedEvents, themeVO.hideDeclinedEvents);
        // A null calendar selection removes the key, so loadWeekTheme returns null for it again.
        editor.putString(strKeyCalendarsToDisplay, themeVO.calendarsToDisplay);
        // adjustEventTextColor goes under the "adjust_allday_text_color" key, which loadWeekTheme
        // reads with a default of true.
        editor.putBoolean(strKeyAdjustAllDayTextColor, themeVO.adjustEventTextColor);
        editor.putInt(strKeyTodayHighlightColor, themeVO.todayHighlightColor);
        editor.putInt(strKeyTheme, themeVO.theme);
        editor.putBoolean(strKeyUseDoubleLineHeader, themeVO.useDoubleLineHeader);
        editor.putInt(strKeyScheme, themeVO.scheme);
        editor.putInt(strKeyDayOfWeekAlignment, themeVO.dayOfWeekAlignment);
        editor.putInt(strKeyEventColorHighlightOption, themeVO.eventColorHighlightOption);
        editor.putBoolean(strKeyAutoAdvancingAtMidnight, themeVO.autoAdvancingAtMidnight);
        editor.putInt(strKeyLineColor, themeVO.lineColor);
        editor.putInt(strKeyStartHour, themeVO.startHour);
        editor.putInt(strKeyEndHour, themeVO.endHour);
        editor.putInt(strKeyStartMinute, themeVO.startMinute);
        editor.putInt(strKeyEndMinute, themeVO.endMinute);
        // maximumAllDayEventLines and daysPerPage are stored under the keys that loadWeekTheme
        // reads with defaults of 1 and 7.
        editor.putInt(strKeyAllDayEventMaxLines, themeVO.maximumAllDayEventLines);
        editor.putInt(strKeyDayNum, themeVO.daysPerPage);
        editor.putInt(strKeyEventTextColor, themeVO.eventTextColor);
        editor.putInt(strKeyEventDayTapAction, themeVO.eventDayTapAction);
        editor.putInt(strKeyEmptyDayTapAction, themeVO.emptyDayTapAction);
        editor.putBoolean(strKeyShowWeekNumber, themeVO.showWeekNumber);
        editor.putInt(strKeyWeekNumberStandard, themeVO.weekNumberStandard);
        // timeFilteringEnabled is saved under "show_visible_hours_only", the key that
        // loadWeekTheme reads with a default of true.
        editor.putBoolean(strKeyShowVisibleHoursOnly, themeVO.timeFilteringEnabled);
        editor.putInt(strKeyOverlappingEventsDisplay, themeVO.overlappingEventsDisplay);
        editor.putInt(strKeyOverlappingThreshold, themeVO.overlappingEventsThreshold);
        // Storing use24Hour here ends the fallback to the system 12/24-hour setting for this
        // widget.
        editor.putBoolean(strKeyUse24Hour, themeVO.use24Hour);
        editor.putBoolean(strKeyDrawBackgroundsOverSkin, themeVO.drawBackgroundsOverSkin);
        editor.putBoolean(strKeyIndentByOriginalStartTime, themeVO.indentByOriginalStartTime);
        // eventTextSize goes under the shared "title_size" key, which loadWeekTheme reads with a
        // default of 12.
        editor.putInt(strKeyTitleSize, themeVO.eventTextSize);
        editor.putBoolean(strKeyHighlightTodayDayOfWeek, themeVO.highlightTodayDayOfWeek);
        editor.putInt(strKeyTodayDayOfWeekColor, themeVO.todayDayOfWeekColor);
        editor.putBoolean(strKeyShowDate, themeVO.showDates);
        // timedEventAsAllDayCondition is stored as an int, matching the getInt read in
        // loadWeekTheme.
        editor.putInt(strKeyDrawTimedEventAsAllDay, themeVO.timedEventAsAllDayCondition);
        editor.putBoolean(strKeyDimPastEvents, themeVO.dimPastEvents);
        editor.putBoolean(strKeyFilterDuplicateEvents, themeVO.filterDuplicateEvents);
        // blurBackgroundUri is stored under "blur_background"; null removes the key, which reads
        // back as null.
        editor.putString(strKeyBlurBackground, themeVO.blurBackgroundUri);
        editor.putBoolean(strKeyUseCustomBackground, themeVO.useCustomBackground);
        editor.putInt(strKeyEventDuration, themeVO.eventDuration);
        editor.putBoolean(strKeyShowTodayIcon, themeVO.showTodayIcon);
        editor.putBoolean(strKeyShowSettingsIcon, themeVO.showSettingsIcon);
        // Publishes all the week changes together. No type key is written before this call, so a
        // week widget's stored type, if any, is left as it was.
        editor.apply();
    }

    /**
     * Returns the Koin container held by GlobalContext. Koin's GlobalContext.get() throws when
     * Koin has not been started, so the first getPreferences call fails in that case.
     */
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
