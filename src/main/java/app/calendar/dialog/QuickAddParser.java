/*
 * Turns a one-line quick-add phrase into a calendar event, then either saves it or shows a confirm
 * dialog. parseEvent first rewrites spelled-out hours, weekday names and month names into the
 * short forms the matchers look for. RecurrenceParser then removes any repeat phrase, parseDate
 * picks a date from a fixed cascade of matchers, and a second cascade picks a time. The resulting
 * start and end calendars, with the left-over words as the title, fill an EventRecord2 that
 * saveEvent writes in the background and reports in a toast. parseEvent stores the zone in
 * timeZoneId, which parseDate, parseDayMonthYear and parseMonthDayYear read, so it must run before
 * them.
 */
package app.calendar.dialog;

import app.text.Strings;

import compat.util.CompatUtils;

import util.LogUtil;

import app.calendar4.HomeTimeZone;
import app.calendar.factories.SwitchFactory;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.calendar.event.LongPressAddView;
import dialog.MaterialAlertDialogBuilder;
import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;

import app.calendar.data.UpdateValuesCoroutine;
import app.calendar.data.EventClipboard;

import app.calendar.event.PreferenceDefaults;

import app.calendar2.EventRecord2;
import app.calendar2.QuickEvent;
import app.calendar2.WeekSettings;

import app.calendar.parse.DateMatch;
import app.calendar.parse.WeekdayMatch;
import app.calendar.parse.MonthInfo;
import app.calendar.parse.TimeMatch;

import app.calendar.injection.Injection;
import dates.CalendarUtils;
import org.koin.java.KoinJavaComponent;
import app.compat.AdLoader;
import app.util.AppUtils;
import app.util2.KoinHolder;
import app.recurrence.RecurrenceParser;
import app.recurrence.RecurrenceMatch;
import recurrence.RecurrenceRule;
import rrule.RecurrenceBuilder;
import recurrence.RruleValidator;
import app.adjust.EventRangeAdjuster;
import calendar.locale.CalendarStrings;
import calendar.relative.LocaleDateParser;
import app.support.PaletteHelper;
import app.preferences.PresetNameWatcher;
import com.jalvivex.vera.calendarplus.activities.QuickAddActivity;
import listeners.NoOpListener;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;


import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QuickAddParser implements KoinComponent {
    /**
     * The one shared parser. Holder.get fills it on the first call and returns it on every later
     * call; it stays null until that first call.
     */
    public static QuickAddParser instance;
    /** Holder of the shared instance: ui2.QuickAddClickListener calls lock.get, others INSTANCE.getInstance. */
    public static final Holder lock = new Holder();
    /**
     * Both names point to the same Holder object, so either path goes through the same
     * synchronized get and receives the same parser.
     */
    public static final Holder INSTANCE = lock;

    /**
     * Static nested class with no fields of its own; the parser it hands out lives in the outer
     * static field, so every Holder reference sees the same one.
     */
    public static final class Holder {
        /**
         * Synchronized on the holder, so two callers never both create the shared instance. It keeps
         * the application context, not the calling activity.
         */
        public synchronized QuickAddParser get(Context context) {
            if (instance == null) {
                instance = new QuickAddParser(context.getApplicationContext());
            }
            return instance;
        }

        /**
         * Only delegates to get, so it takes the same lock and can never build a second parser.
         */
        public QuickAddParser getInstance(Context context) {
            return get(context);
        }
    }
    public static final EventRangeAdjuster RANGE_ADJUSTER = new EventRangeAdjuster();
    /**
     * Assigned the default locale's toString at the start of every parseEvent call, so after any
     * call it equals the locale in force during the latest parse.
     */
    public String cachedLocale;
    /**
     * Zone id for the date parsers. parseEvent sets it from its argument or, when that is null,
     * from the device default, so parseDate and the two numeric-date parsers build their calendars
     * in the zone of the latest parse.
     */
    public String timeZoneId;
    /**
     * Filled only by getExamples, and only where KoinHolder.isOtherLocale holds; each such call
     * replaces it with a fresh array of eleven generated phrases.
     */
    public String[] examples;
    /**
     * Holder passes the application context here, so the reference is not tied to any activity;
     * parseDate reads the tomorrow string from it and parseEvent uses it to format the dialog's
     * date text.
     */
    public final Context context;
    /**
     * Lazy SharedPreferences from Koin, held as Object and cast back to Lazy in saveEvent, which
     * reads the default availability and privacy from it.
     */
    public final Object preferences$delegate;
    /**
     * Lazy that resolves to EventClipboard.INSTANCE; saveEvent reads it before launching the
     * insert.
     */
    public final Object calendarRepository$delegate;
    /**
     * Lazy Calendar for the current moment; parseEvent reads it to decide whether a bare morning
     * hour on today's date has already passed.
     */
    public final Lazy nowCalendar$delegate;

    public QuickAddParser(Context context) {
        this.context = context;
        preferences$delegate = AdLoader.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(SharedPreferences.class));
        calendarRepository$delegate = AdLoader.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> EventClipboard.INSTANCE);
        // SwitchFactory receives this parser; the Calendar it produces is what parseEvent later
        // reads through nowCalendar$delegate.
        nowCalendar$delegate = AdLoader.createDefaultLazy(new SwitchFactory(25, this));
    }

    /**
     * Maps a short weekday name to the matching entry of valuesLazy. The comparison ignores case,
     * as the weekday-range search that finds the name does. An unknown name gives 0.
     */
    public static int indexOfWeekday(String weekday) {
        for (int i = 0; i < 7; i++) {
            if (CalendarStrings.getShortWeekdays()[i].equalsIgnoreCase(weekday)) {
                // valuesLazy gives, for each position of the short-name list, the weekday number
                // in the same numbering as CalendarUtils.dayOfWeek, since parseDate subtracts
                // today's number from it to get a day offset.
                return ((int[]) CalendarStrings.valuesLazy.getValue())[i];
            }
        }
        return 0;
    }

    /**
     * Writes a date as day then long month name, or month name then day, each order with equal
     * chance: Math.random() times 2 truncates to 0 or 1. For the fifth of March it gives "5 March"
     * or "March 5", with month names from DateUtils in the device language. getExamples uses it to
     * vary its sample phrases.
     */
    public static String formatRandomDate(Calendar calendar) {
        StringBuilder builder = new StringBuilder();
        if ((int) (Math.random() * 2) == 1) {
            builder.append(calendar.get(Calendar.DAY_OF_MONTH));
            builder.append(" ");
            builder.append(DateUtils.getMonthString(calendar.get(Calendar.MONTH), DateUtils.LENGTH_LONG));
        } else {
            builder.append(DateUtils.getMonthString(calendar.get(Calendar.MONTH), DateUtils.LENGTH_LONG));
            builder.append(" ");
            builder.append(calendar.get(Calendar.DAY_OF_MONTH));
        }
        return builder.toString();
    }

    /**
     * Finds a span of days written with one month name, such as "Mar 3-5" or "3-5 Mar", and
     * returns a DateMatch with start and end calendars plus the span's position in the text, or
     * null. English, Korean, French and Spanish each have their own patterns first. If those find
     * nothing, or the language is none of these, a plain month name with digits around "-" or "~"
     * is tried. Each branch starts from today at midnight in the zone from the CalendarStrings
     * settings.
     */
    public static DateMatch parseDayRange(String text) {
        if (KoinHolder.isEnglish()) {
            String lower = text.toLowerCase(Locale.getDefault());
            DateMatch match = null;
            // Months are tried from the twelfth down to the first, and the first month that yields
            // a pattern hit wins; when two month names appear, the one later in the year is tried
            // first.
            for (int month = 11; -1 < month; month--) {
                // The search runs on a lower-cased copy, but the index is then applied to the
                // original text, so monthText below keeps the casing as typed and the regex
                // matches the text as written.
                int monthIndex = Strings.indexOf(lower, CalendarStrings.getShortMonths()[month], 0, false, 6);
                if (monthIndex != -1 && KoinHolder.containsMonth(text, CalendarStrings.getShortMonths()[month])) {
                    // Start is today at midnight moved into the named month. A month earlier in
                    // the year than the current one is taken as next year: typed in October, "Mar
                    // 3-5" lands in March of the following year, while an October range stays in
                    // the current year.
                    Calendar start = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                    CalendarUtils.clearTime(start);
                    // currentMonth is read before the month is replaced, so the comparison below
                    // is against today's month.
                    int currentMonth = start.get(Calendar.MONTH);
                    start.set(Calendar.MONTH, CalendarStrings.getNumbers()[month].intValue());
                    if (start.get(Calendar.MONTH) < currentMonth) {
                        start.add(Calendar.YEAR, 1);
                    }
                    // monthText is the month exactly as it appears in the input, so it can be
                    // removed from the matched phrase with a plain replace further down.
                    String monthText = text.substring(monthIndex, CalendarStrings.getShortMonths()[month].length() + monthIndex);
                    // Month first: optional "from", the month, the start day with an optional
                    // English ordinal, a separator sign or word such as "to" or "until", the
                    // fragment from buildAmPmPattern, then the end day. "from Mar 3rd to 5th"
                    // matches as a whole, case ignored.
                    Matcher matcher = Pattern.compile("(from\\s)?" + monthText
                            + "\\s?\\d{1,2}(st|nd|rd|th)?\\s?(-|~|to|through|until|till|thru)\\s?"
                            + KoinHolder.buildAmPmPattern() + "\\s?\\d{1,2}(st|nd|rd|th)?", Pattern.CASE_INSENSITIVE).matcher(text);
                    if (matcher.find()) {
                        match = new DateMatch();
                        // The trimmed phrase is looked up again in the text, so startIndex is the
                        // first place that phrase occurs; all indices stored below refer to the
                        // text handed in.
                        String found = matcher.group().trim();
                        int startIndex = Strings.indexOf(text, found, 0, false, 6);
                        int length = found.length();
                        // Removing the month leaves only the day part. For "Mar 3-5" that is "
                        // 3-5": the first number, 3, is the start day, and rest is everything
                        // after the first "3", here "-5", from which the end day is read.
                        String days = Strings.replace(found, monthText, "");
                        int startDay = KoinHolder.parseFirstNumber(days);
                        String startDayText = String.valueOf(startDay);
                        int dayIndex = Strings.indexOf(days, startDayText, 0, false, 6);
                        String rest = days.substring(startDayText.length() + dayIndex);
                        // findAmPmMarker gets the remainder and the start's month; its month field
                        // becomes the end month, and when its suffix is non-null that suffix is
                        // cut from the remainder before the end day is parsed.
                        MonthInfo endMonth = KoinHolder.findAmPmMarker(rest, start.get(Calendar.MONTH));
                        String suffix = endMonth.suffix;
                        int endDay = KoinHolder.parseFirstNumber(suffix != null ? Strings.replace(rest, suffix, "") : rest);
                        start.set(Calendar.DAY_OF_MONTH, startDay);
                        // The end is a copy of the start with only month and day replaced, so it
                        // keeps the start's year.
                        Calendar end = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                        end.setTimeInMillis(start.getTimeInMillis());
                        end.set(Calendar.MONTH, endMonth.month);
                        end.set(Calendar.DAY_OF_MONTH, endDay);
                        // endIndex is startIndex plus the trimmed length, so spaces the raw match
                        // picked up at either side are not part of the span.
                        int endIndex = startIndex + length;
                        match.text = text.substring(startIndex, endIndex);
                        match.startDate = start;
                        match.endDate = end;
                        match.startIndex = startIndex;
                        match.endIndex = endIndex;
                        // Leaves the month loop at the first month that matched; the match is
                        // returned right after the loop.
                        break;
                    }
                    // Day first: "3-5 Mar" or "from 3rd to 5th Mar". This pattern has no
                    // buildAmPmPattern fragment, unlike the month-first one; the date arithmetic
                    // that follows is the same.
                    Matcher dayFirstMatcher = Pattern.compile(
                            "(from\\s)?\\d{1,2}(st|nd|rd|th)?\\s?(-|~|to|through|until|till|thru)\\s?\\s?\\d{1,2}(st|nd|rd|th)?\\s?"
                                    + monthText, Pattern.CASE_INSENSITIVE).matcher(text);
                    if (dayFirstMatcher.find()) {
                        match = new DateMatch();
                        String found = dayFirstMatcher.group().trim();
                        int startIndex = Strings.indexOf(text, found, 0, false, 6);
                        int length = found.length();
                        String days = Strings.replace(found, monthText, "");
                        int startDay = KoinHolder.parseFirstNumber(days);
                        String startDayText = String.valueOf(startDay);
                        int dayIndex = Strings.indexOf(days, startDayText, 0, false, 6);
                        String rest = days.substring(startDayText.length() + dayIndex);
                        MonthInfo endMonth = KoinHolder.findAmPmMarker(rest, start.get(Calendar.MONTH));
                        String suffix = endMonth.suffix;
                        int endDay = KoinHolder.parseFirstNumber(suffix != null ? Strings.replace(rest, suffix, "") : rest);
                        start.set(Calendar.DAY_OF_MONTH, startDay);
                        Calendar end = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                        end.setTimeInMillis(start.getTimeInMillis());
                        end.set(Calendar.MONTH, endMonth.month);
                        end.set(Calendar.DAY_OF_MONTH, endDay);
                        int endIndex = startIndex + length;
                        match.text = text.substring(startIndex, endIndex);
                        match.startDate = start;
                        match.endDate = end;
                        match.startIndex = startIndex;
                        match.endIndex = endIndex;
                        break;
                    }
                }
            }
            // A null here means no English pattern matched for any month, and control falls
            // through to the plain numeric pass at the end.
            if (match != null) {
                return match;
            }
        } else if (KoinHolder.isKorean()) {
            // Korean: month text, start day with an optional one-character day suffix, then "-",
            // "~" or one of two Korean separator words, the buildAmPmPattern fragment and the end
            // day with optional suffixes. Only the month-first order is tried, and no
            // containsMonth check is made.
            String lower = text.toLowerCase(Locale.getDefault());
            DateMatch match = null;
            for (int month = 11; -1 < month; month--) {
                int monthIndex = Strings.indexOf(lower, CalendarStrings.getShortMonths()[month], 0, false, 6);
                if (monthIndex != -1) {
                    Calendar start = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                    start.setTimeInMillis(System.currentTimeMillis());
                    AppUtils.clearTimeOfDay(start);
                    int currentMonth = start.get(Calendar.MONTH);
                    start.set(Calendar.MONTH, CalendarStrings.getNumbers()[month].intValue());
                    if (start.get(Calendar.MONTH) < currentMonth) {
                        start.set(Calendar.YEAR, start.get(Calendar.YEAR) + 1);
                    }
                    String monthText = text.substring(monthIndex, CalendarStrings.getShortMonths()[month].length() + monthIndex);
                    // Compiled without flags, so this Korean pattern is matched case-sensitively,
                    // unlike the English ones.
                    Matcher matcher = Pattern.compile(monthText
                            + "\\s?\\d{1,2}(\uc77c)?\\s?(-|~|\ubd80\ud130|\uc5d0\uc11c)\\s?" + KoinHolder.buildAmPmPattern()
                            + "\\s?\\d{1,2}(\uc77c)?(\uae4c\uc9c0)?").matcher(text);
                    if (matcher.find()) {
                        match = new DateMatch();
                        String found = matcher.group().trim();
                        int startIndex = Strings.indexOf(text, found, 0, false, 6);
                        int length = found.length();
                        String days = Strings.replace(found, monthText, "");
                        int startDay = KoinHolder.parseFirstNumber(days);
                        String startDayText = String.valueOf(startDay);
                        int dayIndex = Strings.indexOf(days, startDayText, 0, false, 6);
                        String rest = days.substring(startDayText.length() + dayIndex);
                        MonthInfo endMonth = KoinHolder.findAmPmMarker(rest, start.get(Calendar.MONTH));
                        String suffix = endMonth.suffix;
                        int endDay = KoinHolder.parseFirstNumber(suffix != null ? Strings.replace(rest, suffix, "") : rest);
                        start.set(Calendar.DAY_OF_MONTH, startDay);
                        Calendar end = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                        end.setTimeInMillis(start.getTimeInMillis());
                        end.set(Calendar.MONTH, endMonth.month);
                        end.set(Calendar.DAY_OF_MONTH, endDay);
                        int endIndex = length + startIndex;
                        match.text = text.substring(startIndex, endIndex);
                        match.startDate = start;
                        match.endDate = end;
                        match.startIndex = startIndex;
                        match.endIndex = endIndex;
                        break;
                    }
                }
            }
            if (match != null) {
                return match;
            }
            // a day range without a month name falls in the current month
            Matcher matcher = Pattern.compile("\\s?\\d{1,2}(\uc77c)?\\s?(-|~|\ubd80\ud130|\uc5d0\uc11c)\\s?"
                    + KoinHolder.buildAmPmPattern() + "\\s?\\d{1,2}(\uc77c|\uc77c\uae4c\uc9c0|$|\\s)").matcher(text);
            DateMatch dayRange;
            // With no month in the phrase, the start stays in the current month and year; the
            // end's month comes from findAmPmMarker applied to the text after the start day.
            if (matcher.find()) {
                dayRange = new DateMatch();
                Calendar start = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                start.setTimeInMillis(System.currentTimeMillis());
                AppUtils.clearTimeOfDay(start);
                String found = matcher.group().trim();
                int startIndex = Strings.indexOf(text, found, 0, false, 6);
                int length = found.length();
                // No month text was removed here, so the first number of the whole phrase is the
                // start day.
                int startDay = KoinHolder.parseFirstNumber(found);
                String startDayText = String.valueOf(startDay);
                int dayIndex = Strings.indexOf(found, startDayText, 0, false, 6);
                String rest = found.substring(startDayText.length() + dayIndex);
                MonthInfo endMonth = KoinHolder.findAmPmMarker(rest, start.get(Calendar.MONTH));
                String suffix = endMonth.suffix;
                int endDay = KoinHolder.parseFirstNumber(suffix != null ? Strings.replace(rest, suffix, "") : rest);
                start.set(Calendar.DAY_OF_MONTH, startDay);
                Calendar end = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                end.setTimeInMillis(start.getTimeInMillis());
                end.set(Calendar.MONTH, endMonth.month);
                end.set(Calendar.DAY_OF_MONTH, endDay);
                int endIndex = length + startIndex;
                dayRange.text = text.substring(startIndex, endIndex);
                dayRange.startDate = start;
                dayRange.endDate = end;
                dayRange.startIndex = startIndex;
                dayRange.endIndex = endIndex;
            } else {
                dayRange = null;
            }
            if (dayRange != null) {
                return dayRange;
            }
        } else if (KoinHolder.isFrench()) {
            // French: both patterns require "du", optionally after "à partir du", accept the
            // ordinals "er" and "ème", and take "-", "~", "au" or "jusqu'au" as the separator. The
            // first puts the day before the month, the second the month before the day.
            String lower = text.toLowerCase(Locale.getDefault());
            DateMatch match = null;
            for (int month = 11; -1 < month; month--) {
                int monthIndex = Strings.indexOf(lower, CalendarStrings.getShortMonths()[month], 0, false, 6);
                if (monthIndex != -1 && KoinHolder.containsMonth(text, CalendarStrings.getShortMonths()[month])) {
                    Calendar start = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                    CalendarUtils.clearTime(start);
                    int currentMonth = start.get(Calendar.MONTH);
                    start.set(Calendar.MONTH, CalendarStrings.getNumbers()[month].intValue());
                    if (start.get(Calendar.MONTH) < currentMonth) {
                        start.set(Calendar.YEAR, start.get(Calendar.YEAR) + 1);
                    }
                    String monthText = text.substring(monthIndex, CalendarStrings.getShortMonths()[month].length() + monthIndex);
                    // The flag 2 passed to Pattern.compile is Pattern.CASE_INSENSITIVE, the same
                    // as the named constant used elsewhere in this class.
                    Matcher matcher = Pattern.compile("(\u00e0 partir du\\s)?(du\\s?)\\d{1,2}(er|\u00e8me)?" + monthText
                            + "\\s?(-|~|au|jusqu'au)\\s?\\s?\\d{1,2}(er|\u00e8me)?" + KoinHolder.buildAmPmPattern(), 2)
                            .matcher(text);
                    if (matcher.find()) {
                        match = new DateMatch();
                        String found = matcher.group().trim();
                        int startIndex = Strings.indexOf(text, found, 0, false, 6);
                        int length = found.length();
                        String days = Strings.replace(found, monthText, "");
                        int startDay = KoinHolder.parseFirstNumber(days);
                        String startDayText = String.valueOf(startDay);
                        int dayIndex = Strings.indexOf(days, startDayText, 0, false, 6);
                        String rest = days.substring(startDayText.length() + dayIndex);
                        MonthInfo endMonth = KoinHolder.findAmPmMarker(rest, start.get(Calendar.MONTH));
                        String suffix = endMonth.suffix;
                        int endDay = KoinHolder.parseFirstNumber(suffix != null ? Strings.replace(rest, suffix, "") : rest);
                        start.set(Calendar.DAY_OF_MONTH, startDay);
                        Calendar end = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                        end.setTimeInMillis(start.getTimeInMillis());
                        end.set(Calendar.MONTH, endMonth.month);
                        end.set(Calendar.DAY_OF_MONTH, endDay);
                        int endIndex = startIndex + length;
                        match.text = text.substring(startIndex, endIndex);
                        match.startDate = start;
                        match.endDate = end;
                        match.startIndex = startIndex;
                        match.endIndex = endIndex;
                        break;
                    }
                    // Month-first French form; its date arithmetic matches the day-first form
                    // above.
                    Matcher monthFirstMatcher = Pattern.compile("(\u00e0 partir du\\s)?(du\\s?)" + monthText
                            + "\\s?\\d{1,2}(er|\u00e8me)?\\s?(-|~|au|jusqu'au)\\s?" + KoinHolder.buildAmPmPattern()
                            + "\\s?\\d{1,2}(er|\u00e8me)?", Pattern.CASE_INSENSITIVE).matcher(text);
                    if (monthFirstMatcher.find()) {
                        match = new DateMatch();
                        String found = monthFirstMatcher.group().trim();
                        int startIndex = Strings.indexOf(text, found, 0, false, 6);
                        int length = found.length();
                        String days = Strings.replace(found, monthText, "");
                        int startDay = KoinHolder.parseFirstNumber(days);
                        String startDayText = String.valueOf(startDay);
                        int dayIndex = Strings.indexOf(days, startDayText, 0, false, 6);
                        String rest = days.substring(startDayText.length() + dayIndex);
                        MonthInfo endMonth = KoinHolder.findAmPmMarker(rest, start.get(Calendar.MONTH));
                        String suffix = endMonth.suffix;
                        int endDay = KoinHolder.parseFirstNumber(suffix != null ? Strings.replace(rest, suffix, "") : rest);
                        start.set(Calendar.DAY_OF_MONTH, startDay);
                        Calendar end = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                        end.setTimeInMillis(start.getTimeInMillis());
                        end.set(Calendar.MONTH, endMonth.month);
                        end.set(Calendar.DAY_OF_MONTH, endDay);
                        int endIndex = startIndex + length;
                        match.text = text.substring(startIndex, endIndex);
                        match.startDate = start;
                        match.endDate = end;
                        match.startIndex = startIndex;
                        match.endIndex = endIndex;
                        break;
                    }
                }
            }
            if (match != null) {
                return match;
            }
        } else if (KoinHolder.isSpanish()) {
            // Spanish has a single day-first pattern: optional "del" or "desde", the day with an
            // optional "º", the month, then "-", "~", "a", "hasta" or "al", the end day and the
            // buildAmPmPattern fragment.
            String lower = text.toLowerCase(Locale.getDefault());
            DateMatch match = null;
            for (int month = 11; -1 < month; month--) {
                int monthIndex = Strings.indexOf(lower, CalendarStrings.getShortMonths()[month], 0, false, 6);
                if (monthIndex != -1 && KoinHolder.containsMonth(text, CalendarStrings.getShortMonths()[month])) {
                    Calendar start = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                    CalendarUtils.clearTime(start);
                    int currentMonth = start.get(Calendar.MONTH);
                    start.set(Calendar.MONTH, CalendarStrings.getNumbers()[month].intValue());
                    if (start.get(Calendar.MONTH) < currentMonth) {
                        start.add(Calendar.YEAR, 1);
                    }
                    String monthText = text.substring(monthIndex, CalendarStrings.getShortMonths()[month].length() + monthIndex);
                    Matcher matcher = Pattern.compile("(del|desde)?\\s?\\d{1,2}\u00ba?de?\\s?" + monthText
                            + "\\s?(-|~|a|hasta|al)\\s?\\s?\\d{1,2}\u00ba?de?\\s?" + KoinHolder.buildAmPmPattern(), 2)
                            .matcher(text);
                    if (matcher.find()) {
                        match = new DateMatch();
                        String found = matcher.group().trim();
                        int startIndex = Strings.indexOf(text, found, 0, false, 6);
                        int length = found.length();
                        String days = Strings.replace(found, monthText, "");
                        int startDay = KoinHolder.parseFirstNumber(days);
                        String startDayText = String.valueOf(startDay);
                        int dayIndex = Strings.indexOf(days, startDayText, 0, false, 6);
                        String rest = days.substring(startDayText.length() + dayIndex);
                        MonthInfo endMonth = KoinHolder.findAmPmMarker(rest, start.get(Calendar.MONTH));
                        String suffix = endMonth.suffix;
                        int endDay = KoinHolder.parseFirstNumber(suffix != null ? Strings.replace(rest, suffix, "") : rest);
                        start.set(Calendar.DAY_OF_MONTH, startDay);
                        Calendar end = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                        end.setTimeInMillis(start.getTimeInMillis());
                        end.set(Calendar.MONTH, endMonth.month);
                        end.set(Calendar.DAY_OF_MONTH, endDay);
                        int endIndex = startIndex + length;
                        match.text = text.substring(startIndex, endIndex);
                        match.startDate = start;
                        match.endDate = end;
                        match.startIndex = startIndex;
                        match.endIndex = endIndex;
                        break;
                    }
                }
            }
            if (match != null) {
                return match;
            }
        }
        // Reached when no language branch matched, or when the language has no branch. Only digits
        // around "-" or "~" next to a short month name are accepted, month first before day first,
        // and the first hit is returned directly.
        String lower = text.toLowerCase(Locale.getDefault());
        for (int month = 11; -1 < month; month--) {
            int monthIndex = Strings.indexOf(lower, CalendarStrings.getShortMonths()[month], 0, false, 6);
            if (monthIndex != -1 && KoinHolder.containsMonth(text, CalendarStrings.getShortMonths()[month])) {
                Calendar start = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                start.setTimeInMillis(System.currentTimeMillis());
                AppUtils.clearTimeOfDay(start);
                int currentMonth = start.get(Calendar.MONTH);
                start.set(Calendar.MONTH, CalendarStrings.getNumbers()[month].intValue());
                if (start.get(Calendar.MONTH) < currentMonth) {
                    start.set(Calendar.YEAR, start.get(Calendar.YEAR) + 1);
                }
                String monthText = text.substring(monthIndex, CalendarStrings.getShortMonths()[month].length() + monthIndex);
                // No ordinals or separator words here: "Mar 3-5" or "Mar 3 ~ 5", case ignored.
                Matcher matcher = Pattern.compile(monthText + "\\s?\\d{1,2}\\s?[-~]\\s?\\d{1,2}", Pattern.CASE_INSENSITIVE).matcher(text);
                String tilde = "~";
                if (matcher.find()) {
                    DateMatch match = new DateMatch();
                    String found = matcher.group().trim();
                    String range = Strings.replace(found, monthText, "");
                    int startIndex = Strings.indexOf(text, found, 0, false, 6);
                    // The separator is "-" when the range contains one, otherwise "~", the only
                    // two the pattern allows. For "Mar 3~5" the range is " 3~5", the separator
                    // sits at index 2, the start text is " 3" and the end text "5".
                    int separatorIndex = Strings.indexOf(range, Strings.contains(range, "-", false) ? "-" : tilde, 0, false, 6);
                    String startDayText = range.substring(0, separatorIndex);
                    String endDayText = range.substring(separatorIndex + 1);
                    start.set(Calendar.DAY_OF_MONTH, KoinHolder.parseFirstNumber(startDayText));
                    Calendar end = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                    end.setTimeInMillis(start.getTimeInMillis());
                    MonthInfo endMonth = KoinHolder.findAmPmMarker(endDayText, start.get(Calendar.MONTH));
                    end.set(Calendar.MONTH, endMonth.month);
                    String suffix = endMonth.suffix;
                    end.set(Calendar.DAY_OF_MONTH, KoinHolder.parseFirstNumber(suffix != null ? Strings.replace(endDayText, suffix, "") : endDayText));
                    match.text = text.substring(startIndex, found.length() + startIndex);
                    match.startDate = start;
                    match.endDate = end;
                    match.startIndex = startIndex;
                    match.endIndex = found.length() + startIndex;
                    return match;
                }
                // Day-first form, such as "3-5 Mar"; the day numbers and the end month are read
                // the same way as in the month-first form.
                Matcher dayFirstMatcher = Pattern.compile("\\d{1,2}\\s?[-~]\\s?\\d{1,2}\\s?" + monthText, Pattern.CASE_INSENSITIVE).matcher(text);
                if (dayFirstMatcher.find()) {
                    DateMatch match = new DateMatch();
                    String found = dayFirstMatcher.group().trim();
                    String range = Strings.replace(found, monthText, "");
                    String separator = Strings.contains(range, "-", false) ? "-" : tilde;
                    int startIndex = Strings.indexOf(text, found, 0, false, 6);
                    int separatorIndex = Strings.indexOf(range, separator, 0, false, 6);
                    String startDayText = range.substring(0, separatorIndex);
                    String endDayText = range.substring(separatorIndex + 1);
                    int startDay = KoinHolder.parseFirstNumber(startDayText);
                    MonthInfo endMonth = KoinHolder.findAmPmMarker(endDayText, start.get(Calendar.MONTH));
                    String suffix = endMonth.suffix;
                    int endDay = KoinHolder.parseFirstNumber(suffix != null ? Strings.replace(endDayText, suffix, "") : endDayText);
                    start.set(Calendar.DAY_OF_MONTH, startDay);
                    Calendar end = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                    end.setTimeInMillis(start.getTimeInMillis());
                    end.set(Calendar.MONTH, endMonth.month);
                    end.set(Calendar.DAY_OF_MONTH, endDay);
                    match.text = text.substring(startIndex, found.length() + startIndex);
                    match.startDate = start;
                    match.endDate = end;
                    match.startIndex = startIndex;
                    match.endIndex = found.length() + startIndex;
                    return match;
                }
            }
        }
        return null;
    }

    /**
     * Finds a single date and returns a DateMatch with startDate set and no endDate, or null.
     * Korean, Chinese and Japanese read a numeric month and day around fixed marker characters;
     * English, French and Spanish look for a month name beside a day number in either order. A
     * final pass, run when the language branch found nothing, tries any short month name with
     * digits.
     */
    public static DateMatch parseDayOfMonth(String text) {
        if (KoinHolder.isKorean()) {
            // Digits, the character that closes the month number, digits, then an optional
            // character closing the day number. The month is the number before the first marker
            // and the day the number between the markers; without the day marker the day runs to
            // the end of the match.
            Matcher matcher = Pattern.compile("\\d{1,2}(\\s)?\uc6d4(\\s)?\\d{1,2}(\\s)?\uc77c?").matcher(text);
            DateMatch match;
            if (matcher.find()) {
                String found = matcher.group().trim();
                int monthIndex = Strings.indexOf(found, "\uc6d4", 0, false, 6);
                int dayIndex = Strings.indexOf(found, "\uc77c", 0, false, 6);
                if (dayIndex == -1) {
                    dayIndex = found.length();
                }
                int month = KoinHolder.parseFirstNumber(found.substring(0, monthIndex).trim());
                int day = KoinHolder.parseFirstNumber(found.substring(monthIndex + 1, dayIndex).trim());
                match = new DateMatch();
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                calendar.setTimeInMillis(System.currentTimeMillis());
                AppUtils.clearTimeOfDay(calendar);
                // The typed month counts from 1 and Calendar.MONTH from 0, so month 12 becomes 11.
                // The year stays the current one: unlike the month-name branches, this branch
                // never moves a past month into next year.
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                int startIndex = match.startIndex = Strings.indexOf(text, found, 0, false, 6);
                match.endIndex = found.length() + startIndex;
                match.text = found;
                match.startDate = calendar;
            } else {
                match = null;
            }
            if (match != null) {
                return match;
            }
            // Day-only form: a number followed by the day marker. When taken, it sets that day
            // within the current month and year.
            Matcher dayMatcher = Pattern.compile("\\d{1,2}(\\s)?\uc77c").matcher(text);
            DateMatch dayMatch;
            if (dayMatcher.find()) {
                String dayText = dayMatcher.group().trim();
                // "N일 후" is a relative date, not a day of the month
                if (!Pattern.compile(dayText + "\\s?\ud6c4").matcher(text).find()) {
                    int dayIndex = Strings.indexOf(dayText, "\uc77c", 0, false, 6);
                    String beforeDay = dayText.substring(0, dayIndex == -1 ? dayText.length() : dayIndex);
                    int day = KoinHolder.parseFirstNumber(beforeDay.trim());
                    dayMatch = new DateMatch();
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                    CalendarUtils.clearTime(calendar);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    int startIndex = dayMatch.startIndex = Strings.indexOf(text, dayText, 0, false, 6);
                    dayMatch.endIndex = dayText.length() + startIndex;
                    dayMatch.text = dayText;
                    dayMatch.startDate = calendar;
                } else {
                    // For the relative form the whole text goes to LocaleDateParser instead; when
                    // that also gives null, the general month-name pass at the end still runs.
                    dayMatch = LocaleDateParser.parse(text);
                }
            } else {
                dayMatch = null;
            }
            if (dayMatch != null) {
                return dayMatch;
            }
        } else if (KoinHolder.isEnglish()) {
            // English: day then month, as in "5th Mar", is tried before month then day, as in "Mar
            // 5th", for each month from the twelfth down.
            String lower = text.toLowerCase(Locale.getDefault());
            DateMatch match = null;
            for (int month = 11; -1 < month; month--) {
                int monthIndex = Strings.indexOf(lower, CalendarStrings.getShortMonths()[month], 0, false, 6);
                if (monthIndex != -1 && KoinHolder.containsMonth(text, CalendarStrings.getShortMonths()[month])) {
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                    CalendarUtils.clearTime(calendar);
                    int currentMonth = calendar.get(Calendar.MONTH);
                    calendar.set(Calendar.MONTH, CalendarStrings.getNumbers()[month].intValue());
                    int yearIndex;
                    int year;
                    // Only when the month rolls into next year is the text searched for that
                    // year's number. If it appears after the match begins, the match is stretched
                    // to the year's end so the year leaves the title together with the date;
                    // otherwise yearIndex stays -1 and the match covers just day and month.
                    if (calendar.get(Calendar.MONTH) < currentMonth) {
                        calendar.add(Calendar.YEAR, 1);
                        year = calendar.get(Calendar.YEAR);
                        yearIndex = Strings.indexOf(text, String.valueOf(year), 0, false, 6);
                    } else {
                        yearIndex = -1;
                        year = -1;
                    }
                    String monthText = text.substring(monthIndex, CalendarStrings.getShortMonths()[month].length() + monthIndex);
                    Matcher matcher = Pattern.compile("\\d{1,2}(st|nd|rd|th)?\\s?" + monthText, Pattern.CASE_INSENSITIVE).matcher(text);
                    if (matcher.find()) {
                        match = new DateMatch();
                        String found = matcher.group().trim();
                        // The day is the first number left after removing the month text, so an
                        // ordinal such as "rd" makes no difference.
                        calendar.set(Calendar.DAY_OF_MONTH, KoinHolder.parseFirstNumber(Strings.replace(found, monthText, "")));
                        int startIndex = Strings.indexOf(text, found, 0, false, 6);
                        // a following year number belongs to the match
                        if (yearIndex != -1 && yearIndex > startIndex) {
                            match.text = text.substring(startIndex, String.valueOf(year).length() + yearIndex);
                        } else {
                            match.text = text.substring(startIndex, found.length() + startIndex);
                        }
                        match.startDate = calendar;
                        match.startIndex = startIndex;
                        if (yearIndex != -1 && yearIndex > startIndex) {
                            match.endIndex = String.valueOf(year).length() + yearIndex;
                            break;
                        }
                        match.endIndex = found.length() + startIndex;
                        break;
                    }
                    // Month-first English form, with the same year handling as the day-first one
                    // above.
                    Matcher monthFirstMatcher = Pattern.compile(monthText + "\\s?\\d{1,2}(st|nd|rd|th)?", Pattern.CASE_INSENSITIVE).matcher(text);
                    if (monthFirstMatcher.find()) {
                        match = new DateMatch();
                        String found = monthFirstMatcher.group().trim();
                        calendar.set(Calendar.DAY_OF_MONTH, KoinHolder.parseFirstNumber(Strings.replace(found, monthText, "")));
                        int startIndex = Strings.indexOf(text, found, 0, false, 6);
                        if (yearIndex != -1 && yearIndex > startIndex) {
                            match.text = text.substring(startIndex, String.valueOf(year).length() + yearIndex);
                        } else {
                            match.text = text.substring(startIndex, found.length() + startIndex);
                        }
                        match.startDate = calendar;
                        match.startIndex = startIndex;
                        if (yearIndex != -1 && yearIndex > startIndex) {
                            match.endIndex = String.valueOf(year).length() + yearIndex;
                            break;
                        }
                        match.endIndex = found.length() + startIndex;
                        break;
                    }
                }
            }
            if (match != null) {
                return match;
            }
        } else if (KoinHolder.isFrench()) {
            // French: optional "le", the day, an optional ordinal, an optional "de", then the
            // month; failing that, month then day. The calendar is built only once a pattern hits,
            // with the same next-year rule as the other branches.
            String lower = text.toLowerCase(Locale.getDefault());
            DateMatch match = null;
            for (int month = 11; -1 < month; month--) {
                int monthIndex = Strings.indexOf(lower, CalendarStrings.getShortMonths()[month], 0, false, 6);
                if (monthIndex != -1 && KoinHolder.containsMonth(text, CalendarStrings.getShortMonths()[month])) {
                    String monthText = text.substring(monthIndex, CalendarStrings.getShortMonths()[month].length() + monthIndex);
                    Matcher matcher = Pattern.compile("(le)?\\s?\\d{1,2}(er|\u00e8me)?\\s?(de)?\\s?" + monthText, Pattern.CASE_INSENSITIVE).matcher(text);
                    if (matcher.find()) {
                        match = new DateMatch();
                        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                        CalendarUtils.clearTime(calendar);
                        int currentMonth = calendar.get(Calendar.MONTH);
                        calendar.set(Calendar.MONTH, CalendarStrings.getNumbers()[month].intValue());
                        if (calendar.get(Calendar.MONTH) < currentMonth) {
                            calendar.add(Calendar.YEAR, 1);
                        }
                        String found = matcher.group().trim();
                        calendar.set(Calendar.DAY_OF_MONTH, KoinHolder.parseFirstNumber(Strings.replace(found, monthText, "")));
                        int startIndex = Strings.indexOf(text, found, 0, false, 6);
                        match.text = text.substring(startIndex, found.length() + startIndex);
                        match.startDate = calendar;
                        match.startIndex = startIndex;
                        match.endIndex = found.length() + startIndex;
                        break;
                    }
                    Matcher monthFirstMatcher = Pattern.compile(monthText + "\\s?\\d{1,2}(er|\u00e8me)?", Pattern.CASE_INSENSITIVE).matcher(text);
                    if (monthFirstMatcher.find()) {
                        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                        CalendarUtils.clearTime(calendar);
                        int currentMonth = calendar.get(Calendar.MONTH);
                        calendar.set(Calendar.MONTH, CalendarStrings.getNumbers()[month].intValue());
                        if (calendar.get(Calendar.MONTH) < currentMonth) {
                            calendar.add(Calendar.YEAR, 1);
                        }
                        String found = monthFirstMatcher.group().trim();
                        calendar.set(Calendar.DAY_OF_MONTH, KoinHolder.parseFirstNumber(Strings.replace(found, monthText, "")));
                        int startIndex = Strings.indexOf(text, found, 0, false, 6);
                        match = new DateMatch();
                        match.text = text.substring(startIndex, found.length() + startIndex);
                        match.startDate = calendar;
                        match.startIndex = startIndex;
                        match.endIndex = found.length() + startIndex;
                        break;
                    }
                }
            }
            if (match != null) {
                return match;
            }
        } else if (KoinHolder.isSpanish()) {
            // Spanish: optional "el", the day, an optional "º", an optional "de", then the month;
            // failing that, month then day with an optional "º".
            String lower = text.toLowerCase(Locale.getDefault());
            DateMatch match = null;
            for (int month = 11; -1 < month; month--) {
                int monthIndex = Strings.indexOf(lower, CalendarStrings.getShortMonths()[month], 0, false, 6);
                if (monthIndex != -1 && KoinHolder.containsMonth(text, CalendarStrings.getShortMonths()[month])) {
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    AppUtils.clearTimeOfDay(calendar);
                    int currentMonth = calendar.get(Calendar.MONTH);
                    calendar.set(Calendar.MONTH, CalendarStrings.getNumbers()[month].intValue());
                    if (calendar.get(Calendar.MONTH) < currentMonth) {
                        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
                    }
                    String monthText = text.substring(monthIndex, CalendarStrings.getShortMonths()[month].length() + monthIndex);
                    Matcher matcher = Pattern.compile("(el)?\\s?\\d{1,2}\u00ba?\\s?(de)?\\s?" + monthText, Pattern.CASE_INSENSITIVE).matcher(text);
                    if (matcher.find()) {
                        match = new DateMatch();
                        String found = matcher.group().trim();
                        calendar.set(Calendar.DAY_OF_MONTH, KoinHolder.parseFirstNumber(Strings.replace(found, monthText, "")));
                        int startIndex = Strings.indexOf(text, found, 0, false, 6);
                        match.text = text.substring(startIndex, found.length() + startIndex);
                        match.startDate = calendar;
                        match.startIndex = startIndex;
                        match.endIndex = found.length() + startIndex;
                        break;
                    }
                    Matcher monthFirstMatcher = Pattern.compile(monthText + "\\s?\\d{1,2}\u00ba?", Pattern.CASE_INSENSITIVE).matcher(text);
                    if (monthFirstMatcher.find()) {
                        match = new DateMatch();
                        String found = monthFirstMatcher.group().trim();
                        calendar.set(Calendar.DAY_OF_MONTH, KoinHolder.parseFirstNumber(Strings.replace(found, monthText, "")));
                        int startIndex = Strings.indexOf(text, found, 0, false, 6);
                        match.text = text.substring(startIndex, found.length() + startIndex);
                        match.startDate = calendar;
                        match.startIndex = startIndex;
                        match.endIndex = found.length() + startIndex;
                        break;
                    }
                }
            }
            if (match != null) {
                return match;
            }
        } else if (KoinHolder.isChinese() || KoinHolder.isJapanese()) {
            // Chinese and Japanese share one numeric month-day pattern, built like the Korean one
            // but with their own marker characters. The zone here comes from
            // PaletteHelper.readText on the CalendarStrings settings rather than from
            // getSettingsValue.
            Matcher matcher = Pattern.compile("\\d{1,2}(\\s)?\u6708(\\s)?\\d{1,2}(\\s)?\u65e5?").matcher(text);
            DateMatch match;
            if (matcher.find()) {
                String found = matcher.group().trim();
                int monthIndex = Strings.indexOf(found, "\u6708", 0, false, 6);
                int dayIndex = Strings.indexOf(found, "\u65e5", 0, false, 6);
                if (dayIndex == -1) {
                    dayIndex = found.length();
                }
                int month = KoinHolder.parseFirstNumber(found.substring(0, monthIndex).trim());
                int day = KoinHolder.parseFirstNumber(found.substring(monthIndex + 1, dayIndex).trim());
                match = new DateMatch();
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(
                        PaletteHelper.readText((WeekSettings) ((Lazy) CalendarStrings.settings$delegate).getValue())));
                calendar.setTimeInMillis(System.currentTimeMillis());
                AppUtils.clearTimeOfDay(calendar);
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                int startIndex = match.startIndex = Strings.indexOf(text, found, 0, false, 6);
                match.endIndex = found.length() + startIndex;
                match.text = found;
                match.startDate = calendar;
            } else {
                match = null;
            }
            if (match != null) {
                return match;
            }
        }
        // Last pass for every language: the first short month name found, tried from the twelfth
        // month down, with digits after it or before it. No containsMonth check is made here, and
        // the month gets the same next-year rule.
        String lower = text.toLowerCase(Locale.getDefault());
        for (int month = 11; -1 < month; month--) {
            String shortMonth = CalendarStrings.getShortMonths()[month];
            int monthIndex = Strings.indexOf(lower, shortMonth, 0, false, 6);
            if (monthIndex != -1) {
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(CalendarStrings.INSTANCE.getSettingsValue()));
                calendar.setTimeInMillis(System.currentTimeMillis());
                AppUtils.clearTimeOfDay(calendar);
                int currentMonth = calendar.get(Calendar.MONTH);
                Integer[] numbers = CalendarStrings.getNumbers();
                Integer number = numbers[month];
                calendar.set(Calendar.MONTH, number.intValue());
                if (calendar.get(Calendar.MONTH) < currentMonth) {
                    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
                }
                String monthText = text.substring(monthIndex, CalendarStrings.getShortMonths()[month].length() + monthIndex);
                // Month first, then digits, case ignored; the first hit is returned at once.
                Matcher matcher = Pattern.compile(monthText + "\\s?\\d{1,2}", Pattern.CASE_INSENSITIVE).matcher(text);
                if (matcher.find()) {
                    DateMatch match = new DateMatch();
                    String found = matcher.group().trim();
                    calendar.set(Calendar.DAY_OF_MONTH, KoinHolder.parseFirstNumber(Strings.replace(found, monthText, "")));
                    int startIndex = Strings.indexOf(text, found, 0, false, 6);
                    match.text = text.substring(startIndex, found.length() + startIndex);
                    match.startDate = calendar;
                    match.startIndex = startIndex;
                    match.endIndex = found.length() + startIndex;
                    return match;
                }
                Matcher dayFirstMatcher = Pattern.compile("\\d{1,2}\\s?" + monthText, Pattern.CASE_INSENSITIVE).matcher(text);
                if (dayFirstMatcher.find()) {
                    DateMatch match = new DateMatch();
                    String found = dayFirstMatcher.group().trim();
                    calendar.set(Calendar.DAY_OF_MONTH, KoinHolder.parseFirstNumber(Strings.replace(found, monthText, "")));
                    int startIndex = Strings.indexOf(text, found, 0, false, 6);
                    match.text = text.substring(startIndex, found.length() + startIndex);
                    match.startDate = calendar;
                    match.startIndex = startIndex;
                    match.endIndex = found.length() + startIndex;
                    return match;
                }
            }
        }
        return null;
    }

    /**
     * Math.random() is below 1, so day is 0 to 6 and next is 1 to 7; the result is a value from 1
     * to 7, each with equal chance.
     */
    public static int randomWeekday() {
        int day = (int) (Math.random() * 7);
        int next = day + 1;
        if (next > 7) {
            day -= 6;
            return day;
        }
        return next;
    }

    /**
     * Replaces match inside text by a copy in which word becomes replacement, with commas dropped
     * from both sides of the word. With text "lunch Monday, noon", match " Monday,", word "Monday"
     * and replacement "Mon", the part before is " " and the part after "," turns into "", so the
     * text becomes "lunch Mon noon". match must contain word, because the word's index is used to
     * cut it.
     */
    public static String replaceWord(String text, String match, String word, String replacement) {
        int index = Strings.indexOf(match, word, 0, true, 2);
        String before = match.substring(0, index);
        String prefix = Strings.contains(before, ",", false) ? Strings.replace(before, ",", "") : before;
        String after = match.substring(word.length() + index);
        return Strings.replace(text, match,
                prefix + replacement + (Strings.contains(after, ",", false) ? Strings.replace(after, ",", "") : after));
    }

    /**
     * Builds an event from the typed text. With showDialog it shows a confirm dialog and returns
     * null; otherwise it saves the event and returns it. It also returns null, showing and saving
     * nothing, when no default calendar id is available. A null timeZone means the device's
     * default zone. The steps run in a fixed order: text rewriting, recurrence extraction, date,
     * time, hour adjustment, title, record.
     */
    public final EventRecord2 parseEvent(AppCompatActivity activity, String input, String timeZone, boolean showDialog) {
        String text = input;
        if (cachedLocale == null) {
            cachedLocale = Locale.getDefault().toString();
        } else if (!TextUtils.equals(Locale.getDefault().toString(), cachedLocale)) {
            cachedLocale = Locale.getDefault().toString();
        }
        String zoneId;
        if (timeZone == null) {
            zoneId = TimeZone.getDefault().getID();
        } else {
            zoneId = timeZone;
        }
        this.timeZoneId = zoneId;
        // Morning is detected on the untouched input: the locale's AM string or "am" with no
        // letter a to z directly before or after, either of two Korean words, or "morning". The
        // flag later stops small hours from being moved into the afternoon.
        String amString = DateUtils.getAMPMString(Calendar.AM).toLowerCase(Locale.getDefault());
        boolean morning = Pattern.compile("(?<![a-z])(" + Pattern.quote(amString) + "|am)(?![a-z])", Pattern.CASE_INSENSITIVE).matcher(input).find()
                || Strings.contains(input, "\uc0c8\ubcbd", true) || Strings.contains(input, "\uc544\uce68", true)
                || Strings.contains(input, "morning", true);
        // spelled-out hours are replaced by their numbers
        if (KoinHolder.isKorean() || KoinHolder.isEnglish() || KoinHolder.isFrench() || KoinHolder.isSpanish()) {
            // The loop runs from the last entry of getTimeNumbers to the first, and for each word
            // at most one qualifying occurrence is replaced by the entry at the same position in
            // getTimeValues.
            int count = CalendarStrings.getTimeNumbers().length;
            // korean is judged from the locale string itself, separately from KoinHolder.isKorean
            // used in the surrounding condition.
            boolean korean = Strings.startsWith(Locale.getDefault().toString(), "ko", false);
            for (int n = count - 1; -1 < n; n--) {
                if (Strings.contains(text, CalendarStrings.getTimeNumbers()[n], true)) {
                    String pattern = "(^|\\s)" + CalendarStrings.getTimeNumbers()[n];
                    Matcher matcher = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(text);
                    boolean found = matcher.find();
                    // Where isOtherLocale holds, the first occurrence at the text's start or after
                    // whitespace is replaced. Otherwise the word must also fit a per-language
                    // context built below before it is replaced.
                    if (KoinHolder.isOtherLocale()) {
                        if (found) {
                            String group = matcher.group();
                            int index = Strings.indexOf(text, group, 0, true, 2);
                            text = replaceWord(text, text.substring(index, group.length() + index),
                                    CalendarStrings.getTimeNumbers()[n], CalendarStrings.getTimeValues()[n]);
                        }
                    } else if (found) {
                        // number is the matched word itself, trimmed, and it goes into the context
                        // pattern unquoted. For a locale starting with none of ko, en, fr or es,
                        // the plain start-or-whitespace pattern from above is reused.
                        String number = matcher.group().trim();
                        if (korean) {
                            pattern = "(^|\\s)" + number + "($|\\s|\ubd80\ud130|\uae4c\uc9c0|\uc5d0\uc11c|\uc5d0|\uc815\uac01)";
                        } else if (Strings.startsWith(Locale.getDefault().toString(), "en", false)) {
                            // English context: start of text, whitespace, "@" or a word such as
                            // "at", "from" or "until", optional space, the word, then whitespace
                            // or the end. In "lunch at five" the word "five" qualifies.
                            pattern = "(^|\\s|@|at|from|to|on|till|until|through|thru)\\s?" + number + "($|\\s)";
                        } else if (Strings.startsWith(Locale.getDefault().toString(), "fr", false)) {
                            pattern = "(^|\\s|\u00e0|de|le|au)\\s?" + number + "($|\\s)";
                        } else if (Strings.startsWith(Locale.getDefault().toString(), "es")) {
                            pattern = "(^|\\s|el|de|desde|a las|a la|hasta|a)\\s?" + number + "($|\\s)";
                        }
                        Matcher numberMatcher = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(text);
                        if (numberMatcher.find()) {
                            String group = numberMatcher.group();
                            int index = Strings.indexOf(text, group, 0, true, 2);
                            text = replaceWord(text, text.substring(index, group.length() + index),
                                    CalendarStrings.getTimeNumbers()[n], CalendarStrings.getTimeValues()[n]);
                        }
                    }
                }
            }
        }
        // Outside Korean, Chinese and Japanese, medium weekday names are rewritten to short names,
        // and then long names too, because the weekday matchers in parseDate search only for the
        // short names.
        String locale = Locale.getDefault().toString();
        if (!Strings.startsWith(locale, "ko") && !Strings.startsWith(Locale.getDefault().toString(), "zh")
                && !Strings.startsWith(Locale.getDefault().toString(), "ja")) {
            for (int w = 0; w < 7; w++) {
                // Each medium name is taken only as a whole word: at the start or after
                // whitespace, and before the end, whitespace or a comma, which replaceWord then
                // removes.
                if (Strings.contains(text, CalendarStrings.getMediumWeekdays()[w], true)) {
                    Matcher matcher = Pattern.compile("(^|\\s)" + CalendarStrings.getMediumWeekdays()[w] + "($|\\s|,)", 2)
                            .matcher(text);
                    if (matcher.find()) {
                        String group = matcher.group();
                        int index = Strings.indexOf(text, group, 0, true, 2);
                        text = replaceWord(text, text.substring(index, group.length() + index),
                                CalendarStrings.getMediumWeekdays()[w], CalendarStrings.getShortWeekdays()[w]);
                    }
                }
            }
            // The long-name pass runs only when the medium name DateUtils gives for weekday 1
            // differs from its short name for month 1.
            if (!Objects.equals(DateUtils.getDayOfWeekString(1, DateUtils.LENGTH_MEDIUM), DateUtils.getMonthString(1, DateUtils.LENGTH_SHORT))) {
                for (int w = 0; w < 7; w++) {
                    if (Strings.contains(text, CalendarStrings.getLongWeekdays()[w], true)) {
                        // A long name may also stand by "-", as the days of a range such as
                        // "Monday-Tuesday" (getExamples' form).
                        Matcher matcher = Pattern.compile("(^|\\s|-)" + CalendarStrings.getLongWeekdays()[w] + "($|\\s|,|-)", 2)
                                .matcher(text);
                        if (matcher.find()) {
                            String group = matcher.group();
                            int index = Strings.indexOf(text, group, 0, true, 2);
                            text = replaceWord(text, text.substring(index, group.length() + index),
                                    CalendarStrings.getLongWeekdays()[w], CalendarStrings.getShortWeekdays()[w]);
                        }
                    }
                }
            }
        } else if (Strings.startsWith(Locale.getDefault().toString(), "ko")) {
            // consecutive one-letter Korean weekdays are separated by spaces
            for (int w = 0; w < 7; w++) {
                // Only the first weekday letter found leads to a rewrite, because the break after
                // the rebuild leaves this loop.
                if (Strings.contains(text, CalendarStrings.getMediumWeekdays()[w], true)) {
                    String[] weekdays = CalendarStrings.getMediumWeekdays();
                    StringBuilder builder = new StringBuilder();
                    // The pattern is made of thirteen letters of consecutive weekdays, starting
                    // with the day after w. Every letter but the seventh is optional, and the
                    // seventh is w itself, so the match is a run of weekday letters in week order
                    // around the one found, each followed by optional space and comma.
                    int day = w + 1;
                    if (day > 6) {
                        day = 0;
                    }
                    for (int k = 0; k < 13; k++) {
                        builder.append(weekdays[day]);
                        if (k != 6) {
                            builder.append("?");
                        }
                        builder.append("\\s?,?\\s?");
                        day++;
                        if (day > 6) {
                            day = 0;
                        }
                    }
                    Matcher matcher = Pattern.compile(builder.toString(), Pattern.CASE_INSENSITIVE).matcher(text);
                    if (matcher.find()) {
                        String found = matcher.group();
                        // A single letter needs no rewriting. For a longer run, spaces and commas
                        // are removed and the run is checked letter by letter against week order,
                        // starting from the position of its first letter.
                        if (found.trim().length() != 1) {
                            String compact = Strings.replace(Strings.replace(found, ",", ""), " ", "");
                            String first;
                            if (compact.length() > 0) {
                                first = compact.substring(0, 1);
                            } else {
                                first = null;
                            }
                            int expected = 0;
                            for (int k = 0; k < 7; k++) {
                                if (Objects.equals(CalendarStrings.getMediumWeekdays()[k], first)) {
                                    expected = k;
                                }
                            }
                            // Splitting on the empty pattern yields an empty first piece, one
                            // piece per character, and an empty last piece; trailing empty pieces
                            // are dropped just below, so what remains is the characters in order
                            // after one leading empty piece.
                            Matcher splitter = Pattern.compile("").matcher(compact);
                            List parts;
                            if (!splitter.find()) {
                                parts = KoinHolder.listOf(compact);
                            } else {
                                ArrayList<String> pieces = new ArrayList<>(10);
                                int last = 0;
                                do {
                                    pieces.add(compact.substring(last, splitter.start()));
                                    last = splitter.end();
                                } while (splitter.find());
                                pieces.add(compact.substring(last));
                                parts = pieces;
                            }
                            // Keeps pieces up to the last non-empty one; when every piece is empty
                            // the list stays EmptyList and the check loop does nothing.
                            Collection letterList = EmptyList.INSTANCE;
                            if (!parts.isEmpty()) {
                                ListIterator iterator = parts.listIterator(parts.size());
                                while (iterator.hasPrevious()) {
                                    if (((String) iterator.previous()).length() != 0) {
                                        letterList = parts.subList(0, iterator.nextIndex() + 1);
                                        break;
                                    }
                                }
                            }
                            String[] letters = (String[]) letterList.toArray(new String[0]);
                            // The first letter out of week order cuts found just after the letter
                            // before it. Since letters are optional, a run may skip a day, such as
                            // the letters for weekdays one, two and four: the check stops at four,
                            // found ends after two, and the rest stays in the text that follows.
                            for (int k = 0; k < letters.length; k++) {
                                if (!TextUtils.isEmpty(letters[k])) {
                                    if (!Objects.equals(letters[k], CalendarStrings.getMediumWeekdays()[expected])) {
                                        found = found.substring(0, Strings.indexOf(found, letters[k - 1], 0, true, 2) + 1);
                                        break;
                                    }
                                    expected++;
                                    if (expected > 6) {
                                        expected = 0;
                                    }
                                }
                            }
                            // The text is rebuilt from the part before the run, then each weekday
                            // letter of the run followed by a space, then everything after it.
                            String before = text.substring(0, Strings.indexOf(text, found, 0, true, 2));
                            int foundIndex = Strings.indexOf(text, found, 0, true, 2);
                            String after = text.substring(found.length() + foundIndex);
                            StringBuilder rebuilt = new StringBuilder();
                            rebuilt.append(before);
                            Matcher foundSplitter = Pattern.compile("").matcher(found);
                            List foundParts;
                            if (!foundSplitter.find()) {
                                foundParts = KoinHolder.listOf(found);
                            } else {
                                ArrayList<String> pieces = new ArrayList<>(10);
                                int last = 0;
                                do {
                                    pieces.add(found.substring(last, foundSplitter.start()));
                                    last = foundSplitter.end();
                                } while (foundSplitter.find());
                                pieces.add(found.substring(last));
                                foundParts = pieces;
                            }
                            Collection charList = EmptyList.INSTANCE;
                            if (!foundParts.isEmpty()) {
                                ListIterator iterator = foundParts.listIterator(foundParts.size());
                                while (iterator.hasPrevious()) {
                                    if (((String) iterator.previous()).length() != 0) {
                                        charList = foundParts.subList(0, iterator.nextIndex() + 1);
                                        break;
                                    }
                                }
                            }
                            String[] chars = (String[]) charList.toArray(new String[0]);
                            // Characters of the run that are not weekday letters, such as spaces
                            // and commas, are left out of the rebuild.
                            for (int k = 0; k < chars.length; k++) {
                                for (int d = 0; d < 7; d++) {
                                    if (Objects.equals(chars[k], CalendarStrings.getMediumWeekdays()[d])) {
                                        rebuilt.append(CalendarStrings.getMediumWeekdays()[d]);
                                        rebuilt.append(" ");
                                    }
                                }
                            }
                            text = rebuilt.append(after).toString();
                            break;
                        }
                    }
                }
            }
        }
        // Medium month names become short month names the same way, for every language, because
        // parseDayRange and parseDayOfMonth search for the short names.
        for (int m = 0; m < 12; m++) {
            if (Strings.contains(text, CalendarStrings.getMediumMonths()[m], true)) {
                Matcher matcher = Pattern.compile("(^|\\s)" + CalendarStrings.getMediumMonths()[m] + "($|\\s|,)", Pattern.CASE_INSENSITIVE).matcher(text);
                if (matcher.find()) {
                    String group = matcher.group();
                    int index = Strings.indexOf(text, group, 0, true, 2);
                    text = replaceWord(text, text.substring(index, group.length() + index),
                            CalendarStrings.getMediumMonths()[m], CalendarStrings.getShortMonths()[m]);
                }
            }
        }
        // Long month names are rewritten only when DateUtils gives different medium and long names
        // for the first month.
        if (!Objects.equals(DateUtils.getMonthString(0, DateUtils.LENGTH_MEDIUM), DateUtils.getMonthString(0, DateUtils.LENGTH_LONG))) {
            CalendarStrings.getLongMonths();
            for (int m = 0; m < 12; m++) {
                if (Strings.contains(text, CalendarStrings.getLongMonths()[m], true)) {
                    Matcher matcher = Pattern.compile("(^|\\s)" + CalendarStrings.getLongMonths()[m] + "($|\\s|,)", Pattern.CASE_INSENSITIVE).matcher(text);
                    if (matcher.find()) {
                        String group = matcher.group();
                        int index = Strings.indexOf(text, group, 0, true, 2);
                        text = replaceWord(text, text.substring(index, group.length() + index),
                                CalendarStrings.getLongMonths()[m], CalendarStrings.getShortMonths()[m]);
                    }
                }
            }
        }
        // The pair holds the text with any repeat phrase removed and the recurrence match, or
        // null. From here on only that remaining text is searched for a date and time and becomes
        // the title.
        Pair parsed = RecurrenceParser.parseRecurrenceText(text);
        String remaining = (String) parsed.getFirst();
        RecurrenceMatch recurrence = (RecurrenceMatch) parsed.getSecond();
        // parseDate reads timeZoneId, which was set earlier in this call.
        DateMatch dateMatch = parseDate(remaining);
        // Both ends start as today at midnight in the chosen zone; a date match, if any, then
        // shifts or replaces them.
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone(zoneId));
        CalendarUtils.clearTime(start);
        Calendar end = Calendar.getInstance(TimeZone.getTimeZone(zoneId));
        CalendarUtils.clearTime(end);
        // A match without startDate carries only a day offset, which moves both ends: "tomorrow"
        // has offset 1, so both become tomorrow at midnight. A match with startDate is copied into
        // start, and end takes endDate or, when that is missing, the start date.
        if (dateMatch != null) {
            Calendar matchStart = dateMatch.startDate;
            if (matchStart == null) {
                int startDay = start.get(Calendar.DAY_OF_MONTH) + dateMatch.dayOffset;
                int endDay = end.get(Calendar.DAY_OF_MONTH) + dateMatch.dayOffset;
                start.set(Calendar.DAY_OF_MONTH, startDay);
                end.set(Calendar.DAY_OF_MONTH, endDay);
            } else {
                start.setTimeInMillis(matchStart.getTimeInMillis());
                Calendar matchEnd = dateMatch.endDate;
                if (matchEnd != null) {
                    end.setTimeInMillis(matchEnd.getTimeInMillis());
                } else {
                    end.setTimeInMillis(dateMatch.startDate.getTimeInMillis());
                }
            }
        }
        // Explicit time range: hour 0 to 23 with optional ":mm" and ".mm", then "-" or "~", a
        // second time, an optional one-letter unit, and an optional AM or PM marker. "3-5pm" and
        // "10:30~12" both match; the flag 2 makes it case-insensitive.
        Matcher timeMatcher = Pattern.compile("([2][0-3]|[0-1][0-9]|[0-9])(:[0-5][0-9])?(\\.[0-5][0-9])?(\\s)?[-~](\\s)?([2][0-3]|[0-1][0-9]|[0-9])(:[0-5][0-9])?(\\.[0-5][0-9])?[\uc2dc\ubd84h]?\\s?(pm|p.m.|am|a.m.|a|p)?",
                2).matcher(remaining);
        int from = 0;
        TimeMatch time = null;
        boolean rangeHours = false;
        // Each hit is checked against the date match by KoinHolder.isInRange; a rejected hit is
        // skipped and the search resumes after it. The first accepted hit ends the loop.
        while (timeMatcher.find(from)) {
            String found = timeMatcher.group().trim();
            // index is the first occurrence of the trimmed hit in remaining, and it is both the
            // position given to isInRange and the base for the next search start.
            int index = Strings.indexOf(remaining, found, 0, false, 6);
            if (KoinHolder.isInRange(dateMatch, index, found.length())) {
                String separator = "~";
                if (!Strings.contains(found, "~", false)) {
                    separator = "-";
                }
                // The hit is split at its first separator: the start part leaves it out, the end
                // part begins with it. Injection.parseTimeValues turns each part into hour and
                // minute.
                int[] startTime = Injection.parseTimeValues(found.substring(0, Strings.indexOf(found, separator, 0, false, 6)));
                int[] endTime = Injection.parseTimeValues(found.substring(Strings.indexOf(found, separator, 0, false, 6)));
                time = new TimeMatch();
                time.startIndex = index;
                time.hour = String.valueOf(startTime[0]);
                time.minute = String.valueOf(startTime[1]);
                time.endHour = String.valueOf(endTime[0]);
                time.endMinute = String.valueOf(endTime[1]);
                // parts holds up to two pieces of time text to cut from the title later, and the
                // range goes into the first slot. An empty second slot is what the afternoon-word
                // step requires before it moves the start hour.
                String[] parts = new String[2];
                for (int p = 0; p < 2; p++) {
                    parts[p] = "";
                }
                time.parts = parts;
                parts[0] = found;
                // Injection.findAmPm gives the meridiem string found in the hit, or null.
                String meridiem = Injection.findAmPm(found);
                if (meridiem != null) {
                    time.hasMeridiem = true;
                    time.meridiem = meridiem;
                    rangeHours = true;
                    // findAmPm finds only an afternoon meridiem. The end hour moves by 12 when
                    // before noon, and the start hour too unless that puts it after the end, so
                    // "3-5pm" gives 15 and 17 and "11-1pm" gives 11 and 13.
                    int pmEnd = endTime[0] < 12 ? endTime[0] + 12 : endTime[0];
                    time.endHour = String.valueOf(pmEnd);
                    if (startTime[0] < 12 && startTime[0] + 12 <= pmEnd) {
                        time.hour = String.valueOf(startTime[0] + 12);
                    }
                    break;
                }
                // Without a meridiem, any suffix Injection.extractSuffix finds is kept so it can
                // be cut from the title later.
                time.suffix = Injection.extractSuffix(found);
                break;
            }
            from = found.length() + index;
        }
        // If the range pattern found nothing, language-specific time parsers run next, each given
        // the remaining text and the date match.
        if (KoinHolder.isKorean()) {
            if (time == null) {
                time = AdLoader.parseKoreanTime(remaining, dateMatch);
            }
        } else if (KoinHolder.isEnglish()) {
            if (time == null) {
                time = LogUtil.parseEnglishTime(remaining, dateMatch);
            }
        } else if (KoinHolder.isFrench()) {
            if (time == null) {
                time = RruleValidator.parseFrenchTime(remaining, dateMatch);
            }
        } else if (KoinHolder.isSpanish()) {
            if (time == null) {
                time = AppUtils.parseTimeRange(remaining, dateMatch);
            }
        } else if (KoinHolder.isChinese()) {
            // Chinese tries, in order, CompatUtils, a bare hour followed by one marker character
            // with minute 0, the shared Chinese parser and then the English one; Japanese tries
            // the last two.
            if (time == null) {
                time = CompatUtils.parseChineseTime(remaining, dateMatch);
            }
            if (time == null) {
                // Digits followed by one marker character; the hour comes from
                // Injection.extractHour, and the same isInRange check as for ranges decides which
                // hit is taken.
                Matcher hourMatcher = Pattern.compile("\\d{1,2}\u70b9").matcher(remaining);
                int hourFrom = 0;
                while (hourMatcher.find(hourFrom)) {
                    String found = hourMatcher.group().trim();
                    int index = Strings.indexOf(remaining, found, 0, false, 6);
                    if (KoinHolder.isInRange(dateMatch, index, found.length())) {
                        time = new TimeMatch();
                        String hourText = Injection.extractHour(found);
                        time.minute = "0";
                        time.hour = hourText.trim();
                        time.startIndex = Strings.indexOf(remaining, found, 0, false, 6);
                        if (time.parts == null) {
                            String[] parts = new String[2];
                            for (int p = 0; p < 2; p++) {
                                parts[p] = "";
                            }
                            time.parts = parts;
                        }
                        time.parts[0] = found;
                        break;
                    }
                    hourFrom = found.length() + index;
                }
            }
            if (time == null) {
                time = KoinHolder.parseChineseTimes(remaining, dateMatch);
            }
            if (time == null) {
                time = KoinHolder.parseEnglishTimes(remaining, dateMatch);
            }
        } else if (KoinHolder.isJapanese()) {
            if (time == null) {
                time = KoinHolder.parseChineseTimes(remaining, dateMatch);
            }
            if (time == null) {
                time = KoinHolder.parseEnglishTimes(remaining, dateMatch);
            }
        }
        // Every language ends with the generic parser, so a time missed by the language-specific
        // ones can still be found.
        if (time == null) {
            time = Injection.parseGenericTime(remaining, dateMatch);
        }
        // No time means an all-day event. Both ends are normalized, and end moves a day on first.
        if (time == null) {
            CalendarUtils.clearTime(start);
            CalendarUtils.addDay(end);
            CalendarUtils.clearTime(end);
        } else {
            // Start takes the parsed hour and, if present, the minute; an empty minute leaves
            // minute 0 from the midnight reset.
            String hour = time.hour;
            if (hour != null) {
                start.set(Calendar.HOUR_OF_DAY, KoinHolder.parseFirstNumber(hour));
                if (!TextUtils.isEmpty(time.minute)) {
                    start.set(Calendar.MINUTE, KoinHolder.parseFirstNumber(time.minute));
                }
            }
            String endHour = time.endHour;
            if (endHour != null) {
                end.set(Calendar.HOUR_OF_DAY, KoinHolder.parseFirstNumber(endHour));
                if (RruleValidator.isNonEmpty(time.endMinute)) {
                    end.set(Calendar.MINUTE, KoinHolder.parseFirstNumber(time.endMinute));
                }
                // An end hour earlier than the start hour gets 12 added: "11-1" gives 11:00 to
                // 13:00.
                if (CalendarUtils.getHour(end) < CalendarUtils.getHour(start)) {
                    end.add(Calendar.HOUR_OF_DAY, 12);
                }
            } else {
                // Without an end hour the event gets one hour at the same minute: a 9:30 start
                // ends at 10:30.
                end.set(Calendar.HOUR_OF_DAY, CalendarUtils.getHour(start) + 1);
                end.set(Calendar.MINUTE, CalendarUtils.getMinute(start));
            }
            // The matched time pieces are cut from the text so they do not reach the title.
            String cleaned = remaining;
            if (time.parts != null) {
                for (int p = 0; p < 2; p++) {
                    if (time.parts[p].length() > 0) {
                        cleaned = Strings.replace(cleaned, time.parts[p], "");
                    }
                }
            }
            // afternoon words move a single time into the afternoon
            if (KoinHolder.isKorean()) {
                Matcher pmMatcher = Pattern.compile("(\uc810\uc2ec|\uc624\ud6c4|\uc800\ub141|pm|p.m.)", Pattern.CASE_INSENSITIVE).matcher(remaining);
                String pmText;
                if (pmMatcher.find()) {
                    pmText = pmMatcher.group();
                } else {
                    pmText = null;
                }
                // The afternoon word leaves the title whenever the time has no meridiem, but the
                // start hour moves only when the second parts slot is empty and the hour is before
                // noon: 3 becomes 15, while 14 stays.
                if (pmText != null && !time.hasMeridiem) {
                    cleaned = Strings.replace(cleaned, pmText, "");
                    String[] parts = time.parts;
                    if (parts != null && parts[1].length() == 0) {
                        int startHour = CalendarUtils.getHour(start);
                        if (startHour < 12) {
                            start.set(Calendar.HOUR_OF_DAY, startHour + 12);
                        }
                    }
                }
            } else if (KoinHolder.isEnglish() && !time.hasMeridiem) {
                // Same rule with English words such as "evening" or "afternoon". The search runs
                // on the text as it was before the time was cut, so the word is found wherever it
                // stands.
                Matcher pmMatcher = Pattern.compile("(night|evening|afternoon|pm|p.m.)", Pattern.CASE_INSENSITIVE).matcher(remaining);
                String pmText;
                if (pmMatcher.find()) {
                    pmText = pmMatcher.group();
                } else {
                    pmText = null;
                }
                if (pmText != null) {
                    cleaned = Strings.replace(cleaned, pmText, "");
                    String[] parts = time.parts;
                    if (parts != null && parts[1].length() == 0) {
                        int startHour = CalendarUtils.getHour(start);
                        if (startHour < 12) {
                            start.set(Calendar.HOUR_OF_DAY, startHour + 12);
                        }
                    }
                }
            } else if (KoinHolder.isFrench() && !time.hasMeridiem) {
                Matcher pmMatcher = Pattern.compile("(soir|apr\u00e8s-midi|l'apr\u00e8s-midi|pm|p.m.)", Pattern.CASE_INSENSITIVE).matcher(remaining);
                String pmText;
                if (pmMatcher.find()) {
                    pmText = pmMatcher.group();
                } else {
                    pmText = null;
                }
                if (pmText != null) {
                    cleaned = Strings.replace(cleaned, pmText, "");
                    String[] parts = time.parts;
                    if (parts != null && parts[1].length() == 0) {
                        int startHour = CalendarUtils.getHour(start);
                        if (startHour < 12) {
                            start.set(Calendar.HOUR_OF_DAY, startHour + 12);
                        }
                    }
                }
            } else if (KoinHolder.isSpanish() && !time.hasMeridiem) {
                // Spanish afternoon and night phrases, matched case-insensitively through the flag
                // 2.
                Matcher pmMatcher = Pattern.compile("(de la tarde|por la tarde|de la noche|por la noche|pm|p.m.)", 2)
                        .matcher(remaining);
                String pmText;
                if (pmMatcher.find()) {
                    pmText = pmMatcher.group();
                } else {
                    pmText = null;
                }
                if (pmText != null) {
                    cleaned = Strings.replace(cleaned, pmText, "");
                    String[] parts = time.parts;
                    if (parts != null && parts[1].length() == 0) {
                        int startHour = CalendarUtils.getHour(start);
                        if (startHour < 12) {
                            start.set(Calendar.HOUR_OF_DAY, startHour + 12);
                        }
                    }
                }
            } else if (KoinHolder.isChinese() && !time.hasMeridiem) {
                Matcher pmMatcher = Pattern.compile("(\u4e0b\u5348|\u665a\u4e0a|pm|p.m.)", Pattern.CASE_INSENSITIVE).matcher(remaining);
                String pmText;
                if (pmMatcher.find()) {
                    pmText = pmMatcher.group();
                } else {
                    pmText = null;
                }
                if (pmText != null) {
                    cleaned = Strings.replace(cleaned, pmText, "");
                    String[] parts = time.parts;
                    if (parts != null && parts[1].length() == 0) {
                        int startHour = CalendarUtils.getHour(start);
                        if (startHour < 12) {
                            start.set(Calendar.HOUR_OF_DAY, startHour + 12);
                        }
                    }
                }
            }
            // The meridiem string, when the time has one, or otherwise the suffix, is removed from
            // the title text.
            remaining = cleaned;
            if (time.hasMeridiem && RruleValidator.isNonEmpty(time.meridiem)) {
                remaining = Strings.replace(remaining, time.meridiem, "");
            } else {
                String suffix = time.suffix;
                if (suffix != null) {
                    remaining = Strings.replace(remaining, suffix, "");
                }
            }
        }
        // The date's own text and any remainder it recorded, such as a "next" word, are removed
        // everywhere they occur; Pattern.quote makes them literal, so dots or slashes inside them
        // are not read as regex syntax.
        if (dateMatch != null && RruleValidator.isNonEmpty(dateMatch.text)) {
            remaining = Pattern.compile(Pattern.quote(dateMatch.text)).matcher(remaining).replaceAll("");
        }
        if (dateMatch != null && RruleValidator.isNonEmpty(dateMatch.remainder)) {
            remaining = Pattern.compile(Pattern.quote(dateMatch.remainder)).matcher(remaining).replaceAll("");
        }
        // After trimming, pairs of spaces left where words were removed become single spaces; the
        // result is the title.
        String title = Pattern.compile("  ").matcher(remaining.trim()).replaceAll(" ");
        boolean allDay = time == null;
        // Hour guessing for a timed event without a range meridiem. An hour of 6 or less moves 12
        // hours on unless a morning word was seen, so "dinner 6" gives 18:00.
        if (!allDay && !rangeHours) {
            int startHour = CalendarUtils.getHour(start);
            if (startHour <= 6 && !morning) {
                start.add(Calendar.HOUR_OF_DAY, 12);
            } else if (recurrence == null) {
                // Otherwise, for a one-off event on today's date, a morning hour earlier than
                // now's hour moves to the afternoon unless a morning word was seen: at 14:00,
                // "call 10" gives 22:00.
                Calendar now = (Calendar) nowCalendar$delegate.getValue();
                if (CalendarUtils.isSameDay(now, start) && startHour < 12) {
                    if (startHour < CalendarUtils.getHour((Calendar) nowCalendar$delegate.getValue()) && !morning) {
                        start.set(Calendar.HOUR_OF_DAY, startHour + 12);
                    }
                }
            }
            // A meridiem reported by a single-time parser also moves a morning hour into the
            // afternoon.
            if (time.hasMeridiem && CalendarUtils.getHour(start) < 12) {
                start.add(Calendar.HOUR_OF_DAY, 12);
            }
        }
        // An end still before the start and with a smaller hour gets 12 more hours.
        if (end.getTimeInMillis() < start.getTimeInMillis() && CalendarUtils.getHour(end) < start.get(Calendar.HOUR_OF_DAY)) {
            end.add(Calendar.HOUR_OF_DAY, 12);
        }
        // A timed event lasts at least an hour: any span of one hour or less, zero or negative
        // included, becomes exactly one hour, so "3-3:30" ends at 4.
        if (!allDay && end.getTimeInMillis() - start.getTimeInMillis() <= 3600000L) {
            end.setTimeInMillis(start.getTimeInMillis() + 3600000L);
        }
        // -1 marks fields not yet decided: calendarId until a default calendar is found,
        // availability and accessLevel until saveEvent reads the preferences.
        EventRecord2 event = new EventRecord2();
        event.calendarId = -1;
        event.begin = -1L;
        event.end = -1L;
        event.availability = -1;
        event.accessLevel = -1;
        event.begin = start.getTimeInMillis();
        event.end = end.getTimeInMillis();
        event.title = title;
        event.allDay = allDay;
        // The rrule text is stored on the event, and a rule built from it with start as its first
        // occurrence is kept on the recurrence match. Only a rule whose freq is 5 and that has an
        // until value goes to EventRangeAdjuster.adjustToRule with the event, start and end.
        if (recurrence != null) {
            event.rrule = recurrence.rrule;
            RecurrenceBuilder builder = new RecurrenceBuilder();
            builder.parse(recurrence.rrule);
            builder.startCalendar = start;
            RecurrenceRule rule = AdLoader.buildRecurrenceRule(builder);
            recurrence.recurrenceRule = rule;
            if (rule.freq == 5 && rule.until != null) {
                EventRangeAdjuster.adjustToRule(event, start, end, recurrence.recurrenceRule);
            }
        }
        // With no calendar id there is no event and the method ends with null. The id string must
        // parse as an int; the event's zone is the one used for parsing.
        String calendarId = DefaultCalendar.getDefaultCalendarIdOrVisible();
        if (calendarId == null) {
            event = null;
        } else {
            event.calendarId = Integer.parseInt(calendarId);
            event.timezone = zoneId;
        }
        if (event != null) {
            // Dialog path: the event goes to the dialog's button listeners and this method returns
            // null; only the direct path below calls saveEvent and returns the event.
            if (showDialog) {
                long begin = event.begin;
                long endMillis = event.end;
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                boolean allDayEvent = event.allDay;
                builder.setTitle(activity.getResources().getString(R.string.new_event_dialog_label));
                LongPressAddView view = new LongPressAddView(activity);
                builder.setView(view);
                EditText titleView = (EditText) view.findViewById(R.id.content);
                titleView.setText(event.title);
                TextView dateView = (TextView) view.findViewById(R.id.date);
                // OK hands the view, event, title field, this parser and the activity to
                // CalendarNameClickListener; the neutral button, labelled with the edit-event
                // string, passes the times and all-day flag to QuickAddClickListener.
                builder.setPositiveButton(android.R.string.ok, new CalendarNameClickListener(view, event, titleView, this, activity));
                builder.setNegativeButton(android.R.string.cancel, new NoOpListener(8));
                builder.setNeutralButton(activity.getResources().getString(R.string.edit_event_label),
                        new QuickAddClickListener(view, allDayEvent, activity, begin, endMillis, titleView, event));
                AlertDialog dialog = builder.create();
                view.setDialog(dialog);
                StringBuilder description = new StringBuilder();
                Context context = this.context;
                int flags;
                // Date text flags: all-day dates are formatted in UTC, with weekday and date
                // unless the event repeats; timed events show the time, plus weekday and date when
                // not repeating.
                if (event.allDay) {
                    if (event.rrule == null) {
                        flags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_UTC;
                    } else {
                        flags = DateUtils.FORMAT_UTC;
                    }
                } else {
                    int baseFlags;
                    if (event.rrule == null) {
                        baseFlags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE;
                    } else {
                        baseFlags = DateUtils.FORMAT_SHOW_TIME;
                    }
                    // 24-hour form is used when PreferenceDefaults.isDefaultPrivate returns true
                    // for the stored context, 12-hour form otherwise.
                    flags = PreferenceDefaults.isDefaultPrivate(context) ? baseFlags | DateUtils.FORMAT_24HOUR : baseFlags | DateUtils.FORMAT_12HOUR;
                }
                // A repeating event is described as its time range, if timed, then a sentence from
                // RecurrenceFormatter for a rule rebuilt from the rrule, starting at begin in the
                // event's zone, or in UTC for all-day events.
                if (event.rrule != null) {
                    if (!event.allDay) {
                        description.append(HomeTimeZone.getEventTimeText(context, event.begin, event.end, flags));
                        description.append(", ");
                    }
                    RecurrenceBuilder recurrenceBuilder = new RecurrenceBuilder();
                    recurrenceBuilder.parse(event.rrule);
                    Calendar ruleStart = Calendar.getInstance(TimeZone.getTimeZone(!event.allDay ? event.timezone : "UTC"));
                    ruleStart.setTimeInMillis(event.begin);
                    recurrenceBuilder.startCalendar = ruleStart;
                    RecurrenceRule rule = AdLoader.buildRecurrenceRule(recurrenceBuilder);
                    description.append(RecurrenceFormatter.buildRecurrenceText(context, new StringBuilder(), rule, event.timezone));
                } else if (event.allDay) {
                    // All-day: begin and end become Julian days in the event's zone, and calendars
                    // at those days are recreated in UTC for display.
                    Calendar dayCalendar = Calendar.getInstance(TimeZone.getTimeZone(event.timezone));
                    dayCalendar.setTimeInMillis(event.begin);
                    int startDay = CalendarUtils.getJulianDay(dayCalendar);
                    dayCalendar.setTimeInMillis(event.end);
                    int endDay = CalendarUtils.getJulianDay(dayCalendar);
                    Calendar startUtc = AppUtils.getCalendarAt("UTC", startDay);
                    Calendar endUtc = AppUtils.getCalendarAt("UTC", endDay);
                    long startUtcMillis = startUtc.getTimeInMillis();
                    // A second is taken off the end, so the exclusive end of a one-day event,
                    // midnight of the next day, displays as the same day.
                    long endUtcMillis = endUtc.getTimeInMillis() - 1000;
                    description.append(HomeTimeZone.getEventTimeText(context, startUtcMillis, endUtcMillis, flags));
                } else {
                    description.append(HomeTimeZone.getEventTimeText(context, event.begin, event.end, flags));
                }
                dateView.setText(description.toString());
                dialog.setCanceledOnTouchOutside(true);
                titleView.addTextChangedListener(new PresetNameWatcher(dialog, 3));
                dialog.show();
                // OK is enabled only if the title is non-null when the dialog opens; the
                // PresetNameWatcher added before it follows later edits of the title field.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(event.title != null);
                // DurationDismissListener action 1 (that class waits for the widget settings screens):
                // closing the confirm dialog closes the quick-add screen.
                dialog.setOnDismissListener(closed -> {
                    if (activity instanceof QuickAddActivity) {
                        activity.finish();
                    }
                });
                return null;
            }
            saveEvent(activity, event);
            return event;
        }
        return null;
    }

    /**
     * Returns sample phrases for the quick-add hint. Where isOtherLocale holds, eleven phrases are
     * built from templates mixing the new-event label, the tomorrow string, random days and fixed
     * times such as "12pm" and "3-5pm", and kept in examples; otherwise the resource array
     * quick_add_examples is returned.
     */
    public final String[] getExamples(Context context) {
        if (KoinHolder.isOtherLocale()) {
            String[] generated = new String[11];
            for (int i = 0; i < 11; i++) {
                generated[i] = "";
            }
            this.examples = generated;
            StringBuilder builder = new StringBuilder();
            Resources resources = context.getResources();
            String label = resources.getString(R.string.new_event_dialog_label);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int length = this.examples.length;
            // One StringBuilder serves every template: each case appends its phrase, the result is
            // stored, and setLength(0) clears it for the next.
            for (int i = 0; i < length; i++) {
                switch (i) {
                    case 0: {
                        builder.append(resources.getString(R.string.tomorrow));
                        builder.append(" ");
                        builder.append("12pm");
                        builder.append(" ");
                        // Lower-casing uses Locale.ROOT, so the label's case change does not
                        // depend on the device language.
                        builder.append(label.toLowerCase(Locale.ROOT));
                        break;
                    }
                    case 1: {
                        builder.append(label);
                        builder.append(" ");
                        // Case 1 moves the calendar 0 to 6 days ahead and writes year, month and
                        // day, adding 1 because Calendar counts months from 0. The calendar is not
                        // reset first and still holds the moment read when the method began.
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + (int) (7 * Math.random()));
                        builder.append("8:30pm");
                        builder.append(" ");
                        builder.append(calendar.get(Calendar.YEAR));
                        builder.append("-");
                        builder.append(calendar.get(Calendar.MONTH) + 1);
                        builder.append("-");
                        builder.append(calendar.get(Calendar.DAY_OF_MONTH));
                        break;
                    }
                    case 2: {
                        builder.append(label);
                        builder.append(" ");
                        // Cases 2, 5 and 8 reset the calendar to now before adding a random number
                        // of days, so earlier cases do not shift them.
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + (int) (Math.random() * 10));
                        AppUtils.clearTimeOfDay(calendar);
                        builder.append(formatRandomDate(calendar));
                        break;
                    }
                    case 3: {
                        builder.append(label);
                        builder.append(" ");
                        builder.append(resources.getString(R.string.tomorrow));
                        break;
                    }
                    case 4: {
                        builder.append(label);
                        builder.append(" ");
                        // getDayOfWeekString takes Calendar.SUNDAY to Calendar.SATURDAY, matching
                        // randomWeekday's range.
                        builder.append(DateUtils.getDayOfWeekString(randomWeekday(), DateUtils.LENGTH_LONG));
                        builder.append(" ");
                        builder.append("3-5pm");
                        break;
                    }
                    case 5: {
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + (int) (Math.random() * 7));
                        builder.append(calendar.get(Calendar.DAY_OF_MONTH));
                        builder.append("/");
                        builder.append(calendar.get(Calendar.MONTH) + 1);
                        builder.append("/");
                        builder.append(calendar.get(Calendar.YEAR));
                        builder.append(" ");
                        builder.append(label);
                        builder.append(" ");
                        break;
                    }
                    case 6: {
                        builder.append(label);
                        builder.append(" ");
                        builder.append(DateUtils.getDayOfWeekString(randomWeekday(), DateUtils.LENGTH_LONG));
                        break;
                    }
                    case 7: {
                        builder.append(DateUtils.getDayOfWeekString(randomWeekday(), DateUtils.LENGTH_LONG));
                        builder.append(" ");
                        builder.append(label);
                        break;
                    }
                    case 8: {
                        builder.append(label);
                        builder.append(" ");
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + (int) (Math.random() * 9));
                        AppUtils.clearTimeOfDay(calendar);
                        builder.append(formatRandomDate(calendar));
                        break;
                    }
                    case 9: {
                        builder.append(resources.getString(R.string.tomorrow));
                        builder.append(" ");
                        builder.append(label.toLowerCase(Locale.ROOT));
                        break;
                    }
                    case 10: {
                        // Case 10 names two neighbouring weekdays joined by "-", wrapping 7 to 1,
                        // so a start of Saturday, 7 in DateUtils' numbering, is followed by
                        // Sunday, 1.
                        int weekday = randomWeekday();
                        builder.append(DateUtils.getDayOfWeekString(weekday, DateUtils.LENGTH_LONG));
                        builder.append("-");
                        int nextWeekday = weekday + 1;
                        if (nextWeekday > 7) {
                            nextWeekday = weekday - 6;
                        }
                        builder.append(DateUtils.getDayOfWeekString(nextWeekday, DateUtils.LENGTH_LONG));
                        builder.append(" ");
                        builder.append(label.toLowerCase(Locale.ROOT));
                        break;
                    }
                    default:
                        break;
                }
                this.examples[i] = builder.toString();
                builder.setLength(0);
            }
            return this.examples;
        }
        // Every other locale gets the fixed examples from resources, and examples is left as it
        // was.
        return context.getResources().getStringArray(R.array.quick_add_examples);
    }

    /**
     * Completes an event with the default availability and privacy from preferences, writes it in
     * the background and shows a toast describing it.
     */
    public final void saveEvent(AppCompatActivity activity, EventRecord2 event) {
        Lazy preferences = (Lazy) this.preferences$delegate;
        // Both preferences read 0 when they have never been set.
        int availability = ((SharedPreferences) preferences.getValue()).getInt("preferences_default_availability", 0);
        int privacy = ((SharedPreferences) preferences.getValue()).getInt("preferences_default_privacy", 0);
        event.availability = availability;
        event.accessLevel = privacy;
        // A stored privacy above 0 is written one higher: 1 becomes 2, while 0 stays 0.
        if (privacy > 0) {
            event.accessLevel = privacy + 1;
        }
        // QuickEvent bundles the event fields that CompatUtils.toContentValues turns into the
        // ContentValues handed to UpdateValuesCoroutine.
        ContentValues values = CompatUtils.toContentValues(new QuickEvent(event.title, event.calendarId, event.allDay,
                event.timezone, event.begin, event.end, event.rrule, event.availability, event.accessLevel));
        ((EventClipboard) ((Lazy) this.calendarRepository$delegate).getValue()).getClass();
        // The insert is launched on EventClipboard's coroutine scope, so the toast and refresh
        // below run without waiting for the write.
        BuildersKt.launch(EventClipboard.INSTANCE.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new UpdateValuesCoroutine(values, null));
        // The toast reads as the creating label, then in brackets the what label, the title and
        // the time text.
        StringBuilder message = new StringBuilder();
        message.append(activity.getResources().getString(R.string.creating_event));
        message.append(" (");
        message.append(activity.getResources().getString(R.string.hint_what));
        message.append(": ");
        message.append(event.title);
        message.append(", ");
        // Same flag rules as the dialog, except that a timed one-off event shows time and date
        // without the weekday.
        int flags;
        if (event.allDay) {
            flags = event.rrule == null ? DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_UTC : DateUtils.FORMAT_UTC;
        } else {
            int baseFlags;
            if (event.rrule == null) {
                baseFlags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE;
            } else {
                baseFlags = DateUtils.FORMAT_SHOW_TIME;
            }
            if (PreferenceDefaults.isDefaultPrivate(activity)) {
                flags = baseFlags | DateUtils.FORMAT_24HOUR;
            } else {
                flags = baseFlags | DateUtils.FORMAT_12HOUR;
            }
        }
        // Repeating events are recognised by RruleValidator.isNonEmpty on the rrule here, and are
        // described by time text plus recurrence text.
        if (RruleValidator.isNonEmpty(event.rrule)) {
            if (!event.allDay) {
                message.append(HomeTimeZone.getEventTimeText(activity, event.begin, event.end, flags));
                message.append(", ");
            }
            RecurrenceBuilder recurrenceBuilder = new RecurrenceBuilder();
            recurrenceBuilder.parse(event.rrule);
            Calendar ruleStart = Calendar.getInstance(TimeZone.getTimeZone(!event.allDay ? event.timezone : "UTC"));
            ruleStart.setTimeInMillis(event.begin);
            recurrenceBuilder.startCalendar = ruleStart;
            RecurrenceRule rule = AdLoader.buildRecurrenceRule(recurrenceBuilder);
            message.append(RecurrenceFormatter.buildRecurrenceText(activity, new StringBuilder(), rule, event.timezone));
        } else if (event.allDay) {
            // All-day events get the same Julian-day and UTC conversion as in the dialog, with one
            // second taken off the end.
            Calendar dayCalendar = Calendar.getInstance(TimeZone.getTimeZone(event.timezone));
            dayCalendar.setTimeInMillis(event.begin);
            int startDay = CalendarUtils.getJulianDay(dayCalendar);
            dayCalendar.setTimeInMillis(event.end);
            int endDay = CalendarUtils.getJulianDay(dayCalendar);
            Calendar startUtc = AppUtils.getCalendarAt("UTC", startDay);
            Calendar endUtc = AppUtils.getCalendarAt("UTC", endDay);
            long startUtcMillis = startUtc.getTimeInMillis();
            long endUtcMillis = endUtc.getTimeInMillis() - 1000;
            message.append(HomeTimeZone.getEventTimeText(activity, startUtcMillis, endUtcMillis, flags));
        } else {
            message.append(HomeTimeZone.getEventTimeText(activity, event.begin, event.end, flags));
        }
        Toast.makeText(activity, message.append(")").toString(), Toast.LENGTH_LONG).show();
        // In CalendarPlusActivity the event list is refreshed, with a second refreshEvents call
        // when the first returns false.
        if (activity instanceof CalendarPlusActivity) {
            CalendarPlusActivity calendarActivity = (CalendarPlusActivity) activity;
            if (!calendarActivity.refreshEvents()) {
                calendarActivity.refreshEvents();
            }
        }
    }

    /**
     * Reads a day-month-year date: one- or two-digit day and month and a four-digit year,
     * separated by "-", "/" or ".", in the zone timeZoneId. The format follows the separator found
     * first in the order "-", "/", so mixed separators such as "3-4/" plus a year fail to parse
     * and give null.
     */
    public final DateMatch parseDayMonthYear(String text) {
        Matcher matcher = Pattern.compile("\\d{1,2}[/.-]\\d{1,2}[/.-]\\d{4}").matcher(text);
        DateMatch match = null;
        if (matcher.find()) {
            String found = matcher.group();
            DateFormat format;
            if (Strings.contains(found, "-", false)) {
                format = new SimpleDateFormat("dd-MM-yyyy");
            } else if (Strings.contains(found, "/", false)) {
                format = new SimpleDateFormat("dd/MM/yyyy");
            } else {
                format = new SimpleDateFormat("dd.MM.yyyy");
            }
            format.setTimeZone(TimeZone.getTimeZone(this.timeZoneId));
            // Lenient parsing rolls out-of-range values over, so day 31 of month 2 lands early in
            // the following month instead of failing.
            format.setLenient(true);
            try {
                format.parse(found);
            } catch (ParseException e) {
                return match;
            }
            // After a successful parse the formatter's own Calendar holds the parsed date with
            // time fields at zero, and that object becomes startDate.
            Calendar calendar = format.getCalendar();
            match = new DateMatch();
            int startIndex = match.startIndex = Strings.indexOf(text, found, 0, true, 2);
            match.endIndex = found.length() + startIndex;
            match.text = found;
            match.startDate = calendar;
        }
        return match;
    }

    /**
     * Returns the first date match from a fixed order: year-first numeric date, day-first and
     * month-first numeric dates, a Korean year-month-day form, parseDayRange, parseDayOfMonth, a
     * range of two weekdays, one weekday, LocaleDateParser, "N days after tomorrow", "day after
     * tomorrow", "until tomorrow" and finally "tomorrow". Null means none applied. Needs
     * timeZoneId from parseEvent.
     */
    public final DateMatch parseDate(String text) {
        Matcher matcher = Pattern.compile("\\d{4}[-./]\\d{1,2}[-./]\\d{1,2}").matcher(text);
        DateMatch match = null;
        if (matcher.find()) {
            String found = matcher.group();
            DateFormat format;
            // The separator picks the format; the "/" form is used when neither "-" nor "." is
            // present. A failed parse leaves match null so the later matchers run.
            if (Strings.contains(found, "-", false)) {
                format = new SimpleDateFormat("yyyy-MM-dd");
            } else if (Strings.contains(found, ".", false)) {
                format = new SimpleDateFormat("yyyy.MM.dd");
            } else {
                format = new SimpleDateFormat("yyyy/MM/dd");
            }
            format.setTimeZone(TimeZone.getTimeZone(this.timeZoneId));
            try {
                format.parse(found);
                Calendar calendar = format.getCalendar();
                match = new DateMatch();
                int startIndex = match.startIndex = Strings.indexOf(text, found, 0, true, 2);
                match.endIndex = found.length() + startIndex;
                match.text = found;
                match.startDate = calendar;
            } catch (ParseException e) {
                match = null;
            }
        }
        if (match == null) {
            // English, judged by language code, tries month first before day first, so 03/04
            // followed by a year is read as the fourth of March; other languages try the third of
            // April first.
            String language = Locale.getDefault().getLanguage();
            if (!language.equals(Locale.US.getLanguage()) && !language.equals(Locale.CANADA.getLanguage())
                    && !language.equals("en_PH")) {
                match = parseDayMonthYear(text);
                if (match == null) {
                    match = parseMonthDayYear(text);
                }
            } else {
                match = parseMonthDayYear(text);
                if (match == null) {
                    match = parseDayMonthYear(text);
                }
            }
            // Korean only, when every numeric form failed: year, month and day each followed by a
            // marker character, the day marker optional. The numbers are cut between the markers
            // and set on today's calendar at midnight, the month minus 1.
            if (match == null && Strings.startsWith(Locale.getDefault().toString(), "ko", false)) {
                Matcher koreanMatcher = Pattern.compile("\\d{4}(\\s)?\ub144(\\s)?\\d{1,2}(\\s)?\uc6d4(\\s)?\\d{1,2}(\\s)?\uc77c?")
                        .matcher(text);
                if (koreanMatcher.find()) {
                    String found = koreanMatcher.group().trim();
                    int yearIndex = Strings.indexOf(found, "\ub144", 0, true, 2);
                    int monthIndex = Strings.indexOf(found, "\uc6d4", 0, true, 2);
                    int dayIndex = Strings.indexOf(found, "\uc77c", 0, true, 2);
                    if (dayIndex == -1) {
                        dayIndex = found.length();
                    }
                    int year = Integer.parseInt(found.substring(0, yearIndex).trim());
                    int month = Integer.parseInt(found.substring(yearIndex + 1, monthIndex).trim());
                    int day = Integer.parseInt(found.substring(monthIndex + 1, dayIndex).trim());
                    match = new DateMatch();
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(this.timeZoneId));
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    AppUtils.clearTimeOfDay(calendar);
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    int startIndex = match.startIndex = Strings.indexOf(text, found, 0, true, 2);
                    match.endIndex = found.length() + startIndex;
                    match.text = found;
                    match.startDate = calendar;
                }
            }
        }
        if (match != null) {
            return match;
        }
        DateMatch dayRange = parseDayRange(text);
        if (dayRange != null) {
            return dayRange;
        }
        DateMatch dayOfMonth = parseDayOfMonth(text);
        if (dayOfMonth != null) {
            return dayOfMonth;
        }
        // Counts how many different short weekday names appear in the text, each name at most
        // once; two or more make a weekday range.
        int weekdayCount = 0;
        for (int w = 0; w < 7; w++) {
            if (Strings.indexOf(text, CalendarStrings.getShortWeekdays()[w], 0, true, 2) != -1) {
                weekdayCount++;
            }
        }
        // two weekdays describe a range from the first to the second
        DateMatch weekdayRange;
        if (weekdayCount > 1) {
            weekdayRange = new DateMatch();
            WeekdayMatch[] weekdays = new WeekdayMatch[2];
            // An alternation of the seven short names, matched ignoring case; the first hit
            // becomes the start weekday and later hits fill the end weekday.
            StringBuilder builder = new StringBuilder("(");
            for (int w = 0; w < 7; w++) {
                builder.append(CalendarStrings.getShortWeekdays()[w]);
                if (w != 6) {
                    builder.append("|");
                }
            }
            Matcher weekdayMatcher = Pattern.compile(builder.append(")").toString(), Pattern.CASE_INSENSITIVE).matcher(text);
            WeekdayMatch first = null;
            WeekdayMatch second = null;
            for (int from = 0; weekdayMatcher.find(from); ) {
                String found = weekdayMatcher.group();
                int index = Strings.indexOf(text, found, 0, true, 2);
                if (first == null) {
                    first = new WeekdayMatch();
                    first.text = text.substring(index, found.length() + index);
                    first.weekdayIndex = indexOfWeekday(found);
                    first.startIndex = index;
                    first.endIndex = found.length() + index;
                    weekdays[0] = first;
                } else {
                    if (second == null) {
                        second = new WeekdayMatch();
                    }
                    second.text = text.substring(index, found.length() + index);
                    second.weekdayIndex = indexOfWeekday(found);
                    second.startIndex = index;
                    second.endIndex = found.length() + index;
                    weekdays[1] = second;
                }
                from = found.length() + from;
            }
            WeekdayMatch startDay = weekdays[0];
            WeekdayMatch endDay = weekdays[1];
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(this.timeZoneId));
            calendar.setTimeInMillis(System.currentTimeMillis());
            AppUtils.clearTimeOfDay(calendar);
            int today = CalendarUtils.dayOfWeek(calendar);
            // offset is the start weekday's number minus today's, negative when that weekday has
            // already passed this week.
            int offset = startDay.weekdayIndex - today;
            boolean past = offset < 0;
            String dayText = startDay.text;
            String nextPattern;
            // A per-language "next" pattern around the start day. When it matches, the matched
            // words other than the day name go into remainder, which parseEvent removes from the
            // title, and the range moves to the coming week.
            if (KoinHolder.isEnglish()) {
                nextPattern = "(next)\\s?" + dayText;
            } else if (KoinHolder.isKorean()) {
                nextPattern = "\ub2e4\\s?\uc74c\\s?\uc8fc\\s?" + dayText;
            } else if (KoinHolder.isFrench()) {
                nextPattern = "(prochain)?\\s?" + dayText + "\\s?(prochain)?";
            } else if (KoinHolder.isSpanish()) {
                nextPattern = "(pr\u00f3ximo)?\\s?" + dayText + "\\s?(pr\u00f3ximo|que viene)?";
            } else if (KoinHolder.isChinese()) {
                nextPattern = "(\u4e0b\u4e2a)?\\s?" + dayText;
            } else {
                nextPattern = null;
            }
            boolean next;
            if (nextPattern == null) {
                next = past;
            } else {
                Matcher nextMatcher = Pattern.compile(nextPattern, Pattern.CASE_INSENSITIVE).matcher(text);
                if (nextMatcher.find()) {
                    weekdayRange.remainder = Strings.replace(nextMatcher.group().trim(), dayText, "");
                    next = true;
                } else {
                    next = past;
                }
            }
            // When today's number is 0, a week is added only if the start weekday is also 0 and a
            // next pattern matched; on any other day this block always adds a week. Today 3 and
            // start 1 give offset -2, which becomes 5.
            if (next || past) {
                int startWeekday = startDay.weekdayIndex;
                if (today == 0) {
                    if (startWeekday != 0) {
                        next = false;
                    }
                } else {
                    next = true;
                }
                if (next) {
                    offset += 7;
                }
            }
            // Setting DAY_OF_MONTH past the month's end rolls into the next month, since Calendar
            // is lenient by default.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + offset);
            // The span runs forward from the start weekday to the end weekday, wrapping once:
            // start 5 and end 1 give -4, that is 3 days, and the same weekday twice gives 7.
            int span = endDay.weekdayIndex - startDay.weekdayIndex;
            int days = span <= 0 ? span + 7 : span;
            Calendar endCalendar = Calendar.getInstance(TimeZone.getTimeZone(this.timeZoneId));
            endCalendar.setTimeInMillis(calendar.getTimeInMillis());
            endCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.get(Calendar.DAY_OF_MONTH) + days);
            weekdayRange.startDate = calendar;
            weekdayRange.endDate = endCalendar;
            weekdayRange.startIndex = startDay.startIndex;
            weekdayRange.endIndex = endDay.endIndex;
            // The matched text stretches from the first weekday to the end of the second, words
            // between them included.
            weekdayRange.text = text.substring(weekdayRange.startIndex, weekdayRange.endIndex);
        } else {
            weekdayRange = null;
        }
        if (weekdayRange != null) {
            return weekdayRange;
        }
        // Single weekday: the first short name found in list order, not text order, gives the
        // match, with dayOffset taken from today.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone(this.timeZoneId));
        now.setTimeInMillis(System.currentTimeMillis());
        int today = CalendarUtils.dayOfWeek(now);
        DateMatch weekdayMatch = null;
        for (int w = 0; w < 7; w++) {
            int index = Strings.indexOf(text, CalendarStrings.getShortWeekdays()[w], 0, true, 2);
            if (index == -1) {
                continue;
            }
            weekdayMatch = new DateMatch();
            int offset = ((int[]) CalendarStrings.valuesLazy.getValue())[w] - today;
            boolean past = offset < 0;
            weekdayMatch.dayOffset = offset;
            weekdayMatch.startIndex = index;
            weekdayMatch.endIndex = CalendarStrings.getShortWeekdays()[w].length() + index;
            weekdayMatch.text = text.substring(index, CalendarStrings.getShortWeekdays()[w].length() + index);
            // For other-language locales except Chinese, a weekday already past this week simply
            // moves one week on, and no next-word search runs.
            if (KoinHolder.isOtherLocale() && !Strings.startsWith(Locale.getDefault().toString(), "zh", false)) {
                if (past) {
                    weekdayMatch.dayOffset += 7;
                }
                break;
            }
            // Per-language next pattern. In English and Korean it matches only together with the
            // next word; the French, Spanish and Chinese patterns make the word optional, so the
            // hasNextWord checks below confirm it is actually there.
            Matcher nextMatcher = Pattern.compile(KoinHolder.isKorean() ? "\ub2e4\\s?\uc74c\\s?\uc8fc\\s?" + weekdayMatch.text
                    : KoinHolder.isEnglish() ? "(next)\\s?(week)?\\s?" + weekdayMatch.text
                    : KoinHolder.isFrench() ? "(prochain)?\\s?" + weekdayMatch.text + "\\s?(prochain)?"
                    : KoinHolder.isSpanish() ? "(pr\u00f3ximo)?\\s?" + weekdayMatch.text + "\\s?(pr\u00f3ximo|que viene)?"
                    : KoinHolder.isChinese() ? "(\u4e0b\u4e2a)?\\s?" + weekdayMatch.text : "", Pattern.CASE_INSENSITIVE).matcher(text);
            boolean next = false;
            if (nextMatcher.find()) {
                String found = nextMatcher.group().trim();
                // The whole phrase, next word included, becomes the match text, so parseEvent
                // removes it from the title in one piece.
                weekdayMatch.text = found;
                boolean hasNextWord;
                if (Strings.startsWith(Locale.getDefault().toString(), "fr", false)) {
                    hasNextWord = Strings.contains(found, "prochain", true);
                } else if (Strings.startsWith(Locale.getDefault().toString(), "es", false)) {
                    hasNextWord = Strings.contains(found, "pr\u00f3ximo", true) || Strings.contains(found, "que viene", true);
                } else if (Strings.startsWith(Locale.getDefault().toString(), "zh", false)) {
                    hasNextWord = Strings.contains(found, "\u4e0b\u4e2a", true);
                } else {
                    hasNextWord = true;
                }
                if (hasNextWord) {
                    next = true;
                    past = true;
                }
            }
            // Same week rule as for ranges: today 3 and target 5 with a next word give offset 2,
            // past is forced true, and a week is added, giving 9.
            if (past) {
                int weekday = ((int[]) CalendarStrings.valuesLazy.getValue())[w];
                if (today == 0) {
                    if (weekday != 0) {
                        next = false;
                    }
                } else {
                    next = true;
                }
                if (next) {
                    weekdayMatch.dayOffset += 7;
                }
            }
            break;
        }
        if (weekdayMatch != null) {
            return weekdayMatch;
        }
        // Relative forms handled by LocaleDateParser come next, before the fixed tomorrow phrases
        // below.
        DateMatch relative = LocaleDateParser.parse(text);
        if (relative != null) {
            return relative;
        }
        DateMatch daysAfterTomorrow;
        if (KoinHolder.isKorean()) {
            // A Korean phrase standing between whitespace or the text's ends gives dayOffset 3.
            Matcher matcher1 = Pattern.compile("(^|\\s)(\ub0b4\uc77c)?\\s?(\ubaa8\ub808)?\\s?\uae00\ud53c($|\\s)", Pattern.CASE_INSENSITIVE).matcher(text);
            if (matcher1.find()) {
                String found = matcher1.group().trim();
                int index = Strings.indexOf(text, found, 0, true, 2);
                daysAfterTomorrow = new DateMatch();
                String matched = daysAfterTomorrow.text = text.substring(index, found.length() + index);
                daysAfterTomorrow.dayOffset = 3;
                daysAfterTomorrow.startIndex = index;
                daysAfterTomorrow.endIndex = matched.length() + index;
            } else {
                daysAfterTomorrow = null;
            }
        } else if (KoinHolder.isEnglish() || KoinHolder.isFrench() || KoinHolder.isSpanish()) {
            // English, French and Spanish "N days after tomorrow" give an offset of N + 1: "2 days
            // after tomorrow" is 3 days from today.
            String pattern;
            if (Strings.startsWith(Locale.getDefault().toString(), "en", false)) {
                pattern = "\\d{1,2}\\s?days\\s?after\\s?tomorrow";
            } else if (Strings.startsWith(Locale.getDefault().toString(), "fr", false)) {
                pattern = "\\d{1,2}\\s?jours\\s?apr\u00e8s\\s?demain";
            } else if (Strings.startsWith(Locale.getDefault().toString(), "es", false)) {
                pattern = "\\d{1,2}\\s?d\u00edas\\s?despu\u00e9s de\\s?ma\u00f1ana";
            } else {
                pattern = null;
            }
            if (pattern == null) {
                daysAfterTomorrow = null;
            } else {
                Matcher matcher1 = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(text);
                if (matcher1.find()) {
                    String found = matcher1.group();
                    int index = Strings.indexOf(text, found, 0, true, 2);
                    int days = KoinHolder.parseFirstNumber(found);
                    daysAfterTomorrow = new DateMatch();
                    String matched = daysAfterTomorrow.text = text.substring(index, found.length() + index);
                    daysAfterTomorrow.dayOffset = days + 1;
                    daysAfterTomorrow.startIndex = index;
                    daysAfterTomorrow.endIndex = matched.length() + index;
                } else {
                    daysAfterTomorrow = null;
                }
            }
        } else {
            daysAfterTomorrow = null;
        }
        if (daysAfterTomorrow != null) {
            return daysAfterTomorrow;
        }
        // Day-after-tomorrow phrase per language, checked before the plain tomorrow patterns so
        // the longer phrase is claimed by its own pattern first.
        String dayAfterPattern;
        if (KoinHolder.isKorean()) {
            dayAfterPattern = "(^|\\s)(\ub0b4\uc77c)?\\s?\ubaa8\ub808";
        } else if (KoinHolder.isEnglish()) {
            dayAfterPattern = "(the)?\\s?day\\s?after\\s?tomorrow";
        } else if (KoinHolder.isFrench()) {
            dayAfterPattern = "(apr\u00e8s-demain|apr\u00e8s\\s?demain)";
        } else if (KoinHolder.isSpanish()) {
            dayAfterPattern = "pasado\\s?ma\u00f1ana";
        } else if (KoinHolder.isChinese()) {
            dayAfterPattern = "\u540e\u5929";
        } else if (KoinHolder.isJapanese()) {
            dayAfterPattern = "\u660e\u5f8c\u65e5";
        } else {
            dayAfterPattern = null;
        }
        // A hit gives dayOffset 2; this match records only its text and offset, not its indices.
        DateMatch dayAfterTomorrow = null;
        if (dayAfterPattern != null) {
            Matcher matcher1 = Pattern.compile(dayAfterPattern, Pattern.CASE_INSENSITIVE).matcher(text);
            if (matcher1.find()) {
                String found = matcher1.group().trim();
                int index = Strings.indexOf(text, found, 0, true, 2);
                dayAfterTomorrow = new DateMatch();
                dayAfterTomorrow.text = text.substring(index, found.length() + index);
                dayAfterTomorrow.dayOffset = 2;
            }
        }
        if (dayAfterTomorrow != null) {
            return dayAfterTomorrow;
        }
        // Until tomorrow, checked only outside other-language locales and before plain tomorrow,
        // so the preposition is taken together with the word.
        Context context = this.context;
        DateMatch untilTomorrow = null;
        if (!KoinHolder.isOtherLocale()) {
            String pattern;
            if (KoinHolder.isEnglish()) {
                // The tomorrow string comes from resources and goes into the pattern unquoted; a
                // match yields a range from today at midnight to tomorrow at midnight.
                pattern = "(to|till|until|through|thru)\\s?" + context.getResources().getString(R.string.tomorrow) + "($|\\s)";
            } else if (KoinHolder.isKorean()) {
                pattern = "(^|\\s)" + context.getResources().getString(R.string.tomorrow) + "\\s?(\uae4c\uc9c0)";
            } else if (KoinHolder.isFrench()) {
                pattern = "(\u00e0|jusqu'\u00e0)\\s?" + context.getResources().getString(R.string.tomorrow) + "($|\\s)";
            } else if (KoinHolder.isSpanish()) {
                pattern = "(hasta)\\s?" + context.getResources().getString(R.string.tomorrow) + "($|\\s)";
            } else {
                pattern = null;
            }
            if (pattern != null) {
                Matcher matcher1 = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(text);
                if (matcher1.find()) {
                    String found = matcher1.group().trim();
                    int index = Strings.indexOf(text, found, 0, true, 2);
                    untilTomorrow = new DateMatch();
                    untilTomorrow.text = text.substring(index, found.length() + index);
                    Calendar today1 = Calendar.getInstance(TimeZone.getTimeZone(this.timeZoneId));
                    today1.setTimeInMillis(System.currentTimeMillis());
                    AppUtils.clearTimeOfDay(today1);
                    untilTomorrow.startDate = today1;
                    Calendar tomorrow = Calendar.getInstance(TimeZone.getTimeZone(this.timeZoneId));
                    tomorrow.setTimeInMillis(System.currentTimeMillis());
                    AppUtils.clearTimeOfDay(tomorrow);
                    tomorrow.set(Calendar.DAY_OF_MONTH, tomorrow.get(Calendar.DAY_OF_MONTH) + 1);
                    untilTomorrow.endDate = tomorrow;
                    untilTomorrow.startIndex = index;
                    untilTomorrow.endIndex = found.length() + index;
                }
            }
        }
        if (untilTomorrow != null) {
            return untilTomorrow;
        }
        // Plain tomorrow, offset 1. English also accepts "tmr"; Japanese, Chinese, French and
        // Spanish match the word anywhere, while the remaining languages need whitespace or the
        // text's ends around it.
        Matcher tomorrowMatcher = Pattern.compile(!KoinHolder.isJapanese() && !KoinHolder.isChinese() && !KoinHolder.isFrench()
                && !KoinHolder.isSpanish()
                ? KoinHolder.isEnglish() ? "(^|\\s)(" + context.getResources().getString(R.string.tomorrow) + "|tmr)($|\\s)"
                : "(^|\\s)" + context.getResources().getString(R.string.tomorrow) + "($|\\s)"
                : context.getResources().getString(R.string.tomorrow), Pattern.CASE_INSENSITIVE).matcher(text);
        if (tomorrowMatcher.find()) {
            String found = tomorrowMatcher.group().trim();
            int index = Strings.indexOf(text, found, 0, true, 2);
            DateMatch tomorrowMatch = new DateMatch();
            tomorrowMatch.text = text.substring(index, found.length() + index);
            tomorrowMatch.dayOffset = 1;
            tomorrowMatch.startIndex = index;
            tomorrowMatch.endIndex = found.length() + index;
            return tomorrowMatch;
        }
        return null;
    }

    /**
     * Koin access required by KoinComponent comes from the shared container in KoinHolder.
     */
    @Override
    public final Koin getKoin() {
        return KoinHolder.getKoin();
    }

    /**
     * Month-first counterpart of parseDayMonthYear: same pattern, separators, lenient parsing,
     * zone and null on failure, with the format reading month before day.
     */
    public final DateMatch parseMonthDayYear(String text) {
        Matcher matcher = Pattern.compile("\\d{1,2}[/.-]\\d{1,2}[/.-]\\d{4}").matcher(text);
        DateMatch match = null;
        if (matcher.find()) {
            String found = matcher.group();
            DateFormat format;
            if (Strings.contains(found, "-", false)) {
                format = new SimpleDateFormat("MM-dd-yyyy");
            } else if (Strings.contains(found, "/", false)) {
                format = new SimpleDateFormat("MM/dd/yyyy");
            } else {
                format = new SimpleDateFormat("MM.dd.yyyy");
            }
            format.setTimeZone(TimeZone.getTimeZone(this.timeZoneId));
            format.setLenient(true);
            try {
                format.parse(found);
            } catch (ParseException e) {
                return match;
            }
            Calendar calendar = format.getCalendar();
            match = new DateMatch();
            int startIndex = match.startIndex = Strings.indexOf(text, found, 0, true, 2);
            match.endIndex = found.length() + startIndex;
            match.text = found;
            match.startDate = calendar;
        }
        return match;
    }
}
