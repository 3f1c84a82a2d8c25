/*
 * Serves a widget's configuration and data, partly by delegation and partly by reading per-widget
 * keys from SharedPreferences. Option lists come from the given PresetOptions, event queries go to
 * the EventStore, and preset save, load and listener calls go to a PresetStorage it builds itself.
 * Its own logic works out the row count, the base day and whether a stored start day still covers
 * today, using the provider class name and keys such as "<id>.startTime". clearObsoleteSettings
 * depends on isTodayInRange, which in turn uses getWeekCount.
 */
package app.background;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import app.calendar2.CalendarViewSettings;
import appwidget.config.WidgetConfigStore;
import app.calendar2.EventStore;
import app.calendar2.SizedItem;

import app.text.Strings;

import org.koin.core.context.GlobalContext;


import dates.CalendarUtils;

import java.util.TimeZone;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import app.support.PaletteHelper;

import preset.PresetStorage;
import presets.PresetOptions;
import presets.PresetStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public final class WidgetPresenter implements WidgetDataSource, PresetOptions, EventStore, PresetStore, KoinComponent {
    public final Context context;
    public final EventStore eventSource;
    public final PresetOptions presetSource;
    public final PresetStore widgetSource;
    public final SharedPreferences preferences;

    /**
     * The preset store is always a new PresetStorage over a fixed store name, so preset calls
     * never reach settingsSource.
     */
    public WidgetPresenter(Context context, EventStore eventSource, SharedPreferences preferences, PresetOptions settingsSource) {
        PresetStorage presetStorage = new PresetStorage("com.example.calendar.widgets.month_widget_presets");
        this.context = context;
        this.eventSource = eventSource;
        this.preferences = preferences;
        presetSource = settingsSource;
        widgetSource = presetStorage;
    }

    /**
     * The option lists below are passed through from presetSource unchanged.
     */
    @Override
    public final String[] colorSchemes() {
        return this.presetSource.colorSchemes();
    }

    @Override
    public final String[] textSizeEntries() {
        return this.presetSource.textSizeEntries();
    }

    @Override
    public final String[] textSizeValues() {
        return this.presetSource.textSizeValues();
    }

    /**
     * Preset load, apply and listener calls are forwarded to the PresetStorage.
     */
    @Override
    public final void loadPreset(int i, Function1 eventFilter) {
        this.widgetSource.loadPreset(i, eventFilter);
    }

    @Override
    public final Object applyPreset(int i, Function2 blockFunction, Continuation continuationImpl2) {
        return this.widgetSource.applyPreset(i, blockFunction, continuationImpl2);
    }

    /**
     * Clears stored view state for widget i. The start time key is removed while today still falls
     * inside the weeks it covers, or when none is stored; the explicit size keys are removed when
     * i3 is 0. i2 is the week setting passed on to getWeekCount, and str is the timezone id. For
     * widget 7 the keys are "7.startTime", "appwidget7_explicit_width" and
     * "appwidget7_explicit_height".
     */
    public final void clearObsoleteSettings(int i, int i2, int i3, String str) {
        Intrinsics.checkNotNullParameter(str, "timezone");
        if (isTodayInRange(i, i2, str)) {
            SharedPreferences sharedPreferences = this.preferences;
            SharedPreferences.Editor editorEdit = sharedPreferences.edit();
            editorEdit.remove(i + ".startTime");
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editorEdit.apply();
        }
        // Only the width key is checked, but both size keys are removed together.
        if (i3 == 0 && hasExplicitWidth(i)) {
            String str2 = String.format("appwidget%d_explicit_width", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
            String str3 = String.format("appwidget%d_explicit_height", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
            SharedPreferences sharedPreferences2 = this.preferences;
            SharedPreferences.Editor editorEdit2 = sharedPreferences2.edit();
            editorEdit2.remove(str2);
            editorEdit2.remove(str3);
            editorEdit2.apply();
        }
    }

    /**
     * Returns the stored start time, or now when none is stored (-1) or z forces it. The result is
     * passed through CalendarUtils.clearTime in a calendar for the given timezone.
     */
    public final long getBaseTimeMillis(int i, String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "timezone");
        long startTimeMillis = getStartTimeMillis(i);
        if (startTimeMillis == -1 || z) {
            startTimeMillis = System.currentTimeMillis();
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(str));
        calendar.setTimeInMillis(startTimeMillis);
        CalendarUtils.clearTime(calendar);
        return calendar.getTimeInMillis();
    }

    /**
     * Rows to draw for widget i. Non-week widgets use setting i2: any value other than 4 gives i2
     * + 1 rows (2 gives 3), while 4 picks 5 or 6 to fit the month. Week widgets ignore i2 and read
     * the count from the provider class name.
     */
    public final int getWeekCount(int i, int i2, String str) {
        ComponentName provider;
        Intrinsics.checkNotNullParameter(str, "timezone");
        if (!isWeekWidget(i)) {
            if (i2 != 4) {
                return i2 + 1;
            }
            long startTimeMillis = getStartTimeMillis(i);
            Long lValueOf = Long.valueOf(startTimeMillis);
            if (startTimeMillis == -1) {
                lValueOf = null;
            }
            // The month is taken from the stored start time, or from now when the key holds -1.
            Calendar calendarCreateCalendar = CalendarUtils.toCalendar(lValueOf != null ? lValueOf.longValue() : System.currentTimeMillis(), str);
            Object[] objArr = {Integer.valueOf(i)};
            SharedPreferences sharedPreferences = this.preferences;
            int intFormatted = PaletteHelper.getIntFormatted(objArr, 1, "appwidget%d_start_day_of_week", sharedPreferences, -1);
            Integer numValueOf = Integer.valueOf(intFormatted);
            if (intFormatted == -1) {
                numValueOf = null;
            }
            // A per-widget start day of week (appwidget<id>_start_day_of_week, -1 when absent)
            // wins over the shared firstDayOfWeek key, which defaults to 1.
            int iIntValue = numValueOf != null ? numValueOf.intValue() : sharedPreferences.getInt("firstDayOfWeek", 1);
            long timeInMillis = calendarCreateCalendar.getTimeInMillis();
            // Inside this branch isWeekWidget is false and i2 is 4, so the grid start comes from
            // CalendarUtils.firstWeekStartOfMonth.
            boolean z = isWeekWidget(i) || i2 != 4;
            Calendar calendarCreateCalendar2 = CalendarUtils.toCalendar(z ? CalendarUtils.weekStart(iIntValue, timeInMillis, str) : CalendarUtils.firstWeekStartOfMonth(iIntValue, timeInMillis, str), str);
            HashMap hashMap = CalendarUtils.cache;
            // Five rows suffice when 35 days from the grid start already leave the month
            calendarCreateCalendar2.add(5, 35);
            // Fields 5 and 2 are Calendar.DATE and Calendar.MONTH. If the grid starts 6 days
            // before the 1st of a 31-day month, 35 days on is the 30th, still inside the month, so
            // 6 rows are needed. A grid starting on the 1st of a 30-day month reaches the next
            // month and gives 5.
            if (calendarCreateCalendar2.get(2) != calendarCreateCalendar.get(2)) {
                return 5;
            }
            return 6;
        }
        // Week widgets take their row count from the provider class name
        String className = null;
        AppWidgetProviderInfo appWidgetInfo = AppWidgetManager.getInstance(this.context).getAppWidgetInfo(i);
        if (appWidgetInfo != null && (provider = appWidgetInfo.provider) != null) {
            className = provider.getClassName();
        }
        // -1 means no count was found, which falls back to 6. The checks run for 1, 2 and then 3,
        // so the first matching pattern wins.
        int iIntValue2 = -1;
        if (className != null) {
            if (Strings.containsIgnoreCase(className, "1Week", true)) {
                iIntValue2 = 1;
            } else if (Strings.containsIgnoreCase(className, "2Week", true)) {
                iIntValue2 = 2;
            } else if (Strings.containsIgnoreCase(className, "3Week", true)) {
                iIntValue2 = 3;
            }
        }
        return iIntValue2 != -1 ? iIntValue2 : 6;
    }

    /**
     * -1 is the sentinel for no start time stored under "<id>.startTime".
     */
    public final long getStartTimeMillis(int i) {
        return this.preferences.getLong(i + ".startTime", -1L);
    }

    /**
     * True when the formatted explicit-width key holds anything other than the -1 default.
     */
    public final boolean hasExplicitWidth(int i) {
        return this.preferences.getInt(String.format("appwidget%d_explicit_width", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)), -1) != -1;
    }

    /**
     * True when no start is stored, or when today's day number in the timezone lies in the
     * inclusive span from the start day through weekCount × 7 − 1 days later. For example, start
     * day 100 with 2 weeks covers 100 to 113, so day 113 is in range and 114 is not.
     */
    public final boolean isTodayInRange(int i, int i2, String str) {
        Intrinsics.checkNotNullParameter(str, "timezone");
        long startTimeMillis = getStartTimeMillis(i);
        if (startTimeMillis == -1) {
            return true;
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(str));
        calendar.setTimeInMillis(startTimeMillis);
        CalendarUtils.clearTime(calendar);
        int weekdayIndex = CalendarUtils.getJulianDay(calendar);
        int iWeekCount = getWeekCount(i, i2, str) * 7 + weekdayIndex;
        Calendar calendar2 = Calendar.getInstance(TimeZone.getTimeZone(str));
        Intrinsics.checkNotNull(calendar2);
        int weekdayIndex2 = CalendarUtils.getJulianDay(calendar2);
        return weekdayIndex <= weekdayIndex2 && weekdayIndex2 <= iWeekCount - 1;
    }

    /**
     * Decided only by whether the provider class name contains "Week", as matched by
     * Strings.containsIgnoreCase; an id with no provider info is not a week widget.
     */
    public final boolean isWeekWidget(int i) {
        ComponentName provider;
        AppWidgetProviderInfo appWidgetInfo = AppWidgetManager.getInstance(this.context).getAppWidgetInfo(i);
        String className = null;
        if (appWidgetInfo != null && (provider = appWidgetInfo.provider) != null) {
            className = provider.getClassName();
        }
        return className != null && Strings.containsIgnoreCase(className, "Week", true);
    }

    @Override
    public final String defaultTheme() {
        return this.presetSource.defaultTheme();
    }

    @Override
    public final String[] themeEntries() {
        return this.presetSource.themeEntries();
    }

    @Override
    public final void addListener(Function1 eventFilter) {
        this.widgetSource.addListener(eventFilter);
    }

    /**
     * sizedItem must be a CalendarViewSettings; any other type fails with ClassCastException
     * before the store is called.
     */
    @Override
    public final Object savePreset(Object sizedItem, int i, int i2, int i3, Function4 settingsTransform, Function1 eventFilter, Continuation continuationImpl2) {
        return this.widgetSource.savePreset((CalendarViewSettings) sizedItem, i, i2, i3, settingsTransform, eventFilter, continuationImpl2);
    }

    @Override
    public final int presetCount() {
        return this.widgetSource.presetCount();
    }

    @Override
    public final String[] themeValues() {
        return this.presetSource.themeValues();
    }

    @Override
    public final ArrayList presetList() {
        return this.presetSource.presetList();
    }

    /**
     * Resolves dependencies from the process-wide Koin application held by GlobalContext.
     */
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final boolean hasPresets() {
        return this.widgetSource.hasPresets();
    }

    /**
     * Event queries are forwarded to eventSource with all arguments as given.
     */
    @Override
    public final Object queryInstancesByDay(int i, int i2, boolean z, String str, Continuation popupEventListLoader) {
        return this.eventSource.queryInstancesByDay(i, i2, z, str, popupEventListLoader);
    }

    @Override
    public final String[] transparencyEntries() {
        return this.presetSource.transparencyEntries();
    }

    @Override
    public final void removeListener(Function1 eventFilter) {
        this.widgetSource.removeListener(eventFilter);
    }

    @Override
    public final boolean isPresetSaved(int i) {
        return this.widgetSource.isPresetSaved(i);
    }

    @Override
    public final String[] transparencyValues() {
        return this.presetSource.transparencyValues();
    }

    @Override
    public final String[] startDayEntries() {
        return this.presetSource.startDayEntries();
    }

    @Override
    public final String[] fontEntries() {
        return this.presetSource.fontEntries();
    }

    @Override
    public final String[] fontValues() {
        return this.presetSource.fontValues();
    }

    @Override
    public final String[] dateFormatEntries() {
        return this.presetSource.dateFormatEntries();
    }

    @Override
    public final String[] dateFormatValues() {
        return this.presetSource.dateFormatValues();
    }

    @Override
    public final String[] layoutEntries() {
        return this.presetSource.layoutEntries();
    }

    @Override
    public final int[] startDayValues() {
        return this.presetSource.startDayValues();
    }

    @Override
    public final ArrayList colorList() {
        return this.presetSource.colorList();
    }

    @Override
    public final Object queryInstancesByTime(long j, long j2, boolean z, String str, Continuation continuation) {
        return this.eventSource.queryInstancesByTime(j, j2, z, str, continuation);
    }

    /**
     * The same cast rule as savePreset applies to obj.
     */
    @Override
    public final Object savePresetAs(Object obj, int i, int i2, String str, int i3, Function4 settingsTransform, Function2 blockFunction, Continuation continuationImpl2) {
        return this.widgetSource.savePresetAs((CalendarViewSettings) obj, i, i2, str, i3, settingsTransform, blockFunction, continuationImpl2);
    }

    @Override
    public final Object restorePreset(int i, Function1 eventFilter, Function3 presetCollector, Continuation continuationImpl2) {
        return this.widgetSource.restorePreset(i, eventFilter, presetCollector, continuationImpl2);
    }

    @Override
    public final String presetKey() {
        return this.presetSource.presetKey();
    }

    /**
     * Returns the preset storage's preferences, not the SharedPreferences passed to the
     * constructor.
     */
    @Override
    public final SharedPreferences getPreferences() {
        return this.widgetSource.getPreferences();
    }
}
